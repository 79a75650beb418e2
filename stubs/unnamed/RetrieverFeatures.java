package unnamed;

/** Stand-in for the SMS retriever's features. */
public class RetrieverFeatures {
    /**
     * A blank object without the name and version a real feature carries.
     */
    public static final ApiFeature SMS_RETRIEVER = new ApiFeature();
}
