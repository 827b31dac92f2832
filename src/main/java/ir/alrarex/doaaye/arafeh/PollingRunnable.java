/*
 * An endless background loop checks type 3 pushes and then sleeps. It sleeps 5 seconds while
 * G.suspended is set, and otherwise for the stored online or offline interval; an interrupt ends
 * it.
 */
package ir.alrarex.doaaye.arafeh;

class PollingRunnable implements Runnable {
    final MyService service;

    PollingRunnable(MyService service) {
        this.service = service;
    }

    public void run() {
        while (true) {
            // The check comes before the first sleep, so one runs as soon as the thread starts.
            service.checkPushesOfType(3);
            // While suspended the loop still checks every 5 seconds, more often than the normal
            // intervals.
            if (G.suspended) {
                try {
                    Thread.sleep(5000);
                } catch (InterruptedException e) {
                    return;
                }
            } else {
                try {
                    if (service.isNetworkAvailable()) {
                        // If the keys are missing, the intervals default to 180000 ms (3 minutes)
                        // when the network is available and 600000 ms (10 minutes) when it is not.
                        Thread.sleep(MyService.prefs.getInt("ALL_timeForSleepPush", 180000));
                    } else {
                        Thread.sleep(MyService.prefs.getInt("ALL_timeForSleepPush_offline", 600000));
                    }
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }
}
