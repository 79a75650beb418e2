/*
 * Connects a platform channel to the Google Play services SMS retriever. A "start" call clears any
 * earlier receiver, asks the retriever client to begin, then registers an SmsReceiver for the
 * retrieval broadcast. A "stop" call unregisters it. An activity result with RC_SMSR sends the
 * message text back over the channel as an "sms" call and releases the receiver. The smsReceiver
 * field is the state these paths share: each path that ends listening unregisters it and sets it
 * to null.
 */
package ir.drasalor.app;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

import unnamed.ApiCallBuilder;
import unnamed.ApiFeature;
import unnamed.ApiSettings;
import unnamed.ChannelCall;
import unnamed.ChannelResult;
import unnamed.HostActivity;
import unnamed.NoApiOptions;
import unnamed.PlatformChannel;
import unnamed.RetrieverApiClient;
import unnamed.RetrieverFeatures;
import unnamed.SmsReceiver;
import unnamed.StartRetrieverCall;

public final class MainActivity extends HostActivity {

    public static final int DEFAULT_VALUE = 0;

    public PlatformChannel channel;
    public SmsReceiver smsReceiver;

    public static final int RC_SMSR = 4207; // request code

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        channel = new PlatformChannel();
        // Each channel call goes to handleMethodCall together with this activity, which holds the
        // receiver state that the call reads and changes.
        channel.handler = (call, result) -> handleMethodCall(this, call, result);
    }

    /**
     * The intent is limited to one package, so startActivity throws if that package is missing,
     * for example with ActivityNotFoundException; the catch turns that into a false return instead
     * of a crash.
     */
    public final boolean launchBazaar(String action) {
        try {
            Intent i = new Intent(action, Uri.parse("bazaar://details?id=" + getPackageName()))
                    .setPackage("com.farsitel.bazaar");
            startActivity(i);
            return true;
        } catch (Throwable ignored) {
            return false;
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for any other request code reach only the superclass.
        if (requestCode != RC_SMSR) return;

        // A cancelled result or a missing message sends nothing over the channel, but the receiver
        // below is still released, so any RC_SMSR result ends the listening session.
        if (resultCode == RESULT_OK && data != null) {
            String message = data.getStringExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE");
            if (message != null && channel != null) {
                channel.invoke("sms", message, null);
            }
        }
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; swallowing it keeps cleanup harmless if it runs more than once.
        if (smsReceiver != null) {
            try { unregisterReceiver(smsReceiver); } catch (Throwable ignored) {}
        }
        smsReceiver = null;
    }

    @Override
    public final void onDestroy() {
        // The receiver is released before super.onDestroy so its registration does not outlive the
        // activity.
        if (smsReceiver != null) {
            try { unregisterReceiver(smsReceiver); } catch (Throwable ignored) {}
        }
        smsReceiver = null;
        super.onDestroy();
    }

    /**
     * Dispatches on the method name, and each branch answers the result once; unknown names get
     * notImplemented.
     */
    public static void handleMethodCall(MainActivity self, ChannelCall call, ChannelResult result) {
        String method = call.method;
        if (Intrinsics.areEqual(method, "start")) {
            // پاکسازی قبلی
            if (self.smsReceiver != null) {
                try { self.unregisterReceiver(self.smsReceiver); } catch (Throwable ignored) {}
            }
            self.smsReceiver = null;
            // If building or starting the retriever call throws, the caller gets false and no
            // receiver is registered.
            try {
                RetrieverApiClient client = new RetrieverApiClient(self, self,
                        RetrieverApiClient.RETRIEVER_API, NoApiOptions.INSTANCE, ApiSettings.DEFAULT);
                ApiCallBuilder builder = new ApiCallBuilder();
                builder.autoResolve = true;
                builder.remoteCall = new StartRetrieverCall(client);
                builder.features = new ApiFeature[]{RetrieverFeatures.SMS_RETRIEVER};
                builder.methodKey = 1568;

                client.execute(1, builder.build());
            } catch (Throwable ignored) {
                result.success(false);
                return;
            }

            SmsReceiver receiver = new SmsReceiver(self, 0);
            IntentFilter filter = new IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");

            // Context.RECEIVER_EXPORTED exists only from API 33. The broadcast comes from another
            // app, and the permission argument accepts only senders that hold the SEND permission.
            if (Build.VERSION.SDK_INT >= 33) {
                self.registerReceiver(
                        receiver,
                        filter,
                        "com.google.android.gms.auth.api.phone.permission.SEND",
                        null,
                        Context.RECEIVER_EXPORTED
                );
            } else {
                self.registerReceiver(
                        receiver,
                        filter,
                        "com.google.android.gms.auth.api.phone.permission.SEND",
                        null
                );
            }
            // The field is set only after registration succeeds, so stop and onDestroy unregister
            // only a receiver that was registered.
            self.smsReceiver = receiver;
            result.success(true);
            return;
        }
        if (Intrinsics.areEqual(method, "stop")) {
            if (self.smsReceiver != null) {
                try { self.unregisterReceiver(self.smsReceiver); } catch (Throwable ignored) {}
            }
            self.smsReceiver = null;
            // stop answers null even when nothing was listening.
            result.success(null);
            return;
        }
        result.notImplemented();
    }
}
