/*
 * Blocks its thread for minimumGap milliseconds, then starts the push intent from the service. If
 * the sleep is interrupted, the interrupt is logged and the activity starts at once.
 */
package ir.alrarex.doaaye.arafeh;

import android.content.Intent;

/**
 * Waits the push's minimum gap, then opens the push screen.
 */
class PushActivityTask implements Runnable {
    final MyService service;
    private final int minimumGap;
    private final Intent intent;

    PushActivityTask(MyService service, int minimumGap, Intent intent) {
        this.service = service;
        this.minimumGap = minimumGap;
        this.intent = intent;
    }

    public void run() {
        try {
            Thread.sleep(minimumGap);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        service.startActivity(intent);
    }
}
