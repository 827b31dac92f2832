/*
 * Run this on a background thread, because it blocks for 180000 ms (three minutes) before clearing
 * BaseActivity.cooldownActive. If interrupted, the flag stays set.
 */
package ir.alrarex.doaaye.arafeh;

class CooldownRunnable implements Runnable {
    final BaseActivity owner;

    CooldownRunnable(BaseActivity owner) {
        this.owner = owner;
    }

    public void run() {
        try {
            Thread.sleep(180000);
            BaseActivity.cooldownActive = false;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
