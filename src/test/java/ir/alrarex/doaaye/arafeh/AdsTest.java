/*
 * Robolectric tests for the home screen's adverts: which banner layouts each pref switch shows,
 * and the video offer's gates, dialogs and server reports. resetStatics clears the advert statics
 * and applies an empty config, so no earlier test's server values stay in effect. The prefs helper
 * writes mixed-type key/value pairs into the shared "Prefs" file that the app reads.
 */
package ir.alrarex.doaaye.arafeh;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.function.BooleanSupplier;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static ir.alrarex.doaaye.arafeh.ActivityEnhanced.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class AdsTest extends AppTest {

    @Before
    public void resetStatics() throws Exception {
        BaseActivity.serverJson = new JSONObject();
        // Applying an empty JSONObject resets every config-driven static to what applyServerJson
        // gives for absent keys. serverJson is then nulled so the next screen loads afresh.
        new BaseActivity().applyServerJson();
        BaseActivity.serverJson = null;
        BaseActivity.adClicked = BaseActivity.adPlayFailed = TextOfSubject.subjectViewed = false;
        AppConfig.marketName = "bazaar";
        serve("dialogShowLimit", 0);
    }

    private static SharedPreferences prefs(Object... kv) {
        SharedPreferences p = RuntimeEnvironment.getApplication().getSharedPreferences("Prefs", 0);
        SharedPreferences.Editor e = p.edit();
        // Pairs are read two at a time, and the value's runtime type picks putBoolean, putInt or
        // putString. An odd-length list throws ArrayIndexOutOfBoundsException on its last key.
        for (int i = 0; i < kv.length; i += 2)
            if (kv[i + 1] instanceof Boolean) e.putBoolean((String) kv[i], (Boolean) kv[i + 1]);
            else if (kv[i + 1] instanceof Integer) e.putInt((String) kv[i], (Integer) kv[i + 1]);
            else e.putString((String) kv[i], (String) kv[i + 1]);
        e.commit();
        return p;
    }

    private static HomePage home() {
        return Robolectric.buildActivity(HomePage.class).setup().get();
    }

    private static void offline() {
        // Clearing the active network info makes the device look offline to the app's next
        // connectivity check.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    private static int posts(String name) {
        // Counts posts whose body is exactly name=name, which is the shape these advert reports
        // take on the server.
        return Collections.frequency(server.posts(), name + "=" + name);
    }

    /** The video offer's prefs, each gate passed on its boundary, then the changes; then the home screen. */
    private static HomePage offer(Object... changes) {
        // The boundaries below are computed from totalMinutes and totalHours as they stand after
        // refreshTime.
        refreshTime();
        // Each gate sits exactly on its edge. The last show is totalMinutes - 60 against a
        // 60-minute gap, install is totalHours - 2 against a 2-hour minimum, and enterNumber is 2
        // against adPlayShowAfter 2. videoOfferNeedsEveryGate moves each one a step to the failing
        // side.
        prefs("adplayInCalledOnce", true, "adPlayVideo", true, "magnet_video_On", false, "fullVerjen", false,
                "enterNumber", 2, "adPlayShowAfter", 2, "supportShowed", true,
                "adPlayDiferencShowTime", 60, "subMinuteFinallAdPlayShow", totalMinutes - 60,
                "adPlayDeferencTimeOfInstall", 2, "subHourInstall", totalHours - 2,
                "adPlayVideopTxt", "ویدیو ببینید", "adPlayVideoButton", "دیدن");
        // Changes are written after the base values, so any key given here overrides them.
        prefs(changes);
        return home();
    }

    /**
     * Polls up to 100 times with a 50 ms settle between checks, about five seconds, then fails if
     * the condition still is not met.
     */
    private static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++)
            settle(50);
        assertTrue(done.getAsBoolean());
    }

    private static void shown(HomePage home, int clickYab, int magnet, int adad) {
        // Called directly so each prefs change takes effect on the same screen without building a
        // new one.
        home.updateBannerVisibility();
        assertEquals(clickYab, home.clickYabLayout.getVisibility());
        assertEquals(magnet, home.magnetLayout.getVisibility());
        assertEquals(adad, home.adadLayout.getVisibility());
    }

    @Test
    public void bannerSwitchesDecideWhichBannersShow() throws Exception {
        prefs("clickYab_Baner_On", true, "magnet_Baner_On", true, "finall_magnet_Baner_On", true,
                "finall_clickYab_Baner_On_for_new_app", true, "finall_adad_On_for_new_app_e1", true);
        HomePage home = home();
        // Waits for the first asynchronous banner pass, which hides the clickYab layout here,
        // before any visibility is checked.
        until(() -> home.clickYabLayout.getVisibility() == GONE);
        shown(home, GONE, GONE, VISIBLE);
        assertEquals(VISIBLE, home.adadContainer.getVisibility());
        // Writing the same true values again matters: after the load these layouts were hidden
        // even though the start of the test had already set them true.
        prefs("finall_magnet_Baner_On", true, "finall_clickYab_Baner_On_for_new_app", true);
        shown(home, VISIBLE, VISIBLE, GONE);
        // Several visibility passes still leave a single banner view in mobileBannerFrame.
        assertEquals(1, home.mobileBannerFrame.getChildCount());
        // The plain switches gate the finall_ ones. With them off, clickYab and magnet stay hidden
        // while adad still shows.
        prefs("clickYab_Baner_On", false, "magnet_Baner_On", false);
        shown(home, GONE, GONE, VISIBLE);
        prefs("finall_adad_On_for_new_app_e1", false);
        shown(home, GONE, GONE, GONE);

        // A full version hides the adad container and leaves fullAdReady false even after the load
        // has settled.
        prefs("fullVerjen", true);
        HomePage full = home();
        settle(200);
        assertEquals(GONE, full.adadContainer.getVisibility());
        assertFalse(full.fullAdReady);
        prefs("fullVerjen", false);
        // An offline start also keeps the adad container hidden on a new screen.
        offline();
        assertEquals(GONE, home().adadContainer.getVisibility());
    }

    @Test
    public void videoOfferDialogButtonShowsTheAdPlayAd() throws Exception {
        // Counts are taken first, since the shared server keeps posts from earlier tests.
        int showed = posts("adPlayShowed"), completed = posts("adPlayShowedCompelet");
        // adPlayActive is already true when creation returns, because every gate passes on its
        // boundary.
        assertTrue(offer().adPlayActive);
        until(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("میخایم یک بنر جالب ببینیم...", ShadowToast.getTextOfLatestToast());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("ویدیو ببینید", ((TextView) dialog.findViewById(R.id.txtFirstDialog)).getText().toString());
        TextView button = dialog.findViewById(R.id.other_application);
        assertEquals("دیدن", button.getText().toString());
        button.performClick();
        assertFalse(dialog.isShowing());
        // Pressing the offer's button stamps the show time with totalMinutes, which restarts the
        // 60-minute gap.
        assertEquals(totalMinutes, prefs().getInt("subMinuteFinallAdPlayShow", 0));
        AlertDialog ad = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("adPlay ad (stand-in)", shadowOf(ad).getMessage().toString());
        // The show report arrives while the ad is up, and the completion report only after it is
        // dismissed.
        until(() -> posts("adPlayShowed") == showed + 1);
        ad.dismiss();
        until(() -> posts("adPlayShowedCompelet") == completed + 1);
    }

    @Test
    public void afterAdPlayFailedTheOfferShowsMagnetsVideo() throws Exception {
        // Set before the screen is built, so VideoOfferTask reads it after its wait and posts
        // Magnet's dialog instead.
        BaseActivity.adPlayFailed = true;
        int showed = posts("magnet_video_Showed");
        offer();
        until(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.other_application).performClick();
        assertEquals("Magnet video ad (stand-in)", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        until(() -> posts("magnet_video_Showed") == showed + 1);
    }

    @Test
    public void videoOfferNeedsEveryGate() {
        refreshTime();
        // Each entry breaks exactly one gate while the others stay on their boundary. gate[0] and
        // gate[1] name it in the failure message.
        Object[][] blocked = {{"adplayInCalledOnce", false}, {"adPlayVideo", false}, {"enterNumber", 1},
                {"subMinuteFinallAdPlayShow", totalMinutes - 50}, {"subHourInstall", totalHours - 1},
                {"fullVerjen", true}, {"magnet_video_On", true}};
        for (Object[] gate : blocked)
            assertFalse(gate[0] + " " + gate[1], offer(gate).adPlayActive);
        // With every pref passing, being offline alone still keeps the offer off.
        offline();
        assertFalse(offer().adPlayActive);
    }
}
