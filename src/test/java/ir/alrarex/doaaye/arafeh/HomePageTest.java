package ir.alrarex.doaaye.arafeh;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class HomePageTest extends AppTest {

    private ActivityController<HomePage> controller;

    @Before
    public void resetStatics() {
        HomePage.adBlocked = false;
        HomePage.ideaReady = false;
        BaseActivity.outDialogEnabled = false;
        BaseActivity.fullAdEnabled = false;
        activityLevel.titlePending = false;
        TextOfSubject.subjectViewed = false;
        prefs().edit().putBoolean("idea_on", false).commit();
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("Prefs", 0);
    }

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String started() {
        Intent intent = next();
        return intent == null ? null : intent.getComponent() == null ? intent.getAction() : intent.getComponent().getShortClassName();
    }

    private HomePage home() {
        controller = Robolectric.buildActivity(HomePage.class).setup();
        return controller.get();
    }

    /** Waits for the config load (notifyListeners sets ideaReady) and runs what it posted. */
    private HomePage loaded() throws InterruptedException {
        HomePage page = home();
        for (int i = 0; i < 300 && !HomePage.ideaReady; i++)
            Thread.sleep(10);
        settle(50);
        return page;
    }

    private void resume() {
        controller.pause().resume();
    }

    @Test
    public void homeShowsTitleAndEachButtonOpensItsTarget() throws Exception {
        HomePage page = home();
        assertEquals(AppConfig.appTitle, page.appNameText.getText().toString());
        page.learningButton.performClick();
        assertEquals(".activityLevel", started());
        page.favoritesButton.performClick();
        assertEquals(".SupportMe", started());
        page.otherAppsButton.performClick();
        assertEquals(AppConfig.otherAppsPage, next().getDataString());
        page.shareButton.performClick();
        Intent share = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(page.getPackageName()));
        page.aboutButton.performClick();
        assertEquals(".AboutPrg", started());
        page.settingsButton.performClick();
        ShadowAlertDialog settings = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        settle(50);
        settings.clickOnItem(0);
        settings.clickOnItem(1);
        assertFalse(prefs().getBoolean("soundON", true));
        assertTrue(prefs().getBoolean("NightSound", false));
    }

    @Test
    public void minuteClockKeepsTheSessionAndRechecksTheServerDialogOnceTheStayIsLongEnough() throws Exception {
        serve("dialogMinStay", 1, "dialogAfterEnter", 0);
        HomePage page = loaded();
        assertNull(ShadowDialog.getLatestDialog());
        prefs().edit().putInt("enterTime", ActivityEnhanced.totalMinutes - 5).commit();
        shadowOf(page.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(1, page.tickCount);
        assertEquals(ActivityEnhanced.totalMinutes, prefs().getInt("OutTime", 0));
        assertTrue(prefs().getInt("maxStayInSoft", 0) >= 5);
        TextView text = ShadowDialog.getLatestDialog().findViewById(R.id.txtFirstDialog);
        assertEquals("برنامه دیگر ما را هم ببینید", text.getText().toString());
    }

    @Test
    public void entryCountRules() {
        ActivityEnhanced.refreshTime();
        int now = ActivityEnhanced.totalMinutes;
        home();
        assertEquals(1, prefs().getInt("enterNumberAban", 0));
        assertNull(next());
        // a gap of at least the threshold (20) is another entry and clears the short-entry count
        prefs().edit().putInt("OutTime", now - 25).putInt("fozoolEnterNumber", 3).commit();
        home();
        assertEquals(2, prefs().getInt("enterNumberAban", 0));
        assertEquals(0, prefs().getInt("fozoolEnterNumber", -1));
        assertFalse(prefs().getBoolean("ImFozool", false));
        // a shorter gap is a short entry
        prefs().edit().putInt("OutTime", now - 10).commit();
        home();
        assertEquals(2, prefs().getInt("enterNumberAban", 0));
        assertEquals(1, prefs().getInt("fozoolEnterNumber", 0));
        assertTrue(prefs().getBoolean("ImFozool", false));
        prefs().edit().putBoolean("ImFozool", false).putBoolean("ImNotFozool", true).commit();
        home();
        assertEquals(2, prefs().getInt("fozoolEnterNumber", 0));
        assertFalse(prefs().getBoolean("ImFozool", false));
        // the threshold is read from prefs
        prefs().edit().putInt("timeForCunterEnterAbane", 5).commit();
        home();
        assertEquals(3, prefs().getInt("enterNumberAban", 0));
        // the support page opens once, from the second entry
        assertNull(next());
        prefs().edit().putInt("enterNumber", 2).commit();
        home();
        assertEquals(".SupportMe", started());
        assertTrue(prefs().getBoolean("supportShowed", false));
        home();
        assertNull(next());
    }

    @Test
    public void onlyTheResumeThatBringsTheBannerCountToOneOpensTheLevels() throws Exception {
        ActivityEnhanced.refreshTime();
        prefs().edit().putInt("OutTime", ActivityEnhanced.totalMinutes - 25).putInt("enterNumberAban", 2).commit();
        HomePage page = loaded();
        assertTrue(page.bannerActive);
        assertEquals(View.VISIBLE, page.bannerLayout.getVisibility());
        assertEquals(View.INVISIBLE, page.learningButton.getVisibility());
        page.aboutButton.performClick();
        next();
        resume();
        assertNull(next());
        assertFalse(prefs().getBoolean("banerClicked", false));
        resume();
        assertEquals(".activityLevel", started());
        assertEquals(View.VISIBLE, page.learningButton.getVisibility());
        assertTrue(prefs().getBoolean("banerClicked", false));
        assertEquals(0, prefs().getInt("enterNumberAban", -1));
        assertEquals(1, prefs().getInt("numberOfBanerClicked", 0));
        resume();
        assertNull(next());
        assertEquals(1, prefs().getInt("numberOfBanerClicked", 0));
    }

    @Test
    public void ideaToastOnlyWhenEveryGatePassesThenTheStarOpensTheCommentPage() throws Exception {
        HomePage page = loaded();
        resume();
        prefs().edit().putBoolean("idea_on", true).putBoolean("ideaDialogButtonPresed", true).commit();
        resume();
        prefs().edit().putBoolean("ideaDialogButtonPresed", false).commit();
        page.bannerClicked = true;
        resume();
        page.bannerClicked = false;
        HomePage.ideaReady = false;
        resume();
        assertFalse(HomePage.adBlocked);
        assertEquals(View.INVISIBLE, page.starImage.getVisibility());
        HomePage.ideaReady = true;
        int toasts = ShadowToast.shownToastCount();
        resume();
        assertTrue(HomePage.adBlocked);
        assertEquals(View.VISIBLE, page.starImage.getVisibility());
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertNull(next());
        settle(3500);
        assertTrue(prefs().getBoolean("ideaRquiest", false));
        Intent comment = next();
        assertEquals(Intent.ACTION_EDIT, comment.getAction());
        assertEquals(AppConfig.detailsPage + page.getPackageName(), comment.getDataString());
        resume();
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
    }

    @Test
    public void huaweiProtectScreenThenPopupWhoseBackShowsItsToasts() throws Exception {
        String manufacturer = Build.MANUFACTURER;
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "huawei");
        try {
            prefs().edit().putBoolean("Pro_app_on", true).commit();
            home();
            assertEquals("com.huawei.systemmanager.optimize.process.ProtectActivity",
                    next().getComponent().getClassName());
            assertTrue(prefs().getBoolean("Protect_app", false));
            settle(1500);
            Intent popup = next();
            assertEquals(".PopupActivity", popup.getComponent().getShortClassName());
            home();
            settle(1500);
            assertNull(next());
            PopupActivity activity = Robolectric.buildActivity(PopupActivity.class, popup).setup().get();
            int toasts = ShadowToast.shownToastCount();
            activity.onBackPressed();
            assertTrue(activity.isFinishing());
            assertEquals(toasts + 4, ShadowToast.shownToastCount());
            assertTrue(ShadowToast.getTextOfLatestToast().contains(activity.getString(R.string.app_name)));
        } finally {
            ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", manufacturer);
        }
    }
}
