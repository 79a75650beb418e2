/*
 * Carries only a method name, with none of the arguments the engine's call holds.
 */
package unnamed;

/** Stand-in for the engine's method call. */
public class ChannelCall {
    public final String method;

    public ChannelCall(String method) {
        this.method = method;
    }
}
