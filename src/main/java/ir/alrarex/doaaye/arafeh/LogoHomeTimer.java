/*
 * Countdown for the logo screen that ignores each tick. When time runs out, it starts HomePage and
 * applies the gone_to_visible and visi_to_gone_lightly transition to G.currentActivity. It does
 * not finish the logo activity itself.
 */
package ir.alrarex.doaaye.arafeh;

import android.content.Intent;
import android.os.CountDownTimer;

class LogoHomeTimer extends CountDownTimer {
    final ActivityLogo activity;

    LogoHomeTimer(ActivityLogo activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    public void onFinish() {
        activity.startActivity(new Intent(activity, HomePage.class));
        G.currentActivity.overridePendingTransition(R.anim.gone_to_visible, R.anim.visi_to_gone_lightly);
    }

    public void onTick(long millisUntilFinished) {
    }
}
