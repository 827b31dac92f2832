/*
 * Shared base of the screens, holding state that every screen sees. Each onCreate reopens the
 * "Prefs" file and each onCreate or onResume records the current screen in G.currentActivity and
 * recomputes the clock fields. Those fields are static, so any class can read them after the first
 * screen is created. Network work goes through sendEvent, which starts a new thread, and
 * downloadBitmap, which blocks the caller.
 */
package ir.alrarex.doaaye.arafeh;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.os.Bundle;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;

/**
 * Base of every screen: the "Prefs" file, the clock, stats events, image downloads and the values
 * the config server sent.
 */
public class ActivityEnhanced extends Activity {

    /**
     * Static and assigned in onCreate, so they stay null until the first screen is created; every
     * screen opens the same file, so the reassignment never changes what is read.
     */
    public static SharedPreferences prefs;
    public static SharedPreferences.Editor prefsEditor;
    public static int hourOfDay, totalMinutes, totalHours;
    public static String currentTime;
    // the config server's last reply, and the values of it that the about page shows
    public static String serverResponse;
    public static int serverShow, serverRepeat, releasePushCode;

    /**
     * Same formula as ActivityLogo.updateTime(), so stored minute and hour counts stay comparable.
     */
    public static void refreshTime() {
        Calendar calendar = Calendar.getInstance();
        hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
        int month = calendar.get(Calendar.MONTH) + 1;
        // Months count as 30 days and years as 365; for example, month 3 adds 3*60*24*30 = 129600
        // minutes and 14:05 adds 14*60+5 = 845.
        totalMinutes = calendar.get(Calendar.YEAR) * 60 * 24 * 365 + month * 60 * 24 * 30
                + calendar.get(Calendar.DAY_OF_MONTH) * 60 * 24 + hourOfDay * 60 + calendar.get(Calendar.MINUTE);
        // Integer division truncates, so a totalMinutes of 125 gives totalHours 2.
        totalHours = totalMinutes / 60;
        currentTime = calendar.get(Calendar.YEAR) + "/" + month + "/" + calendar.get(Calendar.DAY_OF_MONTH)
                + " " + hourOfDay + ":" + calendar.get(Calendar.MINUTE);
    }

    public void sendEvent(String name, String value) {
        // A new thread for every event, so the caller never waits on the network and the events
        // are not ordered among themselves.
        new Thread(new StatsPostRunnable(this, name, value)).start();
    }

    /**
     * Only checks that an active network exists.
     */
    boolean isNetworkAvailable() {

        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

        // getActiveNetworkInfo answers null when there is no default network, which is the only
        // case that gives false here.
        return connectivityManager.getActiveNetworkInfo() != null;
    }

    /**
     * Blocks until the download ends, so it must not run on the main thread; it answers null on
     * any exception and also when BitmapFactory cannot decode the bytes.
     */
    public Bitmap downloadBitmap(String url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            InputStream in = conn.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // In finally, so the connection is released both after a success and after an
            // exception.
            if (conn != null)
                conn.disconnect();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate and again in onResume, so it follows whichever screen came to the front
        // last; other classes build dialogs on it.
        G.currentActivity = this;
        prefs = getSharedPreferences("Prefs", MODE_PRIVATE);
        prefsEditor = prefs.edit();
        refreshTime();
    }

    @Override
    protected void onResume() {
        super.onResume();
        G.currentActivity = this;
        refreshTime();
    }
}
