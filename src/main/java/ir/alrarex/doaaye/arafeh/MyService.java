/*
 * Runs a background Android service that turns a server-supplied JSON object into notifications or
 * full-screen push activities. onCreate opens the "Prefs" store, registers a runtime receiver for
 * screen events and starts a polling thread. applyServerSettings copies values from the static
 * serverData object into static fields and preferences. loadAndShowPushes walks the numbered
 * per-package entries and then the "ALL." entries, passes each through time, install, operator,
 * call and usage gates, and sends the ones that pass to showNotification. State is shared through
 * public static fields and the "Prefs" preferences, so onCreate must have run and serverData must
 * be set before those methods are called.
 */
package ir.alrarex.doaaye.arafeh;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.util.TypedValue;
import android.widget.RemoteViews;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A started service only: it returns no binder, and its work runs on threads it spawns rather than
 * in lifecycle callbacks.
 */
public class MyService extends Service {

    /**
     * Server-supplied counters and limits written by applyServerSettings. Each keeps its previous
     * value, or 0 before the first read, when its JSON key is missing, because every read has its
     * own catch.
     */
    public static int pushNotificationCount, firstClickBanner, counterEnterTime, startPushPermissionTime, endPushPermissionTime, defaultCounterEnterTime,
            freeComeFromServerCount, subjectsTotalLevel1;
    /**
     * Public static so that the runnables and activities outside this class can read and write
     * them without a reference to the service instance.
     */
    public static String pendingToastText, response;
    public static int pendingToastCount;
    /**
     * Feature switches copied from serverData. pushNotificationOn and pushOnForNew must both be
     * true before loadAndShowPushes reads any push entry at all.
     */
    public static boolean clickBannerEnabled, pushOnForNew, timeRestrictionOnForAll, pushNotificationOn, clickBannerOnForPackage,
            timeRestrictionOnForPackage, sleepBeforePush, freeFromServer, soundPushOn;
    /**
     * deferTimePushAfterInstall is added to the stored "subHourInstall" hour, so a push is held
     * back until that many hours have passed since install, unless an administry preference
     * overrides the wait.
     */
    public static int deferTimePushAfterInstall, releaseTimePushCode;
    /**
     * serverAddress also acts as a gate: applyServerSettings reads the remaining settings only
     * when it is non-null.
     */
    public static String dialogFirstShowText, dialogFirstShowButtonText, serverAddress, otherApplicationPackageName, unusedText;
    /**
     * Assigned in onCreate and null before it, so any static use from other classes must wait
     * until the service has been created. Every later read and commit in this class goes through
     * these two fields.
     */
    public static SharedPreferences prefs;
    public static SharedPreferences.Editor prefsEditor;
    /**
     * Parsed configuration that applyServerSettings and loadAndShowPushes read by key. It is never
     * assigned in this class, so it must be set from outside before either method runs, or they
     * fail on a null reference.
     */
    public static JSONObject serverData;
    /**
     * pushDeliver decides whether a shown push is recorded and reported with a "getPush" event.
     */
    public static boolean screenOnEco, pushDeliver;
    /**
     * Replaced with a new ServiceCallback bound to the current instance each time onCreate runs.
     */
    public static PromoCallback stateListener;
    /**
     * Stays null if registration failed, which lets onDestroy skip unregistering.
     */
    private receiverScreen screenReceiver;
    /**
     * Started in onCreate and interrupted in onDestroy. The interrupt only sets the thread's flag,
     * so the runnable has to check that flag or sleep for it to stop.
     */
    private Thread pollingThread;

    /**
     * Snapshot fields filled by refreshTime. They are shared statics, so a call from any thread
     * overwrites the values that other readers see.
     */
    public static Calendar calendar;
    /**
     * totalHours is the clock that every push window is compared against: startTime, EndTime, the
     * permission window, subHourInstall and finallCallHour are all in this hour count.
     */
    public static int millisecond, second, minute, hour, dayOfMonth, month, year, totalMinutes, totalHours, timeForSleepPush,
            pushNotificationLimit,
            repeatBannerClick, startTimeBannerOrderByInternet, endTimeBannerOrderByInternet, allFirstClickBanner, allRepeatBannerClick, allStartTimeBannerOrder, allEndTimeBannerOrder;
    /**
     * Parallel lists for the per-package pass. Index i-1 holds the fields of push number i, so all
     * of them must be cleared together before each pass.
     */
    public static ArrayList<String> titleNotificationList = new ArrayList<String>(), descriptionNotificationList = new ArrayList<String>(), packageNotificationList = new ArrayList<String>();
    public static ArrayList<Integer> counterList = new ArrayList<Integer>();
    public static ArrayList<Boolean> deletedList = new ArrayList<Boolean>();
    public static ArrayList<Integer> startTimeList = new ArrayList<Integer>(), endTimeList = new ArrayList<Integer>();
    public static ArrayList<Boolean> bazarOrInternetList = new ArrayList<Boolean>();
    /**
     * Parallel lists for the "ALL." pass, indexed the same way and cleared by clearPushLists.
     */
    public static ArrayList<String> allTitleNotificationList = new ArrayList<String>(), allDescriptionNotificationList = new ArrayList<String>(),
            allPackageNotificationList = new ArrayList<String>();
    public static ArrayList<Integer> allCounterList = new ArrayList<Integer>();
    public static ArrayList<Boolean> allDeletedList = new ArrayList<Boolean>();
    public static ArrayList<Integer> allStartTimeList = new ArrayList<Integer>(), allEndTimeList = new ArrayList<Integer>();
    public static ArrayList<Boolean> allBazarOrInternetList = new ArrayList<Boolean>();
    /**
     * Shared by both passes: the per-package pass appends first, then the ALL pass appends after
     * it, so these two lists are not indexed by i-1 in the second pass.
     */
    public static ArrayList<String> iconAddressList = new ArrayList<String>();
    public static ArrayList<Boolean> screenOnEcoList = new ArrayList<Boolean>();

    /**
     * Rebuilds the time fields from the device clock in local time and derives two flat counters.
     * Callers run it before comparing anything against totalHours or totalMinutes.
     */
    public static void refreshTime() {
        calendar = Calendar.getInstance();
        millisecond = calendar.get(Calendar.MILLISECOND);
        second = calendar.get(Calendar.SECOND);
        minute = calendar.get(Calendar.MINUTE);
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar months start at 0, so one is added to give 1 for January.
        month = calendar.get(Calendar.MONTH) + 1;
        year = calendar.get(Calendar.YEAR);

        // Treats every year as 365 days and every month as 30 days, which gives a single
        // increasing number for ordering and gaps but not a true elapsed count. For example, 14:30
        // contributes 14*60+30 = 870 minutes. The year term is year*525600, which stays inside int
        // range only while year is below about 4000.
        totalMinutes = (year * 365 * 24 * 60) + (month * 30 * 24 * 60) + (dayOfMonth * 24 * 60) + (hour * 60) + minute;
        // Same formula in hours. The same hour one day later adds exactly 24, and the next hour on
        // the same day adds 1.
        totalHours = (year * 365 * 24) + (month * 30 * 24) + (dayOfMonth * 24) + hour;
    }

