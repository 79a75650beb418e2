/*
 * Robolectric tests drive MainActivity through its channel handler, its SMS receiver and
 * onActivityResult, reading replies from the stub ChannelResult and outgoing calls from the stub
 * PlatformChannel. Start answers false until the Play services package is added to the shadow
 * package manager, and the registered receivers are counted to check what each step left behind.
 */
package ir.drasalor.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import unnamed.*;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    static final String PHONE = "com.google.android.gms.auth.api.phone.";
    android.app.Application app = RuntimeEnvironment.getApplication();
    Intent launch = app.getPackageManager().getLaunchIntentForPackage("ir.drasalor.app");
    MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

    /**
     * Hands the handler a call holding only a method name and returns the stub's reply text, such
     * as "success true".
     */
    String send(String method) {
        var result = new ChannelResult();
        activity.channel.handler.accept(new ChannelCall(method), result);
        return result.reply;
    }

    /**
     * Adding the package lets start succeed, and calling this twice in a row shows that a repeated
     * start still answers true.
     */
    void startWithPlayServices() {
        shadowOf(app.getPackageManager()).addPackage("com.google.android.gms");
        assertEquals("success true", send("start"));
    }

    int receivers() {
        return shadowOf(app).getRegisteredReceivers().size();
    }

    @Test
    public void startStopAndOtherMethods() {
        assertNotNull(launch);
        assertEquals("success false", send("start"));
        startWithPlayServices();
        startWithPlayServices();
        var receiver = shadowOf(app).getRegisteredReceivers();
        // The second start must not have added a second receiver.
        assertEquals(1, receiver.size());
        assertTrue(receiver.get(0).intentFilter.hasAction(PHONE + "SMS_RETRIEVED"));
        assertEquals(PHONE + "permission.SEND", receiver.get(0).broadcastPermission);
        assertEquals("success null", send("stop"));
        // A second stop still answers null, and nothing is left registered.
        assertEquals("success null", send("stop"));
        assertEquals(0, receivers());
        assertEquals("notImplemented", send("read"));
        startWithPlayServices();
        // Destroy must unregister a receiver left from a started session.
        activity.onDestroy();
        assertEquals(0, receivers());
    }

    @Test
    public void launchBazaar() {
        assertTrue(activity.launchBazaar(Intent.ACTION_VIEW));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("bazaar://details?id=ir.drasalor.app", started.getDataString());
        assertEquals("com.farsitel.bazaar", started.getPackage());
        // Once Robolectric requires a matching activity, nothing handles the Bazaar link, so
        // launchBazaar answers false.
        shadowOf(app).checkActivities(true);
        assertFalse(activity.launchBazaar(Intent.ACTION_VIEW));
    }

    @Test
    public void smsReachesTheChannel() {
        startWithPlayServices();
        activity.smsReceiver.onReceive(app, new Intent()); // time-out: starts nothing
        Intent consent = new Intent();
        activity.smsReceiver.onReceive(app, new Intent().putExtra(PHONE + "EXTRA_CONSENT_INTENT", consent));
        var started = shadowOf(activity).getNextStartedActivityForResult();
        assertSame(consent, started.intent);
        assertEquals(MainActivity.RC_SMSR, started.requestCode);
        Intent sms = new Intent().putExtra(PHONE + "EXTRA_SMS_MESSAGE", "code 1234");
        // A result under another request code is ignored, so the receiver stays registered.
        activity.onActivityResult(1, MainActivity.RESULT_OK, sms);
        assertEquals(1, receivers());
        // A cancelled consent forwards nothing but still unregisters the receiver.
        activity.onActivityResult(MainActivity.RC_SMSR, MainActivity.RESULT_CANCELED, sms);
        assertNull(activity.channel.invoked);
        assertEquals(0, receivers());
        startWithPlayServices();
        activity.onActivityResult(MainActivity.RC_SMSR, MainActivity.RESULT_OK, sms);
        // An accepted consent sends the message text as the argument of an sms call.
        assertEquals("sms code 1234", activity.channel.invoked);
    }
}
