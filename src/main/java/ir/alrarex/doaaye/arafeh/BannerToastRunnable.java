/*
 * Shows one short, fixed toast on G.currentActivity. A toast needs a looper thread, so this must
 * run on the UI thread, for example through a handler post.
 */
package ir.alrarex.doaaye.arafeh;

import android.widget.Toast;

class BannerToastRunnable implements Runnable {
    final VideoOfferTask owner;

    BannerToastRunnable(VideoOfferTask owner) {
        this.owner = owner;
    }

    public void run() {
        Toast.makeText(G.currentActivity,
                "\u0645\u06cc\u062e\u0627\u06cc\u0645 \u06cc\u06a9 \u0628\u0646\u0631 \u062c\u0627\u0644\u0628 \u0628\u0628\u06cc\u0646\u06cc\u0645...",
                Toast.LENGTH_SHORT).show();
    }
}
