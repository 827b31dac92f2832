/*
 * Sends one name/value pair, taken from the constructor arguments, through HttpHelper.request to
 * the same endpoint as the config fetch, with the package name as the action. The returned value
 * is ignored, so nothing here reacts to the outcome.
 */
package ir.alrarex.doaaye.arafeh;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class LogoStatsRunnable implements Runnable {
    final ActivityLogo activity;
    private final String name;
    private final String value;

    LogoStatsRunnable(ActivityLogo activity, String name, String value) {
        this.activity = activity;
        this.name = name;
        this.value = value;
    }

    public void run() {
        ArrayList<NameValuePair> paramList = new ArrayList<NameValuePair>();
        paramList.add(new BasicNameValuePair(name, value));
        HttpHelper.request("https://app-server.example/android3221289.php?action=" + activity.getApplication().getPackageName(), paramList);
    }
}
