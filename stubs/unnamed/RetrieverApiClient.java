package unnamed;

import android.content.Context;

/** Stand-in for Play services' SMS retriever client; fails without Play services. */
public class RetrieverApiClient {
    public static final String RETRIEVER_API = "SmsRetriever.API";

    public RetrieverApiClient(Context context, Context activity, String api, NoApiOptions options, ApiSettings settings)
            throws Exception {
        // Only checks that the Play services package is installed, throwing when it is absent, and
        // ignores the other arguments.
        context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
    }

    /**
     * Does nothing here, whereas the real client sends the call to Play services.
     */
    public void execute(int method, ApiCallBuilder call) {}
}
