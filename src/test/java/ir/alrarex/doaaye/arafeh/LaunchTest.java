package ir.alrarex.doaaye.arafeh;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LaunchTest extends AppTest {

    @Test
    public void launcherCountsTheEntryAndOpensHomeAfterItsTimer() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityLogo logo = Robolectric.buildActivity(ActivityLogo.class, launcher).setup().get();
        assertEquals(1, logo.prefs.getInt("enterNumber", 0));
        assertEquals(ActivityLogo.totalHours, logo.prefs.getInt("subHourInstall", 0));
        shadowOf(logo.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertNull(shadowOf(logo).getNextStartedActivity());
        shadowOf(logo.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(HomePage.class.getName(), shadowOf(logo).getNextStartedActivity().getComponent().getClassName());
        settle(500);
        assertTrue(server.posts().contains("enter=1"));
    }

    @Test
    public void laterEntriesWaitHalfASecond() {
        ActivityLogo first = Robolectric.buildActivity(ActivityLogo.class).setup().get();
        int installHour = first.prefs.getInt("subHourInstall", 0);
        first.prefsEditor.putInt("subHourInstall", installHour - 5).commit();
        ActivityLogo second = Robolectric.buildActivity(ActivityLogo.class).setup().get();
        assertEquals(2, second.prefs.getInt("enterNumber", 0));
        assertEquals(installHour - 5, second.prefs.getInt("subHourInstall", 0));
        shadowOf(second.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(HomePage.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
    }
}
