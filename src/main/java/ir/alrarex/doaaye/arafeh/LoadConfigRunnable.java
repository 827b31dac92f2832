/*
 * Fetches the server config on a background thread and applies it. If the network is up, each
 * non-null response is parsed as JSON, applied and cached. Each such response is then followed by
 * a posted HomePage refresh, a listener notification and finishLoad. The loop ends once
 * serverConfig is set or the network drops; otherwise it sleeps three seconds and refreshes the
 * back listener. With no network, the work passes to a DelayedRetryRunnable thread.
 */
package ir.alrarex.doaaye.arafeh;

import org.json.JSONException;
import org.json.JSONObject;

class LoadConfigRunnable implements Runnable {
    final BaseActivity owner;

    LoadConfigRunnable(BaseActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // These shared fields are reset first, so a config left over from an earlier run cannot
        // end the loop after its first attempt.
        BaseActivity.serverConfig = null;
        BaseActivity.serverResponse = null;
        BaseActivity.retryCount = 0;
        if (owner.isNetworkAvailable()) {
            BaseActivity.usingCache = false;
            // up to three attempts, 3 seconds apart, while the network stays available
            for (int attempt = 0; BaseActivity.serverConfig == null && attempt < 3; ) {
                attempt++;
                BaseActivity.serverResponse = HttpHelper.request("https://app-server.example/android3221289.php?action=" + owner.getApplication().getPackageName(), null);
                if (BaseActivity.serverResponse != null) {
                    try {
                        BaseActivity.serverJson = new JSONObject(BaseActivity.serverResponse);
                        owner.applyServerJson();
                        owner.cacheServerResponse();
                        if (BaseActivity.serverConfig != null) {
                            owner.saveCachedConfig();
                        }
                        // configParsed is set only when parsing and applying throw no
                        // JSONException. The refresh, notify and finishLoad steps below run either
                        // way.
                        BaseActivity.configParsed = true;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    G.handler.post(new AfterLoadRunnable(this));
                    owner.notifyListeners();
                    owner.finishLoad();
                }
                if (BaseActivity.serverConfig != null || !owner.isNetworkAvailable()) {
                    if (!owner.isNetworkAvailable()) {
                        HomePage.backListener.refresh();
                    }
                    break;
                }
                try {
                    Thread.sleep(3000);
                    HomePage.backListener.refresh();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        } else {
            new Thread(new DelayedRetryRunnable(this)).start();
        }
    }
}
