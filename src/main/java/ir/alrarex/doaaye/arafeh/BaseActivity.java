/*
 * Base of the app's own screens. onCreate loads the click sound, the animations, the Magnet ad
 * objects and the billing helper, then starts the purchase check. applyServerJson copies the
 * config reply from serverJson into static fields that HomePage, ClickCallback and the tasks read.
 * cacheServerResponse followed by saveCachedConfig keeps the raw reply in the Prefs file under
 * "cachedConfig". finishLoad starts a cooldown through a background runnable. The session methods
 * keep "OutTime" and "maxStayInSoft" in the Prefs file.
 */
package ir.alrarex.doaaye.arafeh;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import com.billing.IabHelper;

import org.json.JSONObject;

import ir.magnet.sdk.MagnetInterstitialAd;
import ir.magnet.sdk.MagnetMobileBannerAd;
import ir.magnet.sdk.MagnetRewardAd;

/**
 * Base of the app's own screens: the session clock, the click sound and animations, the ads, the
 * config server's values (loaded by LoadConfigRunnable, kept for offline use) and the market check
 * of the full version.
 */
public class BaseActivity extends ActivityEnhanced {

    /**
     * Must be set before applyServerJson is called, since that method reads it without a null
     * check.
     */
    public static JSONObject serverJson;
    public static String serverConfig;
    /**
     * Static, so these flags hold one value shared by every screen and survive a screen being
     * recreated.
     */
    public static boolean usingCache, configParsed, cooldownActive, adClicked, adPlayFailed;
    public static int retryCount;

    // exit dialog, full-screen ad and server dialogs
    public static boolean outDialogEnabled, outDialogLinkMode, fullAdEnabled, dialogDisabled;
    public static String outTitle, outSubtitle, outPrompt, outExtra, outAction, outSound, toastText;
    public static int toastCount, minEnterNumber, minMaxStay, minMaxStayFull, fullAdInterval;
    public static String dialogText, dialogDescription, expectedPackage, soundName;
    public static String secondDialogText, secondDialogDescription, secondSoundName;
    /**
     * Filled only by applyServerJson; until then the ints are 0, the booleans false and the
     * strings null.
     */
    public static int dialogShowLimit, enterThreshold, maxStayThreshold, secondDialogShowLimit, secondEnterThreshold;

    // the two banners (the second one on myket)
    public static boolean bannerEnabled, bannerViewAction, secondBannerEnabled, secondBannerViewAction;
    public static String bannerImage1Url, bannerImage2Url, adClickUrl, adPackage;
    public static String secondBannerImage1Url, secondBannerImage2Url, secondAdClickUrl, secondAdPackage;
    public static int flipDelay, secondFlipDelay;

    /**
     * Created for each screen in onCreate; MediaPlayer.create answers null when the sound cannot
     * be prepared.
     */
    MediaPlayer clickSound;
    boolean leavingApp, resumed, bannerClicked, videoPlaying, muted, adPlayActive, fullVersion;
    Animation learningIn, learningOut, bannerIn, bannerOut, favoritesAnim, ideaAnim, animAnimation, handAnimation;
    MagnetMobileBannerAd magnetBanner;
    MagnetInterstitialAd magnetAd;
    MagnetRewardAd adDialog;
    IabHelper billingHelper;
    PurchaseChecker purchaseChecker;
    /**
     * Copies G.licenseKey when the object is built, so a later change to G.licenseKey does not
     * reach an existing screen.
     */
    final String purchaseKey = G.licenseKey;

    /**
     * Keeps the clock current; once the screen has resumed it also keeps the last active minute
     * ("OutTime") and the longest stay in the app ("maxStayInSoft", minutes since "enterTime").
     */
    void saveSession() {
        // The clock is refreshed first, so totalMinutes is current before it is stored.
        refreshTime();
        if (resumed) {
            prefsEditor.putInt("OutTime", totalMinutes);
            // Keeps the larger of the stored stay and this one. For example, enterTime 1000 at
            // totalMinutes 1045 with a stored 30 stores 45. A missing "enterTime" defaults to
            // totalMinutes, which gives a stay of 0.
            prefsEditor.putInt("maxStayInSoft", Math.max(prefs.getInt("maxStayInSoft", 0),
                    totalMinutes - prefs.getInt("enterTime", totalMinutes)));
            prefsEditor.commit();
        }
    }

    /**
     * A server-driven dialog: its text, and a button that closes it and opens target, if any.
     */
    static void showServerDialog(Activity activity, String text, String button, Intent target) {
        // Builds a new Dialog on every call; because it touches views, it must be called on the
        // main thread.
        Dialog dialog = new Dialog(activity);
        // requestFeature has to come before setContentView, or the window rejects it.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.home_page_dialog);
        ((TextView) dialog.findViewById(R.id.txtFirstDialog)).setText(text);
        Button other = (Button) dialog.findViewById(R.id.other_application);
        other.setText(button);
        other.setOnClickListener(new ServerDialogClickListener(dialog, target));
        dialog.show();
    }

    void showAdPlay() {
        // Set before the thread starts, so the flag is already true while VideoOfferTask runs.
        adPlayActive = true;
        new Thread(new VideoOfferTask(this)).start();
    }

