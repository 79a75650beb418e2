package unnamed;

/** Stand-in for Play services' call that starts the SMS retriever. */
public class StartRetrieverCall {
    /**
     * Ignores the client, whereas the real call starts the retriever through it.
     */
    public StartRetrieverCall(RetrieverApiClient client) {}
}
