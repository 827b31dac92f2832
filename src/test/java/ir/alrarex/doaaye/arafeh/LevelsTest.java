package ir.alrarex.doaaye.arafeh;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.ListView;
import android.widget.TextView;

import com.update.service.UpdateServiceStub;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class LevelsTest extends AppTest {

    final String pkg = RuntimeEnvironment.getApplication().getPackageName();
    final UpdateServiceStub market = new UpdateServiceStub();

    @Before
    public void reset() {
        activityLevel.adPlayShown = false;
        activityLevel.titlePending = false;
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.farsitel.bazaar.service.UpdateCheckService.BIND").setPackage("com.farsitel.bazaar"),
                new ComponentName("com.farsitel.bazaar", "UpdateCheckService"), market);
    }

    /** level|title|text lines of the shipped file whose level is given. */
    private static List<String[]> subjects(String level) throws Exception {
        List<String[]> found = new ArrayList<>();
        for (String line : new String(RuntimeEnvironment.getApplication().getResources()
                .openRawResource(R.raw.subjects).readAllBytes(), "UTF-8").split("\n"))
            if (line.startsWith(level + "|"))
                found.add(line.split("\\|"));
        return found;
    }

    private static Catalog catalog(Intent intent) {
        return Robolectric.buildActivity(Catalog.class, intent).setup().get();
    }

    @Test
    public void eachLevelButtonOpensItsLevelsSubjectsAndExitFinishes() throws Exception {
        int[] buttons = {R.id.btnLevel1, R.id.btnLevel2, R.id.btnLevel3};
        for (int level = 1; level <= 3; level++) {
            activityLevel screen = Robolectric.buildActivity(activityLevel.class).setup().get();
            screen.findViewById(buttons[level - 1]).performClick();
            assertEquals(level, screen.prefs.getInt("finalLevelClicked", 0));
            assertTrue(activityLevel.titlePending);
            Intent opened = shadowOf(screen).getNextStartedActivity();
            assertEquals(Catalog.class.getName(), opened.getComponent().getClassName());
            ListView list = catalog(opened).findViewById(R.id.lstSubjects);
            List<String[]> expected = subjects("" + level);
            assertEquals(expected.size(), list.getCount());
            for (int i = 0; i < expected.size(); i++)
                assertEquals(expected.get(i)[1], list.getItemAtPosition(i));
        }
        activityLevel screen = Robolectric.buildActivity(activityLevel.class).setup().get();
        screen.prefsEditor.putInt("OutTime", 1000).commit();
        screen.findViewById(R.id.btnExit).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(ActivityEnhanced.totalMinutes, screen.prefs.getInt("OutTime", 0));
    }

    @Test
    public void aSubjectOpensItsText() throws Exception {
        String[] subject = subjects("2").get(1);
        Catalog catalog = catalog(new Intent().putExtra("LEVELNUMBER", 2));
        catalog.prefsEditor.putBoolean("NightSound", true).commit();
        shadowOf((ListView) catalog.findViewById(R.id.lstSubjects)).performItemClick(1);
        assertTrue(catalog.clickSound.isPlaying());
        assertEquals(subject[1], catalog.prefs.getString("finallCatalog", null));
        Intent opened = shadowOf(catalog).getNextStartedActivity();
        TextOfSubject text = Robolectric.buildActivity(TextOfSubject.class, opened).setup().get();
        assertEquals(subject[1], ((TextView) text.findViewById(R.id.txtSubjectTitle)).getText().toString());
        assertEquals(subject[2], ((TextView) text.findViewById(R.id.txtSubjectText)).getText().toString());
    }

    private static Dialog levelsDialog() {
        int shown = ShadowDialog.getShownDialogs().size();
        Robolectric.buildActivity(activityLevel.class).setup();
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        return dialogs.size() > shown ? dialogs.get(shown) : null;
    }

    @Test
    public void updateDialogShowsAtMostEvery72HoursAndOpensTheMarket() {
        market.setVersionCode(pkg, 2);
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("Prefs", 0);
        // 71 hours after the last show: tried again if the hour turns while the screen is built
        int hour;
        Dialog early;
        do {
            ActivityEnhanced.refreshTime();
            hour = ActivityEnhanced.totalHours;
            prefs.edit().putInt("finallHourUpdaeDialogShowed", hour - 71).commit();
            early = levelsDialog();
            ActivityEnhanced.refreshTime();
        } while (ActivityEnhanced.totalHours != hour);
        assertNull(early);
        prefs.edit().putInt("finallHourUpdaeDialogShowed", ActivityEnhanced.totalHours - 72).commit();
        Dialog update = levelsDialog();
        assertTrue(update.isShowing());
        assertEquals(ActivityEnhanced.totalHours, prefs.getInt("finallHourUpdaeDialogShowed", 0));
        assertNull(levelsDialog());

        update.findViewById(R.id.other_application).performClick();
        assertFalse(update.isShowing());
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("bazaar://details?id=" + pkg, store.getDataString());
        assertEquals("com.farsitel.bazaar", store.getPackage());
        // back from the market: thanked once
        Dialog thanks = levelsDialog();
        assertTrue(thanks.isShowing());
        thanks.findViewById(R.id.other_application).performClick();
        assertFalse(thanks.isShowing());
        assertNull(levelsDialog());

        market.setVersionCode(pkg, 0);
        prefs.edit().putInt("finallHourUpdaeDialogShowed", 0).commit();
        assertNull(levelsDialog());
        market.setVersionCode(pkg, 2);
        prefs.edit().putBoolean("updateDialog", false).commit();
        assertNull(levelsDialog());
    }
}