    /**
     * Reads the config reply in serverJson into the fields the screens and tasks read.
     */
    void applyServerJson() {
        // Missing keys fall back quietly: optBoolean gives false, optInt gives 0 and
        // optString(key, null) gives null. For example, a reply without "dialogShowLimit" leaves
        // it at 0.
        JSONObject json = serverJson;
        outDialogEnabled = json.optBoolean("outDialogOn");
        outDialogLinkMode = json.optBoolean("outDialogLink");
        outTitle = json.optString("outTitle", null);
        outSubtitle = json.optString("outSubtitle", null);
        outPrompt = json.optString("outPrompt", null);
        outExtra = json.optString("outExtra", null);
        outAction = json.optString("outAction", null);
        outSound = json.optString("outSound", null);
        toastText = json.optString("outToast", null);
        toastCount = json.optInt("outToastCount");
        minEnterNumber = json.optInt("outMinEnterNumber");
        minMaxStay = json.optInt("outMinStay");
        fullAdEnabled = json.optBoolean("fullAdOn");
        fullAdInterval = json.optInt("fullAdInterval");
        minMaxStayFull = json.optInt("fullAdMinStay");
        dialogDisabled = json.optBoolean("dialogOff");
        dialogText = json.optString("txt_dialog_first_show", null);
        dialogDescription = json.optString("button_of_txt_dialog_first_show", null);
        expectedPackage = json.optString("other_application_packageName", null);
        soundName = json.optString("dialogSound", null);
        dialogShowLimit = json.optInt("dialogShowLimit");
        enterThreshold = json.optInt("dialogAfterEnter");
        maxStayThreshold = json.optInt("dialogMinStay");
        secondDialogText = json.optString("secondDialogText", null);
        secondDialogDescription = json.optString("secondDialogButton", null);
        secondSoundName = json.optString("secondDialogSound", null);
        secondDialogShowLimit = json.optInt("secondDialogShowLimit");
        secondEnterThreshold = json.optInt("secondDialogAfterEnter");
        bannerEnabled = json.optBoolean("bannerOn");
        bannerViewAction = json.optBoolean("bannerView");
        bannerImage1Url = json.optString("bannerImage1", null);
        bannerImage2Url = json.optString("bannerImage2", null);
        // The two click URLs default to "" rather than null, so readers always get a string.
        adClickUrl = json.optString("bannerUrl", "");
        adPackage = json.optString("bannerPackage", null);
        // Defaults to 3000 ms when the reply omits the key, unlike the other ints, which default
        // to 0.
        flipDelay = json.optInt("bannerFlipMs", 3000);
        secondBannerEnabled = json.optBoolean("secondBannerOn");
        secondBannerViewAction = json.optBoolean("secondBannerView");
        secondBannerImage1Url = json.optString("secondBannerImage1", null);
        secondBannerImage2Url = json.optString("secondBannerImage2", null);
        secondAdClickUrl = json.optString("secondBannerUrl", "");
        secondAdPackage = json.optString("secondBannerPackage", null);
        secondFlipDelay = json.optInt("secondBannerFlipMs", 3000);
        // These land in ActivityEnhanced's statics. ClickCallback shows the banner only when its
        // count is above 0, so a missing key keeps the banner off.
        serverShow = json.optInt("ALL.firstClickBaner");
        serverRepeat = json.optInt("ALL.repeatBanerClick");
        releasePushCode = json.optInt("codeForRealeasTimePushe");
    }

    /**
     * A reply that parsed is kept as the config to fall back on offline.
     */
    void cacheServerResponse() {
        // Only copies the reply into a field; saveCachedConfig must run after this to store it, or
        // it writes the previous value.
        serverConfig = serverResponse;
    }

    void saveCachedConfig() {
        // Null when nothing has been cached yet; commit writes to storage at once.
        prefsEditor.putString("cachedConfig", serverConfig);
        prefsEditor.commit();
    }

    /**
     * A fresh config lets the home screen ask for the user's idea on its next resume.
     */
    void notifyListeners() {
        // Static, so the flag is seen by whichever HomePage resumes next.
        HomePage.ideaReady = true;
    }

    /**
     * No new load for three minutes (CooldownRunnable).
     */
    void finishLoad() {
        // Set before the thread starts, so a check made right after this call already sees the
        // cooldown.
        cooldownActive = true;
        new Thread(new CooldownRunnable(this)).start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super runs first, so prefs and G.currentActivity are set before anything below runs.
        super.onCreate(savedInstanceState);
        // the home screen starts its screens from this context, so it is the screen, not the app
        AppConfig.context = this;
        clickSound = MediaPlayer.create(this, R.raw.btn_clicked);
        // Each view gets its own Animation instance, because an Animation keeps its own timing
        // state and cannot be shared between views.
        learningIn = AnimationUtils.loadAnimation(this, R.anim.gone_to_visible);
        learningOut = AnimationUtils.loadAnimation(this, R.anim.visi_to_gone_lightly);
        bannerIn = AnimationUtils.loadAnimation(this, R.anim.gone_to_visible);
        bannerOut = AnimationUtils.loadAnimation(this, R.anim.visi_to_gone_lightly);
        favoritesAnim = AnimationUtils.loadAnimation(this, R.anim.gone_to_visible);
        ideaAnim = AnimationUtils.loadAnimation(this, R.anim.gone_to_visible);
        animAnimation = AnimationUtils.loadAnimation(this, R.anim.gone_to_visible);
        handAnimation = AnimationUtils.loadAnimation(this, R.anim.visi_to_gone_lightly);
        magnetBanner = new MagnetMobileBannerAd(this);
        magnetAd = new MagnetInterstitialAd(this);
        adDialog = new MagnetRewardAd(this);
        billingHelper = new IabHelper(this);
        purchaseChecker = new PurchaseChecker(this);
        // Setup answers asynchronously, so the purchase result arrives through
        // PurchaseCheckCallback some time after onCreate returns.
        billingHelper.startSetup(new PurchaseCheckCallback(this));
    }
}
