/*
 * Handles a tap on the second banner set's second image by hiding both images, marking the subject
 * viewed and launching the shared pendingIntent. Unlike the first set's listeners, it does not set
 * HomePage.adClicked.
 */
package ir.alrarex.doaaye.arafeh;

import android.content.ActivityNotFoundException;
import android.view.View;
import android.widget.Toast;

class SecondBannerClickListener implements View.OnClickListener {
    final SecondBannerViewRunnable viewRunnable;

    SecondBannerClickListener(SecondBannerViewRunnable viewRunnable) {
        this.viewRunnable = viewRunnable;
    }

    public void onClick(View v) {
        try {
            viewRunnable.task.loader.page.adv1Image.setVisibility(View.GONE);
            viewRunnable.task.loader.page.adv2Image.setVisibility(View.GONE);
            TextOfSubject.subjectViewed = true;
            // If no activity can handle the intent, a short toast appears instead and the images
            // stay hidden.
            G.currentActivity.startActivity(viewRunnable.task.loader.page.pendingIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(G.currentActivity, "برای اجرا برنامه مورد نیاز را نصب کنید", Toast.LENGTH_SHORT).show();
        }
        // The event reports secondAdClickUrl and is sent even when the launch failed.
        viewRunnable.task.loader.page.sendEvent("AdvClicked", HomePage.secondAdClickUrl);
    }
}
