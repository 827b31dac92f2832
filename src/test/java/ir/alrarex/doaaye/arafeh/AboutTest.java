/*
 * Robolectric tests for the about page. They cover its link texts and intents, the button codes
 * that flip the full-version, tester and admin flags or show server data, and back-press handling
 * of the release push code. Statics on ActivityEnhanced and MyService are reset before each test,
 * because the page reads them and earlier tests in the same run may have changed them.
 */
package ir.alrarex.doaaye.arafeh;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.stream.Collectors;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class AboutTest extends AppTest {

    @Before
    public void reset() {
        ActivityEnhanced.serverResponse = null;
        ActivityEnhanced.releasePushCode = 0;
        MyService.releaseTimePushCode = 0;
    }

    private static AboutPrg about() {
        return Robolectric.buildActivity(AboutPrg.class).setup().get();
    }

    /**
     * A code is entered as runs of presses on the code buttons, so each call adds one run to the
     * page's current code.
     */
    private static void press(AboutPrg page, int button, int times) {
        for (int i = 0; i < times; i++)
            page.findViewById(button).performClick();
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void pageShowsItsTextsAndOpensItsLinks() {
        AboutPrg page = about();
        assertEquals(G.sourceText, text(page.findViewById(R.id.txtSource)));
        assertEquals(G.emailText, text(page.findViewById(R.id.txtEmail)));
        assertEquals(G.contactText, text(page.findViewById(R.id.txtErtebat)));
        page.findViewById(R.id.txtEmail).performClick();
        Intent mail = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + G.emailText, mail.getDataString());
        page.findViewById(R.id.txtSource).performClick();
        Intent source = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, source.getAction());
        assertEquals(G.sourceText, source.getDataString());
    }

    @Test
    public void codesSetAndClearTheFlagsAndShowTheDialogs() {
        AboutPrg page = about();
        // Stored first so the server-data dialog later has a known time value; it shows up as
        // time=30 in the 1243 result.
        page.prefsEditor.putInt("timeForCunterEnterAbane", 30).commit();
        press(page, R.id.btnCodeOne, 1);
        press(page, R.id.btnCodeThree, 8);
        press(page, R.id.btnCodeFour, 8);
        assertFalse(page.prefs.getBoolean("fullVerjen", false));
        press(page, R.id.btnCodeFour, 1); // 1289
        assertTrue(page.prefs.getBoolean("fullVerjen", false));
        assertTrue(page.prefs.getBoolean("iAmTester", false));
        press(page, R.id.btnCodeFour, 1); // clears, back to 0200
        assertFalse(page.prefs.getBoolean("fullVerjen", true));
        assertFalse(page.prefs.getBoolean("iAmTester", true));
        // None of the flag codes opens a dialog; only the data codes below do.
        assertNull(ShadowDialog.getLatestDialog());

        // The 1243 dialog reads these two statics plus the stored time, giving
        // "Show=3repeat=5time=30".
        ActivityEnhanced.serverShow = 3;
        ActivityEnhanced.serverRepeat = 5;
        press(page, R.id.btnCodeOne, 1);
        press(page, R.id.btnCodeThree, 4);
        press(page, R.id.btnCodeFour, 3); // 1243
        assertEquals("Show=3repeat=5time=30",
                text(ShadowDialog.getLatestDialog().findViewById(R.id.txtserverdata)));
        // 1243 only shows data and leaves Administry unset, unlike 1279 below.
        assertFalse(page.prefs.getBoolean("Administry", false));

        press(page, R.id.btnCodeThree, 3);
        press(page, R.id.btnCodeFour, 5);
        // Set just before the last press. The 1279 dialog then lists the comma-separated parts,
        // each on its own line, and ends with ActivityEnhanced.currentTime.
        ActivityEnhanced.serverResponse = "first,second";
        press(page, R.id.btnCodeFour, 1); // 1279
        assertTrue(page.prefs.getBoolean("Administry", false));
        String result = text(ShadowDialog.getLatestDialog().findViewById(R.id.txtserverdata));
        assertTrue(result, result.contains("\nfirst\n\nsecond\n"));
        assertTrue(result, result.endsWith(ActivityEnhanced.currentTime));
    }

    /** Presses four() times on a new page, then back; returns the prefs. */
    private static SharedPreferences back(int times) {
        AboutPrg page = about();
        press(page, R.id.btnCodeFour, times);
        page.onBackPressed();
        // Back finishes the page whatever the code was, so each call leaves only its prefs to
        // inspect.
        assertTrue(page.isFinishing());
        return page.prefs;
    }

    @Test
    public void backPressRecordsTheReleasePushCodeOnlyUntilAMiss() throws Exception {
        // The server is shared by all tests, so only posts made after this count are compared at
        // the end.
        int posts = server.posts().size();
        ActivityEnhanced.releasePushCode = 4;
        MyService.releaseTimePushCode = 4;
        SharedPreferences prefs = back(4); // a code of 4 or less never matches
        assertFalse(prefs.getBoolean("OneTimeAdministry", false));
        assertFalse(prefs.getBoolean("fozoolOfPush", false));

        ActivityEnhanced.releasePushCode = 0;
        MyService.releaseTimePushCode = 7;
        // releaseTimePushCode 7 matched by seven presses stores 7 and sets OneTimeAdministry. The
        // earlier prefs handle sees this because every page writes the same prefs file.
        assertEquals(7, back(7).getInt("codeForRealeasTimePushe", 0));
        assertTrue(prefs.getBoolean("OneTimeAdministry", false));
        ActivityEnhanced.releasePushCode = 6;
        // releasePushCode 6 matched by six presses overwrites the stored 7 with 6.
        assertEquals(6, back(6).getInt("codeForRealeasTimePushe", 0));

        // Five presses match neither code. That sets fozoolOfPush, and from then on even a
        // matching 7 leaves the stored 6 in place.
        assertTrue(back(5).getBoolean("fozoolOfPush", false));
        assertEquals(6, back(7).getInt("codeForRealeasTimePushe", 0));
        // The done reports leave on background threads, so the test waits before reading them.
        // They are sorted because the order in which they arrive is not fixed.
        settle(500);
        assertEquals(Arrays.asList("codeRealeasPusheDone=6", "codeRealeasPusheDone=7"),
                server.posts().subList(posts, server.posts().size()).stream()
                        .filter(p -> p.startsWith("codeRealeasPusheDone")).sorted().collect(Collectors.toList()));
    }
}
