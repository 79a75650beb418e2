/*
 * Receives the retriever broadcast and, only when it carries a consent intent, has the held
 * activity start that intent for a result under RC_SMSR, so the user's answer comes back through
 * that activity's onActivityResult.
 */
package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import ir.drasalor.app.MainActivity;

/** Starts SMS_RETRIEVED's consent intent (none on time-out); MainActivity gets the SMS. */
public final class SmsReceiver extends BroadcastReceiver {
    private final Activity activity;

    public SmsReceiver(Activity activity, int id) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent consent = intent.getParcelableExtra("com.google.android.gms.auth.api.phone.EXTRA_CONSENT_INTENT");
        if (consent != null) {
            activity.startActivityForResult(consent, MainActivity.RC_SMSR);
        }
    }
}
