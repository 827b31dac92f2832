/*
 * Robolectric tests of the support purchase on SupportMe using the IabHelper stub. They also check
 * how the full-version flag fullVerjen decides whether HomePage shows its LLADAD ad layout. A
 * purchase exists only after a test calls IabHelper.recordPurchase.
 */
package ir.alrarex.doaaye.arafeh;

import android.content.Intent;
import android.view.View;

import com.billing.IabHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class SupportTest extends AppTest {

    /**
     * Runs before and after each test, so no recorded purchase or full-build flag reaches another
     * test.
     */
    @Before
    @After
    public void reset() {
        IabHelper.clearPurchases();
        G.fullBuild = false;
    }

    private static HomePage home() {
        return Robolectric.buildActivity(HomePage.class).setup().get();
    }

    private static int adsVisibility(HomePage home) {
        return home.findViewById(R.id.LLADAD).getVisibility();
    }

    @Test
    public void unpaidPurchaseIsRefusedAndTheHomeScreenKeepsItsAds() {
        HomePage home = home();
        // The favourites button opens SupportMe, and the started intent is then used to build that
        // activity.
        home.findViewById(R.id.btnFavorites).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(SupportMe.class.getName(), opened.getComponent().getClassName());
        SupportMe support = Robolectric.buildActivity(SupportMe.class, opened).setup().get();
        support.findViewById(R.id.btnBuy).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Not paid."));
        // With true as the default, false here proves the flag was stored as false, not just left
        // unset.
        assertFalse(support.prefs.getBoolean("fullVerjen", true));
        assertEquals(View.VISIBLE, adsVisibility(home()));
    }

    @Test
    public void paidPurchaseAndRecordedPurchaseMakeTheFullVersionAndTheHomeScreenDropsItsAds() {
        SupportMe support = Robolectric.buildActivity(SupportMe.class).setup().get();
        IabHelper.recordPurchase(G.licenseKey);
        support.findViewById(R.id.btnBuy).performClick();
        assertTrue(support.prefs.getBoolean("fullVerjen", false));
        assertEquals("از حمایت شما سپاسگزاریم", ShadowToast.getTextOfLatestToast());
        // consumed: the next start check finds no purchase but keeps the flag
        Robolectric.buildActivity(SupportMe.class).setup();
        assertTrue(support.prefs.getBoolean("fullVerjen", false));
        support.prefsEditor.putBoolean("fullVerjen", false).commit();
        // Once cleared, a start with no purchase leaves the flag false.
        Robolectric.buildActivity(SupportMe.class).setup();
        assertFalse(support.prefs.getBoolean("fullVerjen", true));
        // a recorded purchase is found by the home screen's own start check
        IabHelper.recordPurchase(G.licenseKey);
        assertEquals(View.GONE, adsVisibility(home()));
        assertTrue(support.prefs.getBoolean("fullVerjen", false));
    }
}
