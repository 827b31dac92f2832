/*
 * Static settings shared by the screens and click listeners. The market name and the link prefixes
 * decide which store's pages open. For example, FavoritesClickListener skips the support page when
 * marketName is "myket".
 */
package ir.alrarex.doaaye.arafeh;

import android.content.Context;

/**
 * The build's fixed settings.
 */
public class AppConfig {

    public static final int delayedAdMode = 1;
    /**
     * Not final, unlike delayedAdMode, so it can be reassigned at run time; it starts at
     * delayedAdMode.
     */
    public static int adMode = delayedAdMode;
    public static String appTitle = "\u062f\u0639\u0627\u06cc \u0639\u0631\u0641\u0647";
    public static String marketName = "bazaar";
    public static boolean supportPageEnabled = true;
    public static String learningButtonText = "\u062e\u0648\u0627\u0646\u062f\u0646 \u062f\u0639\u0627";
    public static boolean showFavorites = false;
    public static boolean showCommentOption = true;
    public static boolean syncEnabled = true;
    public static String magnetBannerId = "home_banner";
    public static String marketPage = "https://cafebazaar.ir/app/";
    /**
     * Callers append the package name to this prefix to reach the app's own details page
     * (FavoritesClickListener, IdeaStarTask).
     */
    public static String detailsPage = "bazaar://details?id=";
    public static String otherAppsPage = "bazaar://collection?slug=by_author&aid=alrarex";
    /**
     * Set by BaseActivity.onCreate, so it always holds the most recently created screen and stays
     * null before the first one.
     */
    public static Context context;
}
