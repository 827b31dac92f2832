package ir.alrarex.doaaye.arafeh;

import ir.adPlay.plugin.adPlayListener;

class AdPlayEventListener extends adPlayListener {

    final ActivityEnhanced owner;

    AdPlayEventListener(ActivityEnhanced activityEnhanced) {
        owner = activityEnhanced;
    }

    @Override
    public void onAdAvailable(final boolean available) {
    }

    @Override
    public void onAdFail() {
        // Only raises a shared flag for HomePage.
        HomePage.adPlayFailed=true;
    }

    @Override
    public void onAdComplete(final boolean completed) {
        // Sent whether or not completed is true.
        owner.sendEvent("adPlayShowedCompelet", "adPlayShowedCompelet");
    }

    @Override
    public void onInstallationComplete() {
    }

}
