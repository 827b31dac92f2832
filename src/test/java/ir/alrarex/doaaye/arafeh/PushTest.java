package ir.alrarex.doaaye.arafeh;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PushTest extends AppTest {

    private static final String PKG = "ir.alrarex.doaaye.arafeh.";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void resetStatics() {
        MyService.pendingToastText = null;
        MyService.pendingToastCount = 0;
        G.currentPushActivity = null;
        G.suspended = false;
        CallDurationReceiver.callActive = false;
        app.getSharedPreferences("Prefs", 0).edit().putString("operatorName", "Irancell").commit();
    }

    @Test
    public void ringingStartsTheServiceWhosePollNotifiesAndOpensThePushScreen() throws Exception {
        int getPushPosts = Collections.frequency(server.posts(), "getPush=www.example.com/news");
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING));
        shadowOf(app.getMainLooper()).idle();
        assertTrue(app.getSharedPreferences("Prefs", 0).getInt("finallCallHour", 0) > 0);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MyService.class.getName(), started.getComponent().getClassName());

        startService(started);
        assertEquals("متن تازه....", notifications().get(0).tickerText);
        await(() -> Collections.frequency(server.posts(), "getPush=www.example.com/news") > getPushPosts);

        Intent pushIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(ActivityPush.class.getName(), pushIntent.getComponent().getClassName());
        assertTrue((pushIntent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        ActivityPush push = Robolectric.buildActivity(ActivityPush.class, pushIntent).setup().get();
        assertSame(push, G.currentPushActivity);
        assertEquals("برنامه تازه", ((TextView) push.findViewById(R.id.txtLevel)).getText().toString());
        assertEquals("برنامه تازه ما را ببینید", ((TextView) push.findViewById(R.id.txtDescription1)).getText().toString());
        Button open = push.findViewById(R.id.btnLevel1);
        assertEquals("دیدن در بازار", open.getText().toString());
        open.performClick();
        Intent target = shadowOf(push).getNextStartedActivity();
        assertEquals("bazaar://details?id=com.example.otherapp", target.getDataString());
        assertEquals("com.farsitel.bazaar", target.getPackage());
    }

    @Test
    public void aPushIsShownOncePerCounterAndOnlyToAllowedPhones() throws Exception {
        MyService service = startService(null);
        int shownId = MyService.prefs.getInt("forPackegcanceled_1", 0);
        assertEquals("www.example.com/news1", MyService.prefs.getString("forPackeg_1", null));

        new ConfigFetchRunnable(service, 2).run();
        assertEquals("same counter", shownId, MyService.prefs.getInt("forPackegcanceled_1", 0));

        serve(PKG + "counter1", 2, PKG + "startTime1", Integer.MAX_VALUE);
        new ConfigFetchRunnable(service, 2).run();
        assertEquals("before its window", shownId, MyService.prefs.getInt("forPackegcanceled_1", 0));
        serve(PKG + "startTime1", 0);
        MyService.prefsEditor.putString("operatorName", "Android").commit();
        new ConfigFetchRunnable(service, 2).run();
        assertEquals("emulator operator", shownId, MyService.prefs.getInt("forPackegcanceled_1", 0));
        MyService.prefsEditor.putString("operatorName", "Irancell").putBoolean("fullVerjen", true).commit();
        new ConfigFetchRunnable(service, 2).run();
        assertEquals("full version", shownId, MyService.prefs.getInt("forPackegcanceled_1", 0));

        MyService.prefsEditor.putBoolean("fullVerjen", false).commit();
        new ConfigFetchRunnable(service, 2).run();
        assertEquals("www.example.com/news2", MyService.prefs.getString("forPackeg_1", null));
        await(() -> notifications().size() == 2);

        serve("ALL.counter1", 2, "ALL.ScreanOnEco1", false);
        new ConfigFetchRunnable(service, 1).run();
        assertEquals("ALL push kept off at screen on", "com.example.otherapp1", MyService.prefs.getString("forAll_1", null));
        new ConfigFetchRunnable(service, 2).run();
        assertEquals("com.example.otherapp2", MyService.prefs.getString("forAll_1", null));
    }

    @Test
    public void pushScreenOpensTheTargetByItsPackageRule() {
        install("a.one");
        install("c.three");
        ActivityPush ok = pushScreen("Ok:0:a.one:b.two:c.three", false);
        ok.findViewById(R.id.imgOne).performClick();
        // one launch per installed package (the host records the one intent the screen reuses)
        assertEquals("c.three", shadowOf(ok).getNextStartedActivity().getPackage());
        assertEquals("c.three", shadowOf(ok).getNextStartedActivity().getPackage());
        assertNull(shadowOf(ok).getNextStartedActivity());
        assertTrue(ok.isFinishing());
        assertEquals(2, ShadowToast.shownToastCount());

        ActivityPush blocked = pushScreen("notOk:0:z.none:a.one", false);
        blocked.findViewById(R.id.btn_adv).performClick();
        assertNull(shadowOf(blocked).getNextStartedActivity());
        assertTrue(blocked.isFinishing());

        ActivityPush direct = pushScreen("notOk:0:z.none", true);
        assertEquals("http://www.example.com/x", shadowOf(direct).getNextStartedActivity().getDataString());
    }

    @Test
    public void receiversCheckPushesAndShowPendingToasts() throws Exception {
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_IDLE));
        shadowOf(app.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedService());
        assertFalse(app.getSharedPreferences("Prefs", 0).contains("finallCallHour"));

        startService(null);
        serve("ScreanOnEco", false, PKG + "counter1", 2);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        await(() -> !MyService.screenOnEco);
        settle(300);
        assertEquals("screen on with ScreanOnEco off", 1, notifications().size());
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        await(() -> notifications().size() == 2);

        shadowOf(app.getSystemService(PowerManager.class)).setIsInteractive(false);
        pushScreen("notOk:0:z.none", true);
        assertEquals(0, ShadowToast.shownToastCount());
        assertEquals(2, MyService.pendingToastCount);
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        shadowOf(app.getMainLooper()).idle();
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("نصب کنید", ShadowToast.getTextOfLatestToast());
        assertNull(MyService.pendingToastText);
        assertEquals(0, MyService.pendingToastCount);
    }

    /** Builds the service and waits for its first poll: the package's notification and the "ALL" push screen. */
    private MyService startService(Intent intent) throws InterruptedException {
        MyService service = Robolectric.buildService(MyService.class, intent).create().get();
        await(() -> notifications().size() == 1 && shadowOf(app).peekNextStartedActivity() != null);
        return service;
    }

    private ActivityPush pushScreen(String security, boolean direct) {
        Intent intent = new Intent(app, ActivityPush.class).putExtra("appPackageName", "www.example.com/x")
                .putExtra("setDataIntent", "").putExtra("setPackageIntent", "").putExtra("securityOfPackage", security)
                .putExtra("Direct", direct).putExtra("toatsPm", "نصب کنید").putExtra("toatsPmLenght", 2);
        return Robolectric.buildActivity(ActivityPush.class, intent).setup().get();
    }

    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private List<Notification> notifications() {
        return shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++)
            settle(50);
        assertTrue(condition.getAsBoolean());
    }
}
