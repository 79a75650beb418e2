package unnamed;

/** Stand-in for Play services' call builder. */
public class ApiCallBuilder {
    public boolean autoResolve;
    public StartRetrieverCall remoteCall;
    public ApiFeature[] features;
    public int methodKey;

    /**
     * Returns the builder itself, whereas the Play services builder creates a separate call
     * object.
     */
    public ApiCallBuilder build() {
        return this;
    }
}
