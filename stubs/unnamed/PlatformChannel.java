package unnamed;

/** Stand-in for the engine's method channel; invoked keeps the app's last call. */
public class PlatformChannel {
    public java.util.function.BiConsumer<ChannelCall, ChannelResult> handler;
    public String invoked;

    /**
     * Only records "method arguments" as text and never answers the callback, whereas the engine's
     * channel passes the call to the app's other side.
     */
    public void invoke(String method, Object arguments, ChannelResult callback) {
        invoked = method + " " + arguments;
    }
}
