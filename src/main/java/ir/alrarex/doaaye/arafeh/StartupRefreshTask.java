/*
 * Startup fallback for when no network is up. It applies the config reply stored under
 * "cachedConfig" through the page, marks usingCache and posts AfterLoadRunnable, just as a fresh
 * load would finish.
 */
package ir.alrarex.doaaye.arafeh;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Offline at start: the last good config reply, kept by BaseActivity.saveCachedConfig(), is applied
 * instead of a fresh one.
 */
class StartupRefreshTask implements Runnable {
    final HomePage page;

    StartupRefreshTask(HomePage page) {
        this.page = page;
    }

    public void run() {
        String cached = HomePage.prefs.getString("cachedConfig", null);
        if (cached != null && !page.isNetworkAvailable()) {
            // A stored reply that fails to parse is logged and skipped. serverJson and usingCache
            // then keep their earlier values, because the constructor throws before either is
            // assigned.
            try {
                BaseActivity.serverJson = new JSONObject(cached);
                page.applyServerJson();
                BaseActivity.usingCache = true;
                G.handler.post(new AfterLoadRunnable(null));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