    /**
     * Returning null means any client that tries to bind gets no interface. The service is only
     * started.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onStart(Intent intent, int startId) {

    }

    @Override
    public void onCreate() {
        // The preferences must be opened first, because the receiver, the callback and the polling
        // thread can all reach the static prefs and prefsEditor fields.
        prefs = getSharedPreferences("Prefs", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        // Registered at runtime because the screen on and off broadcasts are only delivered to
        // receivers registered in code, not to ones declared in the manifest.
        registerScreenReceiver();
        createStateListener();
        // Runs last, so the polling thread starts only after prefs, the receiver and stateListener
        // are in place.
        startBackgroundThread();
    }

    
    @Override
    public void onDestroy() {
        // The null check covers a failed registration, because unregistering a receiver that was
        // never registered throws IllegalArgumentException.
        if (screenReceiver != null)
            unregisterReceiver(screenReceiver);
        pollingThread.interrupt();
    }

    /**
     * Keeps the Thread in pollingThread so that onDestroy can interrupt it. The runnable receives
     * this service instance.
     */
    private void startBackgroundThread() {
        pollingThread = new Thread(new PollingRunnable(this));
        pollingThread.start();
    }

    /**
     * Listens for screen on, screen off and user unlock (USER_PRESENT). Any exception is
     * swallowed, and screenReceiver is assigned only after registerReceiver returns, so a failure
     * leaves it null.
     */
    private void registerScreenReceiver() {
        try {
            IntentFilter screenIntents = new IntentFilter(Intent.ACTION_SCREEN_ON);
            screenIntents.addAction(Intent.ACTION_USER_PRESENT);
            screenIntents.addAction(Intent.ACTION_SCREEN_OFF);
            receiverScreen receiver = new receiverScreen();
            registerReceiver(receiver, screenIntents);
            screenReceiver = receiver;
        } catch (Exception e) {
        }
    }

    /**
     * Stores the callback in a static field, which keeps a reference to this instance until the
     * next onCreate replaces it.
     */
    private void createStateListener() {
        stateListener = new ServiceCallback(this);
    }

