/*
 * Initializes Adad with the application context rather than the home screen itself.
 */
package ir.alrarex.doaaye.arafeh;

import ir.adad.client.Adad;

class AdadInitTask implements Runnable {
    final HomePage page;

    AdadInitTask(HomePage page) {
        this.page = page;
    }

    public void run() {
        Adad.initialize(page.getApplicationContext());
    }
}
