/*
 * Decides, on each refresh, whether the home screen opens on the banner or on the intro animation.
 * The decision uses counters in the Prefs file and the server's counts; ticks are ignored.
 */
package ir.alrarex.doaaye.arafeh;

import android.view.View;

/**
 * The banner-click order: once "enterNumberAban" reaches the server's first count (later, after a
 * banner click, its repeat count) the banner takes the learning button's place until it is clicked
 * (HomePage.handleBannerClick); otherwise the intro shows the learning button.
 */
class ClickCallback implements PromoCallback {
    final HomePage page;

    ClickCallback(HomePage page) {
        this.page = page;
    }

    @Override
    public void refresh() {
        // Before any banner click the server's first count applies; after one, the repeat count
        // does. For example, with serverShow 3, the banner appears once "enterNumberAban" reaches
        // 3.
        int needed = HomePage.prefs.getInt("numberOfBanerClicked", 0) == 0 ? HomePage.serverShow : HomePage.serverRepeat;
        // A count of 0 or less never shows the banner, and neither does a stored "fullVerjen" of
        // true.
        if (HomePage.bannerEnabled && needed > 0 && HomePage.prefs.getInt("enterNumberAban", 0) >= needed
                && !HomePage.prefs.getBoolean("fullVerjen", false)) {
            page.bannerActive = true;
            page.learningButton.setVisibility(View.INVISIBLE);
            page.bannerLayout.setVisibility(View.VISIBLE);
        } else {
            page.startIntroAnimation();
        }
    }

    @Override
    public void onTick(int elapsedSeconds) {

    }
}
