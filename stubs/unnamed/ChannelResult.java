/*
 * Records replies only as text and has no error reply, unlike the engine's result.
 */
package unnamed;

/** Stand-in for the engine's reply; keeps the answer. */
public class ChannelResult {
    public String reply;

    public void success(Object result) {
        reply = "success " + result;
    }

    public void notImplemented() {
        reply = "notImplemented";
    }
}
