/*
 * Robolectric tests that build HomePage against the test server and check four things: how a
 * fetched config is parsed, how it is cached under cachedConfig in the Prefs preferences and
 * reused offline, which server dialogs and banners appear, and which stats reach server.posts().
 * The checks read static state of BaseActivity, HomePage and TextOfSubject, so resetStatics must
 * run before each test. The usual order is entered, then home(), then polling with until for
 * results that come after setup() returns.
 */
package ir.alrarex.doaaye.arafeh;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class ServerConfigTest extends AppTest {

    @Before
    public void resetStatics() throws Exception {
        // Applying an empty config first re-derives from it whatever applyServerJson sets, so
        // served values do not leak between tests. serverJson is then nulled as on a fresh start.
        BaseActivity.serverJson = new JSONObject();
        new BaseActivity().applyServerJson();
        BaseActivity.serverJson = null;
        BaseActivity.usingCache = BaseActivity.configParsed = BaseActivity.adClicked = false;
        TextOfSubject.subjectViewed = false;
        AppConfig.marketName = "bazaar";
    }

    private static SharedPreferences entered(int times) {
        SharedPreferences p = RuntimeEnvironment.getApplication().getSharedPreferences("Prefs", 0);
        // commit() writes at once, so the page built next reads this count. The preferences are
        // returned so cachedConfig and counters can be read afterwards.
        p.edit().putInt("enterNumber", times).commit();
        return p;
    }

    private static HomePage home() {
        return Robolectric.buildActivity(HomePage.class).setup().get();
    }

    private static void until(BooleanSupplier done) throws InterruptedException {
        // Up to 160 checks with settle(50) between. A condition still false after that fails the
        // assertion below instead of hanging the test.
        for (int i = 0; i < 160 && !done.getAsBoolean(); i++)
            settle(50);
        assertTrue(done.getAsBoolean());
    }

    private static String dialogText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtFirstDialog)).getText().toString();
    }

    private static int posts(String post) {
        // Counts exact name=value matches. Tests take a count first and expect one more, so
        // earlier posts do not matter.
        return Collections.frequency(server.posts(), post);
    }

    /** Closes the page: once its flip loops have ended, nothing flips its shown banner. */
    private static void closeEndsItsFlipLoops(HomePage home) throws InterruptedException {
        home.finish();
        settle(500);
        home.adv1Image.setVisibility(View.VISIBLE);
        home.adv2Image.setVisibility(View.VISIBLE);
        settle(500);
        assertTrue(home.adv1Image.getVisibility() == View.VISIBLE && home.adv2Image.getVisibility() == View.VISIBLE);
    }

    @Test
    public void servedConfigIsAppliedKeptAndItsDialogShown() throws Exception {
        serve("txt_dialog_first_show", "پیام تازه", "ALL.firstClickBaner", 4);
        SharedPreferences prefs = entered(1);
        HomePage home = home();
        until(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(BaseActivity.configParsed && HomePage.ideaReady);
        assertEquals(4, HomePage.serverShow);
        assertEquals(7, HomePage.releasePushCode);
        // The cache holds exactly the served reply text, with ${server} already replaced.
        assertEquals(server.config.replace("${server}", server.url()), prefs.getString("cachedConfig", null));
        assertEquals("پیام تازه", dialogText());
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView button = dialog.findViewById(R.id.other_application);
        assertEquals("دیدن برنامه", button.getText().toString());
        button.performClick();
        assertFalse(dialog.isShowing());
        // The button closes the dialog and opens the market link with the bazaar scheme set in
        // resetStatics.
        assertEquals("bazaar://details?id=com.example.otherapp", shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void aBadReplyIsRetriedAndNotCached() throws Exception {
        server.config = "not json";
        SharedPreferences prefs = entered(0);
        home();
        // serverResponse keeps the raw reply even when it does not parse; configParsed stays false
        // and nothing is cached.
        until(() -> "not json".equals(BaseActivity.serverResponse));
        assertFalse(BaseActivity.configParsed);
        assertNull(prefs.getString("cachedConfig", null));
        // No new page is built: restoring the good config is enough for the running page's later
        // retry to parse and cache it.
        server.config = servedConfig;
        until(() -> BaseActivity.configParsed);
        assertNotNull(prefs.getString("cachedConfig", null));
    }

    @Test
    public void offlineStartAppliesTheLastGoodConfig() throws Exception {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        home();
        settle(300);
        assertFalse(BaseActivity.usingCache);
        assertNull(BaseActivity.serverJson);
        shadowOf(cm).setActiveNetworkInfo(online);
        entered(1);
        home();
        until(() -> ShadowDialog.getShownDialogs().size() == 1);
        // Statics are cleared and the server now serves other text, so the next dialog can only
        // come from the cache.
        resetStatics();
        serve("txt_dialog_first_show", "not fetched");
        shadowOf(cm).setActiveNetworkInfo(null);
        HomePage home = home();
        until(() -> ShadowDialog.getShownDialogs().size() == 2);
        // getShownDialogs counts across all pages of the test, hence 1 and then 2. Running on the
        // cache also sets fullAdBlocked.
        assertTrue(BaseActivity.usingCache && home.fullAdBlocked);
        assertEquals("برنامه دیگر ما را هم ببینید", dialogText());
    }

    @Test
    public void bannerIsShownAndItsClickOpensTheAdvert() throws Exception {
        String click = "AdvClicked=http://www.example.com/banner";
        int clicks = posts(click);
        serve("bannerFlipMs", 100);
        HomePage home = home();
        until(() -> home.pendingIntent != null);
        assertNotNull(home.adv1Image.getDrawable());
        assertNotNull(home.adv2Image.getDrawable());
        assertEquals(Intent.ACTION_VIEW, home.pendingIntent.getAction());
        assertEquals("http://www.example.com/banner", home.pendingIntent.getDataString());
        // Clicking the second banner starts pendingIntent, sets adClicked and subjectViewed, hides
        // the first banner and posts the click once.
        home.adv2Image.performClick();
        assertTrue(home.pendingIntent.filterEquals(shadowOf(home).getNextStartedActivity()));
        assertTrue(HomePage.adClicked && TextOfSubject.subjectViewed);
        assertEquals(View.GONE, home.adv1Image.getVisibility());
        until(() -> posts(click) == clicks + 1);
        closeEndsItsFlipLoops(home);
        assertEquals(View.GONE, home().adv2Image.getVisibility());
    }

    @Test
    public void myketShowsAndOpensTheSecondBanner() throws Exception {
        AppConfig.marketName = "myket";
        String click = "AdvClicked=http://www.example.com/banner2";
        int clicks = posts(click);
        serve("secondBannerFlipMs", 100);
        HomePage home = home();
        until(() -> home.pendingIntent != null);
        home.adv1Image.performClick();
        assertEquals("http://www.example.com/banner2", shadowOf(home).getNextStartedActivity().getDataString());
        assertTrue(TextOfSubject.subjectViewed);
        until(() -> posts(click) == clicks + 1);
        closeEndsItsFlipLoops(home);
    }

    private static int due() throws InterruptedException {
        // Refreshes once and returns the running total of dialogs shown in the test; an unchanged
        // total means no new dialog.
        HomePage.playListener.refresh();
        settle(100);
        return ShadowDialog.getShownDialogs().size();
    }

    @Test
    public void serverDialogsKeepTheirShowCounts() throws Exception {
        SharedPreferences prefs = entered(1);
        HomePage home = home();
        until(() -> ShadowDialog.getShownDialogs().size() == 1);
        // After the start dialog, one refresh shows a second; refreshing again with the same text
        // shows nothing more.
        assertEquals(2, due());
        assertEquals(2, due());
        HomePage.dialogText = "new";
        HomePage.enterThreshold = 2;
        assertEquals(2, due());
        // A new dialogText resets the stored show count to 0. With enterThreshold 2 above the
        // enter count 1, nothing is shown.
        assertEquals(0, prefs.getInt("numberOfDialogShowFromServer", -1));
        HomePage.enterThreshold = 1;
        HomePage.maxStayThreshold = 1;
        assertEquals(2, due());
        HomePage.maxStayThreshold = 0;
        HomePage.expectedPackage = "";
        // Thresholds are cleared and expectedPackage is empty: the dialog shows, but its button
        // starts nothing.
        assertEquals(3, due());
        ShadowDialog.getLatestDialog().findViewById(R.id.other_application).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
        HomePage.expectedPackage = home.getPackageName();
        HomePage.dialogText = "own";
        assertEquals(3, due());
        HomePage.dialogText = "نسخه تازه";
        assertEquals(4, due());
        // With dialogDisabled, a fifth dialog with fixed text still appears once; refreshing again
        // adds none.
        HomePage.dialogDisabled = true;
        HomePage.playListener.refresh();
        until(() -> ShadowDialog.getShownDialogs().size() == 5);
        assertEquals("امروز دعای عرفه را بخوانید", dialogText());
        assertEquals(5, due());
    }

    @Test
    public void theInstallIsPostedOnce() throws Exception {
        String install = "number_of_insatll=number_of_insatll";
        int before = posts(install);
        home();
        until(() -> posts(install) == before + 1);
        home();
        settle(300);
        assertEquals(before + 1, posts(install));
    }
}