    /**
     * Returns true whenever the system reports any active network. It does not check whether that
     * network is actually connected or can reach the server.
     */
    final boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network, and that is the only
        // case treated as offline.
        return activeNetworkInfo != null;
    }

    /**
     * Blocking download of an image. It must be called off the main thread, since network access
     * there throws NetworkOnMainThreadException.
     */
    public Bitmap downloadBitmap(String url) {
        Bitmap bm = null;
        HttpURLConnection conn = null;
        try {
            URL aURL = new URL(url);
            conn = (HttpURLConnection) aURL.openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            // decodeStream returns null when the bytes are not a decodable image, so callers get
            // null both for a bad image and for an IOException.
            bm = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Runs on success and on failure, so the connection is released in both cases.
            if (conn != null)
                conn.disconnect();
        }
        // A null result means "no bitmap". Callers must handle it.
        return bm;
    }

    /**
     * Copies configuration out of serverData into static fields and the "Prefs" store. Each key
     * sits in its own try, so a missing or mistyped key, which makes org.json throw JSONException,
     * only skips that one value. serverData must be non-null before this is called.
     */
    protected void applyServerSettings() {
        try {
            // The key is this app's package name plus ".AdresOfServer". If it is absent,
            // serverAddress keeps whatever value it had before, and on a first run that is null,
            // which skips everything inside the later gate.
            serverAddress = serverData.getString(getApplication().getPackageName() + ".AdresOfServer");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        try {
            // The value is in milliseconds and is capped at one hour before it is stored: for
            // example, 5,400,000 from the server is saved as 3,600,000. The uncapped value stays
            // in the static field.
            timeForSleepPush = serverData.getInt("ALL_timeForSleepPush_e");
            if (timeForSleepPush >= 60 * 60 * 1000) {
                prefsEditor.putInt("ALL_timeForSleepPush", 60 * 60 * 1000);
            } else {
                prefsEditor.putInt("ALL_timeForSleepPush", timeForSleepPush);
            }
            prefsEditor.commit();
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        try {
            // The offline sleep is capped at two hours, 7,200,000 ms. A value of exactly 7,200,000
            // also takes the capped branch, with the same result.
            if (serverData.getInt("ALL_timeForSleepPush_offline") >= 60 * 60 * 1000 * 2) {
                prefsEditor.putInt("ALL_timeForSleepPush_offline", 60 * 60 * 1000 * 2);
            } else {
                prefsEditor.putInt("ALL_timeForSleepPush_offline", serverData.getInt("ALL_timeForSleepPush_offline"));
            }
            prefsEditor.commit();
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        // Everything below runs only when a server address is known, whether it came from this
        // call or an earlier one.
        if (serverAddress != null) {
            try {
                // Values written to prefs rather than to static fields persist across process
                // restarts and can be read by other components through the "Prefs" store.
                prefsEditor.putBoolean("Pro_app_on", serverData.getBoolean("Pro_app_on"));
                prefsEditor.commit();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                // Read later in loadAndShowPushes: when it is false, shown pushes are neither
                // recorded nor reported.
                pushDeliver = serverData.getBoolean("push_deliver");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                screenOnEco = serverData.getBoolean("ScreanOnEco");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                pushOnForNew = serverData.getBoolean("ALL_Push_Notification_ON_forNew");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                // The ALL pass in loadAndShowPushes reads its loop bound directly from the same
                // key rather than from this field.
                pushNotificationLimit = serverData.getInt("ALL_numberOfPushNotification");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                timeRestrictionOnForAll = serverData.getBoolean("ALL.Notification.Acording.time.ON");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                // startPushPermissionTime and endPushPermissionTime are compared with totalHours,
                // so they are hour counts in the refreshTime scale and not hours of the day.
                startPushPermissionTime = serverData.getInt("ALL.startTimePermitionPushNotification");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                endPushPermissionTime = serverData.getInt("ALL.endTimePermitionPushNotification");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                sleepBeforePush = serverData.getBoolean("ALL.sleepBeforPushe");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                soundPushOn = serverData.getBoolean("ALL_Sound_pussh_boolean");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                clickBannerEnabled = serverData.getBoolean("ALL.clickBanerOn");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                // The "ALL." keys are global to every app reading this configuration, while the
                // keys prefixed with the package name apply only to this app.
                allFirstClickBanner = serverData.getInt("ALL.firstClickBaner");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                allRepeatBannerClick = serverData.getInt("ALL.repeatBanerClick");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                allStartTimeBannerOrder = serverData.getInt("ALL.startTimeBanerOrderByInternet");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                allEndTimeBannerOrder = serverData.getInt("ALL.EndTimeBanerOrderByInternet");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                // A negative value here makes loadAndShowPushes fall back to the per-package
                // counterEnterTime.
                defaultCounterEnterTime = serverData.getInt("ALL.timeForCunterEnterAbane");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                dialogFirstShowText = serverData.getString("txt_dialog_first_show");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                dialogFirstShowButtonText = serverData.getString("button_of_txt_dialog_first_show");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                otherApplicationPackageName = serverData.getString("other_application_packageName");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                // Several settings are looked up under this app's package name, so one server
                // document can hold values for many packages side by side.
                freeFromServer = serverData.getBoolean(getApplication().getPackageName() + ".freeFromServer");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                freeComeFromServerCount = serverData.getInt(getApplication().getPackageName() + ".numberOfFreeComeFromeServer");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                timeRestrictionOnForPackage = serverData.getBoolean(getApplication().getPackageName() + ".NotificationAcordingTimeON");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                counterEnterTime = serverData.getInt(getApplication().getPackageName() + ".timeForCunterEnterAbane");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                clickBannerOnForPackage = serverData.getBoolean(getApplication().getPackageName() + ".clickBanerOn");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                firstClickBanner = serverData.getInt(getApplication().getPackageName() + ".firstClickBaner");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                repeatBannerClick = serverData.getInt(getApplication().getPackageName() + ".repeatBanerClick");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                startTimeBannerOrderByInternet = serverData.getInt(getApplication().getPackageName() + ".startTimeBanerOrderByInternet");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                endTimeBannerOrderByInternet = serverData.getInt(getApplication().getPackageName() + ".EndTimeBanerOrderByInternet");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                pushNotificationOn = serverData.getBoolean(getApplication().getPackageName() + ".PushNotificationON");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                pushNotificationCount = serverData.getInt(getApplication().getPackageName() + ".numberOfPushNotification");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                subjectsTotalLevel1 = serverData.getInt(getApplication().getPackageName() + ".Subjects_total_number_level1");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                // An hour offset added to "subHourInstall" when loadAndShowPushes checks whether
                // enough time has passed since install.
                deferTimePushAfterInstall = serverData.getInt("deferencTimePushToInstall_just_new_app_get_push");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // All three keys are stored before any check. If any one is missing, the whole block,
            // including the check below, is skipped.
            try {
                prefsEditor.putString("verjenOfFozoolPush", serverData.getString("verjenOfFozoolPush"));
                prefsEditor.putInt("startTimeOfFozulPush", serverData.getInt("startTimeOfFozulPush"));
                prefsEditor.putInt("entdTimeOfFozoolPush", serverData.getInt("entdTimeOfFozoolPush"));
                prefsEditor.commit();
                try {
                    // Passes when the stored version string contains either this app's versionName
                    // or "free", and the install hour lies inclusively between the stored start
                    // and end. The getString calls cannot return null here because the values were
                    // just committed.
                    if ((prefs.getString("verjenOfFozoolPush", null).contains(getPackageManager().getPackageInfo(getPackageName(), 0).versionName)
                            || prefs.getString("verjenOfFozoolPush", null).contains("free"))
                            && prefs.getInt("subHourInstall", 0) >= prefs.getInt("startTimeOfFozulPush", 0)
                            && prefs.getInt("subHourInstall", 0) <= prefs.getInt("entdTimeOfFozoolPush", 0)) {
                        // When set, this flag holds back the normal install-delay route in
                        // loadAndShowPushes, leaving only the "Administry" override.
                        prefsEditor.putBoolean("onOrOfFozoolPushFromServer", serverData.getBoolean("onOrOfFozoolPushFromServer"));
                        prefsEditor.commit();
                        // report to the server only once
                        if (prefs.getBoolean("onOrOfFozoolPushFromServer", false) && !prefs.getBoolean("sayTaleToServer", false)) {
                            // "sayTaleToServer" is set only after the event thread has started,
                            // and it is never reset in this class, so the event goes out at most
                            // once per install.
                            sendServerEvent("FozoolPushGetInTale", getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
                            prefsEditor.putBoolean("sayTaleToServer", true);
                            prefsEditor.commit();
                        }
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                releaseTimePushCode = serverData.getInt("codeForRealeasTimePushe");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                // The if/else stores the same boolean that was read. A missing key leaves the
                // earlier stored value untouched.
                if (serverData.getBoolean("adPlayVideo")) {
                    prefsEditor.putBoolean("adPlayVideo", true);
                } else {
                    prefsEditor.putBoolean("adPlayVideo", false);
                }
                prefsEditor.commit();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                if (serverData.getBoolean("adPlayVideoForc")) {
                    prefsEditor.putBoolean("adPlayVideoForc", true);
                } else {
                    prefsEditor.putBoolean("adPlayVideoForc", false);
                }
                prefsEditor.commit();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                prefsEditor.putString("adPlayVideopTxt", serverData.getString("adPlayVideopTxt"));
                prefsEditor.commit();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                prefsEditor.putInt("adPlayDiferencShowTime", serverData.getInt("adPlayDiferencShowTime"));
                prefsEditor.commit();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                prefsEditor.putInt("adPlayShowAfter", serverData.getInt("adPlayShowAfter"));
                prefsEditor.commit();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                prefsEditor.putInt("adPlayDeferencTimeOfInstall", serverData.getInt("adPlayDeferencTimeOfInstall"));
                prefsEditor.commit();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                prefsEditor.putString("adPlayVideoButton", serverData.getString("adPlayVideoButton"));
                prefsEditor.commit();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                if (serverData.getBoolean("magnet_video_On")) {
                    prefsEditor.putBoolean("magnet_video_On", true);
                } else {
                    prefsEditor.putBoolean("magnet_video_On", false);
                }
                prefsEditor.commit();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                if (serverData.getBoolean("magnet_Baner_On")) {
                    prefsEditor.putBoolean("magnet_Baner_On", true);
                    prefsEditor.commit();
                } else {
                    prefsEditor.putBoolean("magnet_Baner_On", false);
                    prefsEditor.commit();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Boolean flags stored directly under the same or similar preference keys, for other
            // components to read. Each one keeps its old value if its key is absent.
            try {
                prefsEditor.putBoolean("updateDialog", serverData.getBoolean("updateDialog"));
                prefsEditor.commit();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                prefsEditor.putBoolean("clickYab_Baner_On", serverData.getBoolean("clickYab_Baner_On_for_new_app"));
                prefsEditor.commit();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                prefsEditor.putBoolean("secondHemaytaActivity", serverData.getBoolean("secondHemaytaActivity"));
                prefsEditor.commit();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                // These three are stored under preference keys that differ from the JSON keys they
                // come from, so readers must use the preference names on the left.
                prefsEditor.putBoolean("finall_magnet_Baner_On", serverData.getBoolean("fi_mag_On_e1"));
                prefsEditor.commit();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                prefsEditor.putBoolean("finall_clickYab_Baner_On_for_new_app", serverData.getBoolean("fi_clickY_On_e1"));
                prefsEditor.commit();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                prefsEditor.putBoolean("finall_adad_On_for_new_app_e1", serverData.getBoolean("fi_adad_e1"));
                prefsEditor.commit();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                prefsEditor.putBoolean("idea_on", serverData.getBoolean("idea_on"));
                prefsEditor.commit();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Refreshes totalHours before the once-per-hour check below.
            refreshTime();
            // The operator must have been stored as exactly "Android". The hour check allows one
            // report per hour: if the last report was at totalHours 100, the next one can go at
            // 101 or later.
            try {
                // report an "Android" operator to the server at most once per hour
                if (serverData.getBoolean("chechAndroidOperator") && prefs.getString("operatorName", null) != null
                        && prefs.getString("operatorName", null).equals("Android")
                        && totalHours >= prefs.getInt("finalalAndroidOperatorSayToServer", 0) + 1) {
                    // The time is read again and stored immediately, so the hour limit applies
                    // even if sending the event fails later.
                    refreshTime();
                    prefsEditor.putInt("finalalAndroidOperatorSayToServer", totalHours);
                    prefsEditor.commit();
                    try {
                        // The event value is the versionName followed by the local
                        // year/month/day/hour taken from the fields refreshTime just filled.
                        sendServerEvent("Andrid_Operator_is_living_in",
                                "verjen is " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName + " " + year
                                        + "/" + month + "/" + dayOfMonth + "/" + hour);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Does nothing without an active network. Otherwise the push type goes to a
     * ConfigFetchRunnable on a new thread, so the caller never blocks.
     */
    public void checkPushesOfType(int externalPushType) {

        if (isNetworkAvailable()) {
            new Thread(new ConfigFetchRunnable(this, externalPushType)).start();
        }

    }

    /**
     * Fire-and-forget: a new thread is started for every event and nothing is returned to the
     * caller.
     */
    public void sendServerEvent(String eventName, String eventValue) {
        new Thread(new EventSendTask(this, eventName, eventValue)).start();
    }

    /**
     * Shows, cancels or schedules one push from its already resolved fields. pushOrdialog picks a
     * system notification (true) or an ActivityPush screen (false), and the cancel flags turn
     * either path into a removal. Work that needs the network or a delay is handed to a thread.
     */
    public void showNotification(String text, String title, String appPackageName, String btnDialog, boolean bazzarOrInternet,
                                 boolean soundOn, boolean lightOnNotification, String bitmapIconAddress,
                                 int titleSize, int descriptionSize, String titleNotificationColor, String descriptionNotificationColor, String pushBackgrounColorNameOfRaw,
                                 boolean pushOrdialog, String btnDialogString, boolean Direct, boolean fullPictureBoolean,
                                 String setDataintent, String setPackageintent,
                                 boolean BigNotification, String BigtitleNotification, String BigDescription1, String BigDescription2,
                                 int BigPriority, String BigPictureName,
                                 boolean canceled_e,
                                 // for named file for cancel
                                 int numberNameFile,
                                 // true for forPackeg : false for forAll
                                 boolean forPackeg,
                                 // for cancel
                                 boolean cancellAllNotification_e,
                                 // receive push for all phone state
                                 boolean receivedInEveryPhonState,
                                 // open ActivityLogo instead of the target
                                 boolean Open_close_softBoolean,
                                 int minimumDiferrentTime,
                                 // toast message
                                 String toatsPm_e,
                                 // toast lenght
                                 int toatsPmLenght_e,
                                 // security
                                 String securityOfPackage,
                                 boolean dialog,
                                 // put extra value
                                 String putExtra,
                                 // show in huawei
                                 boolean huaweiGet) {
        // Copies "EcoNumber" into prefs on every call, before any other step. A missing key only
        // skips the copy.
        try {
            prefsEditor.putString("EcoNumber", serverData.getString("EcoNumber"));
            prefsEditor.commit();
        } catch (JSONException e2) {
            e2.printStackTrace();

        }
        // When the "huawei" preference is set, only pushes with huaweiGet true continue. Otherwise
        // everything below is skipped, including cancels.
        boolean showHuawei = true;
        if (prefs.getBoolean("huawei", false)) {
            if (huaweiGet) {
            } else {
                showHuawei = false;
            }
        }
        if (showHuawei) {
            // The tap target is chosen once and used only by the notification paths. The dialog
            // path passes the raw fields to ActivityPush instead.
            Intent myIntent;
            if (!Open_close_softBoolean) {
                // True builds a store deep link for appPackageName and pins the store package.
                // False treats appPackageName as a web address or URI.
                if (bazzarOrInternet) {
                    myIntent = new Intent(Intent.ACTION_VIEW);
                    myIntent.setData(Uri.parse("bazaar://details?id=" + appPackageName));
                    myIntent.setPackage("com.farsitel.bazaar");
                } else {
                    myIntent = new Intent(Intent.ACTION_VIEW);
                    if (appPackageName.substring(0, 3).equals("www")) {
                        myIntent.setData(Uri.parse("http://" + appPackageName));
                    } else {
                        myIntent.setData(Uri.parse(appPackageName));
                    }
                }
                // A setPackageintent of three or more characters overrides both the data and the
                // package chosen above, so the server can target any app with any URI.
                if (setPackageintent.length() >= 3) {
                    myIntent.setData(Uri.parse(setDataintent));
                    myIntent.setPackage(setPackageintent);
                }
            } else {
                // With Open_close_soft set, every other target field is ignored and the app's own
                // ActivityLogo opens instead.
                myIntent = new Intent(MyService.this, ActivityLogo.class);
            }
            NotificationManager notificationManager;
            Notification notification;
            // Math.random()*4 lies in [0,4), so adding 1 and truncating gives 1 to 4, which picks
            // one of the drawables icon_push1 to icon_push4.
            int random = (int) ((Math.random() * 4) + 1);
            // getIdentifier returns 0 when no such drawable exists.
            int icon_push = getResources().getIdentifier("icon_push" + String.valueOf(random), "drawable", getPackageName());
            if (pushOrdialog) {
                // The current time in milliseconds, truncated to an int, so two pushes shown in
                // the same millisecond share an id.
                int notificationId = (int) System.currentTimeMillis();
                // Cancel requests must not overwrite the stored id, because they need to read it
                // back to know which notification to remove.
                if (canceled_e) {

                } else {
                    // The slot is keyed by push number: per-package push 2 saves its id under
                    // "forPackegcanceled_2", and a later cancel for push 2 reads that key back.
                    if (forPackeg) {
                        prefsEditor.putInt("forPackegcanceled_" + String.valueOf(numberNameFile), notificationId);
                    } else {
                        prefsEditor.putInt("forAllcanceled_" + String.valueOf(numberNameFile), notificationId);
                    }
                    prefsEditor.commit();
                }
                // The large layout path needs API 16 or higher and the BigNotification flag. Older
                // devices and plain pushes fall through to the legacy Notification constructor
                // below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && BigNotification && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    // for notification larg enabled
                    notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    // cancelAll takes precedence over a single cancel. A single cancel uses the
                    // stored id, or 0 if none was saved.
                    if (canceled_e || cancellAllNotification_e) {
                        if (cancellAllNotification_e) {
                            notificationManager.cancelAll();
                        } else {
                            if (forPackeg) {
                                notificationManager.cancel(prefs.getInt("forPackegcanceled_" + String.valueOf(numberNameFile), 0));
                            } else {
                                notificationManager.cancel(prefs.getInt("forAllcanceled_" + String.valueOf(numberNameFile), 0));
                            }
                        }
                    } else {
                        // Picks the full-picture or the regular custom layout. Both must contain
                        // imgWall, title and text views.
                        final RemoteViews contentView;
                        if (fullPictureBoolean) {
                            contentView = new RemoteViews(getPackageName(), R.layout.custom_notification_full);
                        } else {
                            contentView = new RemoteViews(getPackageName(), R.layout.custom_notification);
                        }

                        // The background is looked up as a color resource by the name the server
                        // sent.
                        contentView.setImageViewResource(R.id.imgWall, getResources().getIdentifier(pushBackgrounColorNameOfRaw, "color", getPackageName()));
                        // Color.parseColor throws IllegalArgumentException for strings it cannot
                        // parse, so the server color fields must be values such as "#RRGGBB".
                        contentView.setTextColor(R.id.title, Color.parseColor(titleNotificationColor));
                        contentView.setTextColor(R.id.text, Color.parseColor(descriptionNotificationColor));
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            contentView.setTextViewTextSize(R.id.title, TypedValue.COMPLEX_UNIT_SP, titleSize);
                            contentView.setTextViewTextSize(R.id.text, TypedValue.COMPLEX_UNIT_SP, descriptionSize);
                        }
                        contentView.setTextViewText(R.id.title, title);
                        contentView.setTextViewText(R.id.text, text);


                        // The builder stays null below API 11, and its content, priority and
                        // ticker are set only from API 17 upward.
                        Notification.Builder builder = null;
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
                            builder = new Notification.Builder(getApplicationContext());
                        }
                        // Uses the Big title and descriptions for the builder's own text, while
                        // the custom view above keeps the ordinary title and text.
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            builder.setContentTitle(BigtitleNotification).setContentText(BigDescription1)
                                    .setSubText(BigDescription2)
                                    .setAutoCancel(true).setPriority(BigPriority).setAutoCancel(true).setTicker(title + "....");
                        }
                        // Looks up a dedicated small icon named "small_for_big_noti" instead of
                        // the random icon_push drawable.
                        int smallIcon = getResources().getIdentifier("small_for_big_noti", "drawable", getPackageName());
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
                            builder.setSmallIcon(smallIcon);
                        }
                        // hide the time of the push
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            builder.setShowWhen(false);
                        }
                        // The builder, the custom view and the intent are handed to a
                        // BigNotificationTask on its own thread together with the precomputed id
                        // and icon. The remaining steps for this notification happen there.
                        new Thread(new BigNotificationTask(this, bitmapIconAddress, BigPictureName, contentView, builder, icon_push, myIntent, title, text, lightOnNotification, soundOn, notificationManager, notificationId)).start();
                    }
                } else {
                    // The legacy path repeats the same cancel rules as the path above.
                    notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    if (canceled_e || cancellAllNotification_e) {
                        if (cancellAllNotification_e) {
                            notificationManager.cancelAll();
                        } else {
                            if (forPackeg) {
                                notificationManager.cancel(prefs.getInt("forPackegcanceled_" + String.valueOf(numberNameFile), 0));
                            } else {
                                notificationManager.cancel(prefs.getInt("forAllcanceled_" + String.valueOf(numberNameFile), 0));
                            }
                        }
                    } else {
                        // The ticker is the title followed by four dots, the same as in the
                        // builder path.
                        notification = new Notification(icon_push, title + "....", System.currentTimeMillis());
                        final RemoteViews contentView;
                        if (fullPictureBoolean) {
                            contentView = new RemoteViews(getPackageName(), R.layout.custom_notification_full);
                        } else {
                            contentView = new RemoteViews(getPackageName(), R.layout.custom_notification);
                        }
                        contentView.setImageViewResource(R.id.imgWall, getResources().getIdentifier(pushBackgrounColorNameOfRaw, "color", getPackageName()));
                        contentView.setTextColor(R.id.title, Color.parseColor(titleNotificationColor));
                        contentView.setTextColor(R.id.text, Color.parseColor(descriptionNotificationColor));
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            contentView.setTextViewTextSize(R.id.title, TypedValue.COMPLEX_UNIT_SP, titleSize);
                            contentView.setTextViewTextSize(R.id.text, TypedValue.COMPLEX_UNIT_SP, descriptionSize);
                        }
                        contentView.setTextViewText(R.id.title, title);
                        contentView.setTextViewText(R.id.text, text);
                        // Auto-cancel removes the notification when the user taps it.
                        notification.flags = Notification.FLAG_AUTO_CANCEL;
                        // Request code 0 is shared by every push, so two intents that match under
                        // filterEquals reuse the existing PendingIntent rather than creating a new
                        // one. FLAG_IMMUTABLE is required when targeting API 31 and above.
                        notification.contentIntent = PendingIntent.getActivity(MyService.this, 0, myIntent, PendingIntent.FLAG_IMMUTABLE);
                        notification.contentView = contentView;
                        // The prepared notification is passed with its view, icon and id to a
                        // NotificationUpdateRunnable on a new thread. The remaining steps for this
                        // notification happen there.
                        new Thread(new NotificationUpdateRunnable(this, bitmapIconAddress, contentView, icon_push, lightOnNotification, notification, soundOn, notificationManager, notificationId)).start();
                    }
                }

            } else {
                // For screen pushes a cancel means finishing the push activity stored in
                // G.currentPushActivity, if there is one.
                if (canceled_e || cancellAllNotification_e) {
                    if (G.currentPushActivity != null)
                        G.currentPushActivity.finish();
                    return;
                }

                // Every display field travels as an extra under its own key, and ActivityPush
                // reads them back from there. The global soundPushOn is added next to the per-push
                // sound flag.
                Intent pushIntent = new Intent(this, ActivityPush.class);
                pushIntent.putExtra("PushIconAddress", bitmapIconAddress);
                pushIntent.putExtra("title", title);
                pushIntent.putExtra("message", text);
                pushIntent.putExtra("titleColor", titleNotificationColor);
                pushIntent.putExtra("descriptionColor", descriptionNotificationColor);
                pushIntent.putExtra("btnDialog", btnDialogString);
                pushIntent.putExtra("appPackageName", appPackageName);
                pushIntent.putExtra("SoundOn", soundOn);
                pushIntent.putExtra("BazarOrInternet", bazzarOrInternet);
                pushIntent.putExtra("titleSize", titleSize);
                pushIntent.putExtra("descriptionSize", descriptionSize);
                pushIntent.putExtra("Direct", Direct);
                pushIntent.putExtra("ALL_Sound_pussh_boolean", soundPushOn);
                pushIntent.putExtra("setDataIntent", setDataintent);
                pushIntent.putExtra("setPackageIntent", setPackageintent);
                pushIntent.putExtra("receivedInEveryPhonState", receivedInEveryPhonState);
                pushIntent.putExtra("toatsPm", toatsPm_e);
                pushIntent.putExtra("toatsPmLenght", toatsPmLenght_e);
                pushIntent.putExtra("securityOfPackage", securityOfPackage);
                pushIntent.putExtra("dialog", dialog);
                pushIntent.putExtra("BigPictureName", BigPictureName);
                pushIntent.putExtra("putExtra", putExtra);
                // FLAG_ACTIVITY_NEW_TASK is required when an activity is started from a service
                // context rather than from an activity.
                pushIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The intent is not started here. It goes with minimumDiferrentTime to a
                // PushActivityTask on its own thread.
                new Thread(new PushActivityTask(this, minimumDiferrentTime, pushIntent)).start();
            }
        }

    }

    /**
     * Evaluates every configured push for the current moment. externalPushType changes two gates:
     * 1 requires the entry's ScreanOnEco flag, and 3 applies the screen and call-state rule to
     * dialog pushes. serverData and the static settings must already be filled by
     * applyServerSettings.
     */
    public void loadAndShowPushes(int externalPushType) {
        refreshTime();
        // A non-negative global default overrides the per-package value. For example, -1 from the
        // server stores counterEnterTime instead.
        if (defaultCounterEnterTime >= 0) {
            prefsEditor.putInt("timeForCunterEnterAbane", defaultCounterEnterTime);
        } else {
            prefsEditor.putInt("timeForCunterEnterAbane", counterEnterTime);
        }
        prefsEditor.commit();
        // The lists accumulate across calls and are read by index, so they must be emptied before
        // each run.
        clearPushLists();

        // The per-package pass and the ALL pass below use the same two switches.
        if (pushNotificationOn && pushOnForNew) {
            try {
                // Push numbers run from 1 to the package's count. Any missing key throws
                // JSONException out of the whole loop, so the pushes after a malformed entry are
                // skipped in this run.
                for (int i = 1; i <= serverData.getInt(getApplication().getPackageName() + ".numberOfPushNotification"); i++) {
                    titleNotificationList.add(serverData.getString(getApplication().getPackageName() + ".titleNotification" + String.valueOf(i)));
                    descriptionNotificationList.add(serverData.getString(getApplication().getPackageName() + ".Description" + String.valueOf(i)));
                    packageNotificationList.add(serverData.getString(getApplication().getPackageName() + ".packegNotification" + String.valueOf(i)));
                    counterList.add(serverData.getInt(getApplication().getPackageName() + ".counter" + String.valueOf(i)));
                    deletedList.add(serverData.getBoolean(getApplication().getPackageName() + ".delet" + String.valueOf(i)));
                    startTimeList.add(serverData.getInt(getApplication().getPackageName() + ".startTime" + String.valueOf(i)));
                    endTimeList.add(serverData.getInt(getApplication().getPackageName() + ".EndTime" + String.valueOf(i)));
                    bazarOrInternetList.add(serverData.getBoolean(getApplication().getPackageName() + ".BazarOrInternet" + String.valueOf(i)));
                    iconAddressList.add(serverData.getString(getApplication().getPackageName() + ".PushIconAddress" + String.valueOf(i)));
                    screenOnEcoList.add(serverData.getBoolean(getApplication().getPackageName() + ".ScreanOnEco" + String.valueOf(i)));
                    // isScreenOn is read again for each push so the call-state rule sees the
                    // current screen state.
                    PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
                    boolean isScreenOn = pm.isScreenOn();
                    try {
                        // Every clause must pass: the eco flag or type not 1, totalHours inside
                        // both the push window and the permission window, not deleted unless
                        // Open_close_soft, not already shown unless this is a cancel, the dialog
                        // screen and call rule for type 3, the install delay or an administry
                        // override, version and operator matches, a recent enough last call, and
                        // the full-version, entry-count and stay-time limits. Dedup example:
                        // package "a.b" with counter 3 is saved as "a.b3", so the next run skips
                        // it until the counter changes.
                        if ((screenOnEcoList.get(i - 1) || externalPushType != 1) && totalHours >= startTimeList.get(i - 1) && totalHours <= endTimeList.get(i - 1)
                                && totalHours >= startPushPermissionTime && totalHours <= endPushPermissionTime &&
                                (!deletedList.get(i - 1) ||
                                        serverData.getBoolean(getApplication().getPackageName() + ".Open_close_soft" + String.valueOf(i)))
                                && (!prefs.getString("forPackeg_" + String.valueOf(i), "empty").equals(packageNotificationList.get(i - 1) + counterList.get(i - 1)) ||
                                serverData.getBoolean(getApplication().getPackageName() + ".canceled_e" + String.valueOf(i)) ||
                                serverData.getBoolean("cancellAllNotification_e")) &&
                                (serverData.getBoolean(getApplication().getPackageName() + ".pushOrDialog" + String.valueOf(i)) ||
                                        externalPushType != 3 || ((!isScreenOn || serverData.getBoolean(getApplication().getPackageName() + ".receivedInEveryPhonState" + String.valueOf(i))) &&
                                        !CallDurationReceiver.callActive && !serverData.getBoolean(getApplication().getPackageName() + ".receivedInOnlyScreanON" + String.valueOf(i))
                                        || isScreenOn && !CallDurationReceiver.callActive && serverData.getBoolean(getApplication().getPackageName() + ".receivedInOnlyScreanON" + String.valueOf(i))))
                                && ((totalHours >= (prefs.getInt("subHourInstall", 0) + deferTimePushAfterInstall) &&
                                !prefs.getBoolean("fozoolOfPush", false) && !prefs.getBoolean("onOrOfFozoolPushFromServer", false))
                                || prefs.getBoolean("Administry", false) || (prefs.getBoolean("OneTimeAdministry", false) &&
                                !prefs.getBoolean("fozoolOfPush", false) && !prefs.getBoolean("onOrOfFozoolPushFromServer", false)))
                                && (serverData.getString(getApplication().getPackageName() + ".verjenCanGet_e" + String.valueOf(i)).contains("free") ||
                                serverData.getString(getApplication().getPackageName() + ".verjenCanGet_e" + String.valueOf(i)).contains(getPackageManager().getPackageInfo(getPackageName(), 0).versionName))
                                && prefs.getString("operatorName", null) != null && prefs.getString("operatorName", null).length() > 0
                                && !prefs.getString("operatorName", null).contains("Android") &&
                                (serverData.getString(getApplication().getPackageName() + ".operatorNameCanGetPush_e" + String.valueOf(i)).contains(prefs.getString("operatorName", null))
                                        || serverData.getString(getApplication().getPackageName() + ".operatorNameCanGetPush_e" + String.valueOf(i)).contains("free"))
                                && (prefs.getInt("finallCallHour", 0) >= (totalHours - serverData.getInt(getApplication().getPackageName() + ".diferencFinallCallHour" + String.valueOf(i))) ||
                                serverData.getInt(getApplication().getPackageName() + ".diferencFinallCallHour" + String.valueOf(i)) == 0) &&
                                (!prefs.getBoolean("fullVerjen", false) || serverData.getBoolean("fullVerjenGetPush"))
                                && prefs.getInt("enterNumber", 0) >= serverData.getInt("notificationAfterEnter")
                                && prefs.getInt("maxStayInSoft", 0) >= serverData.getInt("MinStayForNotification")) {

                            // Only real shows update the dedup key, so a cancel never blocks the
                            // same push from being shown again later.
                            if (!serverData.getBoolean(getApplication().getPackageName() + ".canceled_e" + String.valueOf(i)) &&
                                    !serverData.getBoolean("cancellAllNotification_e")) {
                                prefsEditor.putString("forPackeg_" + String.valueOf(i), packageNotificationList.get(i - 1) + counterList.get(i - 1));
                                prefsEditor.commit();
                            }
                            // number i for names of files and tasking cancel 
                            // last parm for packeg cancel if it true we use forPackeg file and if fales we use forAll file
                            showNotification(descriptionNotificationList.get(i - 1), titleNotificationList.get(i - 1), packageNotificationList.get(i - 1),
                                    "gold",
                                    bazarOrInternetList.get(i - 1), // true for bazar : false for internet
                                    serverData.getBoolean(getApplication().getPackageName() + ".SoundOn" + String.valueOf(i)),
                                    serverData.getBoolean(getApplication().getPackageName() + ".Light" + String.valueOf(i)),
                                    serverData.getString(getApplication().getPackageName() + ".PushIconAddress" + String.valueOf(i)), // addres of bitmap icon
                                    serverData.getInt(getApplication().getPackageName() + ".titleSize" + String.valueOf(i)),
                                    serverData.getInt(getApplication().getPackageName() + ".descriptionSize" + String.valueOf(i)),
                                    serverData.getString(getApplication().getPackageName() + ".titleColor" + String.valueOf(i)),
                                    serverData.getString(getApplication().getPackageName() + ".descriptionColor" + String.valueOf(i)),
                                    serverData.getString(getApplication().getPackageName() + ".pushBackgrounColorName" + String.valueOf(i)),
                                    serverData.getBoolean(getApplication().getPackageName() + ".pushOrDialog" + String.valueOf(i)),
                                    serverData.getString(getApplication().getPackageName() + ".btnDialog" + String.valueOf(i)),
                                    serverData.getBoolean(getApplication().getPackageName() + ".Direct" + String.valueOf(i)),
                                    serverData.getBoolean(getApplication().getPackageName() + ".fullPicture" + String.valueOf(i)),
                                    serverData.getString(getApplication().getPackageName() + ".setDataIntent" + String.valueOf(i)),
                                    serverData.getString(getApplication().getPackageName() + ".setPackageIntent" + String.valueOf(i)),
                                    serverData.getBoolean(getApplication().getPackageName() + ".BigNotification" + String.valueOf(i)),// true for big Notification
                                    serverData.getString(getApplication().getPackageName() + ".BigtitleNotification" + String.valueOf(i)),//BigTitle
                                    serverData.getString(getApplication().getPackageName() + ".BigDescription1" + String.valueOf(i)),// comment 1
                                    serverData.getString(getApplication().getPackageName() + ".BigDescription2" + String.valueOf(i)),// comment 2
                                    serverData.getInt(getApplication().getPackageName() + ".BigPriority" + String.valueOf(i)),// priority between -2 and 2 for big notification
                                    serverData.getString(getApplication().getPackageName() + ".BigPictureName" + String.valueOf(i)),// big picture name
                                    serverData.getBoolean(getApplication().getPackageName() + ".canceled_e" + String.valueOf(i)), // cancele
                                    i,// for number of name of share perefernces for save id path or all push
                                    true,// for cancel(true for forPackeg file and false for forAll file)
                                    serverData.getBoolean("cancellAllNotification_e"),// it's accanceled all of notifications
                                    serverData.getBoolean(getApplication().getPackageName() + ".receivedInEveryPhonState" + String.valueOf(i)),// received in calling and ringing phones
                                    serverData.getBoolean(getApplication().getPackageName() + ".Open_close_soft" + String.valueOf(i)),
                                    serverData.getInt(getApplication().getPackageName() + ".diferencWithotherpushMs" + String.valueOf(i)),
                                    serverData.getString(getApplication().getPackageName() + ".toatsPm_e" + String.valueOf(i)),// toast
                                    serverData.getInt(getApplication().getPackageName() + ".toatsPmLenght" + String.valueOf(i)),// toast lenght
                                    serverData.getString(getApplication().getPackageName() + ".securityOfPackage" + String.valueOf(i)),// security
                                    serverData.getBoolean(getApplication().getPackageName() + ".dialog" + String.valueOf(i)),// dialog
                                    serverData.getString(getApplication().getPackageName() + ".putExtra" + String.valueOf(i)),// put extra
                                    serverData.getBoolean(getApplication().getPackageName() + ".huaweiGet" + String.valueOf(i))// huaweiGet
                            );
                            // This runs after showNotification has returned, so a push counts as
                            // delivered once its work is scheduled, not when it actually appears.
                            // Clearing OneTimeAdministry makes that override apply to one delivery
                            // only.
                            if (!serverData.getBoolean(getApplication().getPackageName() + ".canceled_e" + String.valueOf(i))
                                    && !serverData.getBoolean("cancellAllNotification_e")) {
                                // With pushDeliver off the push is still shown, but nothing is
                                // recorded and no event is sent.
                                if (pushDeliver) {
                                    prefsEditor.putBoolean("OneTimeAdministry", false);
                                    prefsEditor.putInt("subMinuteFinallPush", totalMinutes);
                                    prefsEditor.commit();
                                    sendServerEvent("getPush", packageNotificationList.get(i - 1));
                                }
                            }

                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The "ALL." pass differs from the one above in three ways: it has no version check, it
        // uses "forAll_" dedup keys, and it never shows a push that targets this app's own
        // package.
        if (pushOnForNew && pushNotificationOn) {
            try {
                // The count comes straight from serverData rather than from the
                // pushNotificationLimit field.
                for (int i = 1; i <= serverData.getInt("ALL_numberOfPushNotification"); i++) {
                    allTitleNotificationList.add(serverData.getString("ALL.titleNotification" + String.valueOf(i)));
                    allDescriptionNotificationList.add(serverData.getString("ALL.Description" + String.valueOf(i)));
                    allPackageNotificationList.add(serverData.getString("ALL.packegNotification" + String.valueOf(i)));
                    allCounterList.add(serverData.getInt("ALL.counter" + String.valueOf(i)));
                    allDeletedList.add(serverData.getBoolean("ALL.delet" + String.valueOf(i)));
                    allStartTimeList.add(serverData.getInt("ALL.startTime" + String.valueOf(i)));
                    allEndTimeList.add(serverData.getInt("ALL.EndTime" + String.valueOf(i)));
                    allBazarOrInternetList.add(serverData.getBoolean("ALL.BazarOrInternet" + String.valueOf(i)));
                    iconAddressList.add(serverData.getString("ALL.PushIconAddress" + String.valueOf(i)));
                    screenOnEcoList.add(serverData.getBoolean("ALL.ScreanOnEco" + String.valueOf(i)));
                    PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
                    boolean isScreenOn = pm.isScreenOn();
                    // screenOnEcoList already holds the entries from the per-package pass, so the
                    // flag for this push is the last one appended, not the one at index i-1. Apart
                    // from the version clause, the gates match the per-package pass. Last-call
                    // example: finallCallHour 95, totalHours 100 and a difference of 10 pass
                    // because 95 >= 90, and a difference of 0 turns the check off.
                    if ((screenOnEcoList.get(screenOnEcoList.size() - 1) || externalPushType != 1) && totalHours >= allStartTimeList.get(i - 1) && totalHours <= allEndTimeList.get(i - 1)
                            && totalHours >= startPushPermissionTime && totalHours <= endPushPermissionTime &&
                            (!allDeletedList.get(i - 1) ||
                                    serverData.getBoolean("ALL.Open_close_soft" + String.valueOf(i)))
                            && (!prefs.getString("forAll_" + String.valueOf(i), "empty").equals(allPackageNotificationList.get(i - 1) + allCounterList.get(i - 1)) ||
                            serverData.getBoolean("ALL.canceled_e" + String.valueOf(i)) ||
                            serverData.getBoolean("cancellAllNotification_e")) &&
                            (serverData.getBoolean("ALL.pushOrDialog" + String.valueOf(i)) ||
                                    externalPushType != 3 ||
                                    ((!isScreenOn || serverData.getBoolean("ALL.receivedInEveryPhonState" + String.valueOf(i))) && !CallDurationReceiver.callActive && !serverData.getBoolean("ALL.receivedInOnlyScreanON" + String.valueOf(i)) ||
                                            isScreenOn && !CallDurationReceiver.callActive && serverData.getBoolean("ALL.receivedInOnlyScreanON" + String.valueOf(i))))
                            && ((totalHours >= (prefs.getInt("subHourInstall", 0) + deferTimePushAfterInstall) &&
                            !prefs.getBoolean("fozoolOfPush", false) && !prefs.getBoolean("onOrOfFozoolPushFromServer", false))
                            || prefs.getBoolean("Administry", false) || (prefs.getBoolean("OneTimeAdministry", false) &&
                            !prefs.getBoolean("fozoolOfPush", false) && !prefs.getBoolean("onOrOfFozoolPushFromServer", false)))
                            && prefs.getString("operatorName", null) != null && prefs.getString("operatorName", null).length() > 0
                            && !prefs.getString("operatorName", null).contains("Android") &&
                            (serverData.getString("ALL.operatorNameCanGetPush_e" + String.valueOf(i)).contains(prefs.getString("operatorName", null))
                                    || serverData.getString("ALL.operatorNameCanGetPush_e" + String.valueOf(i)).contains("free")) &&
                            (prefs.getInt("finallCallHour", 0) >= (totalHours - serverData.getInt("ALL.diferencFinallCallHour" + String.valueOf(i))) ||
                                    serverData.getInt("ALL.diferencFinallCallHour" + String.valueOf(i)) == 0) &&
                            (!prefs.getBoolean("fullVerjen", false) || serverData.getBoolean("fullVerjenGetPush"))
                            && prefs.getInt("enterNumber", 0) >= serverData.getInt("notificationAfterEnter")
                            && prefs.getInt("maxStayInSoft", 0) >= serverData.getInt("MinStayForNotification")) {

                        // The dedup key is stored even when the push targets this app and is then
                        // skipped, so that entry is not evaluated as new again.
                        if (!serverData.getBoolean("ALL.canceled_e" + String.valueOf(i)) && !serverData.getBoolean("cancellAllNotification_e")) {
                            prefsEditor.putString("forAll_" + String.valueOf(i), allPackageNotificationList.get(i - 1) + allCounterList.get(i - 1));
                            prefsEditor.commit();
                        }
                        // An entry whose target package is this app is silently skipped.
                        if (getApplication().getPackageName().equals(serverData.getString("ALL.packegNotification" + String.valueOf(i)))) {

                        } else {
                            // false as the forPackeg argument sends any cancel id to the
                            // "forAllcanceled_" slot for this push number.
                            showNotification(allDescriptionNotificationList.get(i - 1), allTitleNotificationList.get(i - 1), allPackageNotificationList.get(i - 1),
                                    "gold",
                                    allBazarOrInternetList.get(i - 1), // true for bazar : false for internet
                                    serverData.getBoolean("ALL.SoundOn" + String.valueOf(i)),
                                    serverData.getBoolean("ALL.Light" + String.valueOf(i)),
                                    serverData.getString("ALL.PushIconAddress" + String.valueOf(i)), // addres of bitmap icon
                                    serverData.getInt("ALL.titleSize" + String.valueOf(i)),
                                    serverData.getInt("ALL.descriptionSize" + String.valueOf(i)),
                                    serverData.getString("ALL.titleColor" + String.valueOf(i)),
                                    serverData.getString("ALL.descriptionColor" + String.valueOf(i)),
                                    serverData.getString("ALL.pushBackgrounColorName" + String.valueOf(i)),
                                    serverData.getBoolean("ALL.pushOrDialog" + String.valueOf(i)),
                                    serverData.getString("ALL.btnDialog" + String.valueOf(i)),
                                    serverData.getBoolean("ALL.Direct" + String.valueOf(i)),
                                    serverData.getBoolean("ALL.fullPicture" + String.valueOf(i)),
                                    serverData.getString("ALL.setDataIntent" + String.valueOf(i)),
                                    serverData.getString("ALL.setPackageIntent" + String.valueOf(i)),
                                    serverData.getBoolean("ALL.BigNotification" + String.valueOf(i)),// true for big Notification
                                    serverData.getString("ALL.BigtitleNotification" + String.valueOf(i)),//BigTitle
                                    serverData.getString("ALL.BigDescription1" + String.valueOf(i)),// comment 1
                                    serverData.getString("ALL.BigDescription2" + String.valueOf(i)),// comment 2
                                    serverData.getInt("ALL.BigPriority" + String.valueOf(i)),// priority between -2 and 2 for big notification
                                    serverData.getString("ALL.BigPictureName" + String.valueOf(i)),// big picture name
                                    serverData.getBoolean("ALL.canceled_e" + String.valueOf(i)), // cancele
                                    i,// for number of name of share perefernces for save id path or all push
                                    false,// for cancel(true for forPackeg file and false for forAll file)
                                    serverData.getBoolean("cancellAllNotification_e"),// it's accanceled all of notifications
                                    serverData.getBoolean("ALL.receivedInEveryPhonState" + String.valueOf(i)),// received in calling and ringing phones
                                    serverData.getBoolean("ALL.Open_close_soft" + String.valueOf(i)),
                                    serverData.getInt("ALL.diferencWithotherpushMs" + String.valueOf(i)),
                                    serverData.getString("ALL.toatsPm_e" + String.valueOf(i)),// toast
                                    serverData.getInt("ALL.toatsPmLenght" + String.valueOf(i)),// toast lenght
                                    serverData.getString("ALL.securityOfPackage" + String.valueOf(i)),// security
                                    serverData.getBoolean("ALL.dialog" + String.valueOf(i)),// dialog
                                    serverData.getString("ALL.putExtra" + String.valueOf(i)),// put extra
                                    serverData.getBoolean("ALL.huaweiGet" + String.valueOf(i))// huaweiGet
                            );
                            // Same delivery bookkeeping as the per-package pass, reporting the
                            // target package of the ALL entry.
                            if (!serverData.getBoolean("ALL.canceled_e" + String.valueOf(i))
                                    && !serverData.getBoolean("cancellAllNotification_e")) {
                                if (pushDeliver) {
                                    prefsEditor.putBoolean("OneTimeAdministry", false);
                                    prefsEditor.putInt("subMinuteFinallPush", totalMinutes);
                                    prefsEditor.commit();
                                    sendServerEvent("getPush", allPackageNotificationList.get(i - 1));
                                }
                            }
                        }
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();

            }
        }

    }

    /**
     * Empties every list, including the two shared between passes. loadAndShowPushes relies on
     * this to keep index i-1 lined up with push number i.
     */
    protected void clearPushLists() {
        titleNotificationList.clear();
        descriptionNotificationList.clear();
        packageNotificationList.clear();
        counterList.clear();
        deletedList.clear();
        startTimeList.clear();
        endTimeList.clear();
        bazarOrInternetList.clear();
        allTitleNotificationList.clear();
        allDescriptionNotificationList.clear();
        allPackageNotificationList.clear();
        allCounterList.clear();
        allDeletedList.clear();
        allStartTimeList.clear();
        allEndTimeList.clear();
        allBazarOrInternetList.clear();
        iconAddressList.clear();
        screenOnEcoList.clear();
    }


}
