/*
 * Application subclass whose static fields link the screens, the tasks and the push service. It
 * also creates the main-thread handler that background tasks use to get back to the UI.
 */
package ir.alrarex.doaaye.arafeh;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

/**
 * The application: holds the globals that the screens, tasks and the push service share.
 */
public class G extends Application {

    public static Activity currentActivity;
    /**
     * Created in onCreate on the main thread, so every post runs there; it stays null until the
     * application has been created.
     */
    public static Handler handler;
    public static boolean suspended;
    public static boolean fullBuild = false;
    // the market's product id of the full (ad-free) version
    public static String licenseKey = "full_version";
    public static ActivityPush currentPushActivity;
    public static String sourceText = "https://example.com/arafeh-source";
    public static String emailText = "support@example.com";
    public static String contactText = "\u0628\u0631\u0627\u06cc \u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0645\u0627 \u0627\u06cc\u0645\u06cc\u0644 \u0628\u0641\u0631\u0633\u062a\u06cc\u062f";

    /**
     * For a task that shows something: off the main thread it waits millis, posts itself to the
     * main thread and answers true; on the main thread it answers false, so the task goes on.
     */
    static boolean postedAfter(Runnable task, long millis) {
        // Example: FullAdTask started on a new thread first sleeps 1500 ms and reposts; its second
        // run is on the main thread, gets false and goes on.
        if (Looper.myLooper() == Looper.getMainLooper())
            return false;
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // An interrupted sleep still posts the task, only sooner.
            e.printStackTrace();
        }
        handler.post(task);
        return true;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        handler = new Handler();
    }
}
