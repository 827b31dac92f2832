/*
 * Fetches the service's configuration from the server and then loads pushes. It clears the shared
 * static state, posts the stored EcoNumber with the package name in the query, and parses the
 * reply into MyService.serverData. It then lets applyServerSettings apply that data and loads
 * pushes by type according to the action code.
 */
package ir.alrarex.doaaye.arafeh;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

class ConfigFetchRunnable implements Runnable {
    final MyService service;
    private final int action;

    ConfigFetchRunnable(MyService service, int action) {
        this.service = service;
        this.action = action;
    }

    public void run() {
        // These fields are cleared first, so a failed request leaves them null and the push step
        // below is skipped rather than working from stale values.
        MyService.serverAddress = null;
        MyService.response = null;
        MyService.timeForSleepPush = 0;

        ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("EcoNumber", MyService.prefs.getString("EcoNumber", "")));
        // A missing EcoNumber preference is sent as an empty string.
        MyService.response = HttpHelper.request("https://appmaker.example/android3221289.php?action=" + service.getApplication().getPackageName(), nameValuePairs);

        try {
            if (MyService.response != null) {
                MyService.serverData = new JSONObject(MyService.response);
                service.applyServerSettings();
            }

            // serverAddress was cleared above, so pushes load only if it was set again after the
            // reset.
            if (MyService.response != null && MyService.serverAddress != null) {
                // Action 1 loads type 1 pushes only while screenOnEco is set, action 2 loads type
                // 2, and any other action code loads type 3.
                if (action == 1) {
                    if (MyService.screenOnEco)
                        service.loadAndShowPushes(1);
                } else if (action == 2)
                    service.loadAndShowPushes(2);
                else
                {
                    service.loadAndShowPushes(3);
                }
            }

        } catch (JSONException e) {
            // Malformed JSON ends the run here, with applyServerSettings not called and no pushes
            // loaded.
            e.printStackTrace();
        }
    }
}
