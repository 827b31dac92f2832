/*
 * Robolectric tests for the home screen's back press. They cover the plain exit dialog, the server
 * exit link in its support, share and URL forms, the server dialog that follows the exit sound,
 * the full-screen ad with its colour cycle, and the guards that choose among them. reset clears
 * the branch-choosing statics and sets the prefs each test relies on. home waits for the config
 * load before a test presses back.
 */
package ir.alrarex.doaaye.arafeh;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class BackPressTest extends AppTest {

    @Before
    public void reset() throws Exception {
        HomePage.adBlocked = false;
        HomePage.ideaReady = false;
        BaseActivity.outDialogEnabled = false;
        BaseActivity.fullAdEnabled = false;
        // All tests share one prefs file, so these values are written fresh each time rather than
        // assumed.
        prefs().edit().putBoolean("idea_on", false).putInt("enterNumber", 2).putBoolean("supportShowed", true).commit();
        serve("dialogShowLimit", 0);
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("Prefs", 0);
    }

    private static Intent next() {
        // Each call consumes one started intent, so consecutive calls see consecutive starts. Null
        // means nothing more was started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The home screen once its config load has run (notifyListeners sets ideaReady). */
    private static HomePage home() throws InterruptedException {
        HomePage page = Robolectric.buildActivity(HomePage.class).setup().get();
        // Polls up to 300 times at 10 ms, about three seconds, for ideaReady, then settles so the
        // load's main-thread posts have run.
        for (int i = 0; i < 300 && !HomePage.ideaReady; i++)
            Thread.sleep(10);
        settle(50);
        return page;
    }

    private static HomePage back(HomePage page) {
        page.onBackPressed();
        return page;
    }

    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void plainExitDialogOffersOtherAppsOrExit() throws Exception {
        // With no server dialog or full ad enabled, back shows the plain dialog. Its idea button
        // dismisses it, opens AppConfig.otherAppsPage and leaves the page running.
        HomePage page = back(home());
        assertTrue(dialog().isShowing());
        dialog().findViewById(R.id.btnIdeaOut).performClick();
        assertFalse(dialog().isShowing());
        assertEquals(AppConfig.otherAppsPage, next().getDataString());
        assertFalse(page.isFinishing());
        // Once that dialog is gone, a second back finishes the page.
        assertTrue(back(page).isFinishing());
        page = back(home());
        dialog().findViewById(R.id.dialog_out).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void serverExitLinkOpensSupportShareOrUrlElseTheFallbackDialog() throws Exception {
        // With the served outDialogLink value, back follows outAction at once instead of showing a
        // dialog. This value opens SupportMe.
        serve("outDialogOn", true, "outAction", "supprt");
        back(home());
        assertEquals(SupportMe.class.getName(), next().getComponent().getClassName());
        serve("outAction", "share", "outExtra", "hi");
        back(home());
        // The share branch wraps its text intent in a chooser, so EXTRA_TEXT is read from the
        // inner intent; outExtra becomes the shared text.
        Intent share = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("hi", share.getStringExtra(Intent.EXTRA_TEXT));
        serve("outAction", "www.example.com/apps", "outExtra", "com.example.browser", "outToast", "bye", "outToastCount", 2);
        int toasts = ShadowToast.shownToastCount();
        HomePage page = back(home());
        Intent view = next();
        assertEquals("http://www.example.com/apps", view.getDataString());
        assertEquals("com.example.browser", view.getPackage());
        assertEquals(toasts + 2, ShadowToast.shownToastCount());
        assertEquals("bye", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
        // checkActivities(true) makes starts with no resolving activity throw. The URL start then
        // fails, and back falls back to the exit dialog instead of finishing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        page = back(home());
        assertFalse(page.isFinishing());
        dialog().findViewById(R.id.dialog_out).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void serverExitSoundModeShowsTheServersDialogAfterASecond() throws Exception {
        // outDialogLink false selects sound mode: the outSound plays, nothing is shown at once,
        // and OutVideoTask's dialog appears about a second later.
        serve("outDialogOn", true, "outDialogLink", false, "outSound", "btn_clicked", "outTitle", "Wait",
                "outSubtitle", "Our apps", "outPrompt", "See", "outAction", "www.example.com/apps");
        HomePage page = back(home());
        assertNull(dialog());
        settle(1500);
        assertEquals("Wait\nOur apps", ((TextView) dialog().findViewById(R.id.txtSource)).getText().toString());
        TextView prompt = dialog().findViewById(R.id.btnIdeaOut);
        assertEquals("See", prompt.getText().toString());
        prompt.performClick();
        assertEquals("http://www.example.com/apps", next().getDataString());
        assertFalse(dialog().isShowing());
        dialog().findViewById(R.id.dialog_out).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void fullAdCyclesTheBackgroundThenShowsTheAdWhoseCloseFinishes() throws Exception {
        serve("fullAdOn", true);
        // Index 3 is used for this show, painting the layout with color3, and the stored value
        // wraps to 0 for the next show.
        prefs().edit().putInt("finalalBackColorOfFullBaner", 3).commit();
        HomePage page = back(home());
        assertEquals(0, prefs().getInt("finalalBackColorOfFullBaner", -1));
        // The show is stamped with totalMinutes, and the full-ad interval check reads that stamp
        // on the next back press.
        assertEquals(ActivityEnhanced.totalMinutes, prefs().getInt("subMinuteFinallFullAdadShowed", 0));
        assertEquals(View.GONE, page.buttonLayout.getVisibility());
        assertEquals(page.getColor(R.color.color3), ((ColorDrawable) page.backgroundLayout.getBackground()).getColor());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // The ad comes about a second and a half later, and the page finishes only once it is
        // dismissed.
        settle(1800);
        AlertDialog ad = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Adad ad (stand-in)", shadowOf(ad).getMessage().toString());
        assertFalse(page.isFinishing());
        ad.dismiss();
        settle(50);
        assertTrue(page.isFinishing());
    }

    @Test
    public void guardsPickTheBranch() throws Exception {
        serve("outDialogOn", true, "fullAdOn", true);
        HomePage page = home();
        // adBlocked shuts the server dialog, the full ad and the plain dialog in turn
        HomePage.adBlocked = true;
        back(page);
        BaseActivity.outDialogEnabled = false;
        back(page);
        BaseActivity.fullAdEnabled = false;
        back(page);
        // a title of 2 characters: nothing at all
        HomePage.adBlocked = false;
        BaseActivity.outDialogEnabled = true;
        BaseActivity.outTitle = "ab";
        back(page);
        assertNull(next());
        assertNull(dialog());
        assertFalse(page.isFinishing());
        // Still 0 shows the full ad did not run either, since running it would have stamped the
        // time.
        assertEquals(0, prefs().getInt("subMinuteFinallFullAdadShowed", 0));
        // stay below the server's minimum and the full-ad interval not reached: the plain dialog
        BaseActivity.outTitle = "Wait";
        BaseActivity.minMaxStay = 5;
        BaseActivity.fullAdEnabled = true;
        // Stamping the full ad as just shown puts it inside its interval, so this back skips it.
        prefs().edit().putInt("subMinuteFinallFullAdadShowed", ActivityEnhanced.totalMinutes).commit();
        back(page);
        assertNull(next());
        // buttonLayout stays visible, which the full-ad branch would have hidden.
        assertEquals(View.VISIBLE, page.buttonLayout.getVisibility());
        assertTrue(dialog().isShowing());
    }
}
