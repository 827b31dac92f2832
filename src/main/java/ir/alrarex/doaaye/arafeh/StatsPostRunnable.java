/*
 * Posts one name/value pair from the constructor through HttpHelper.request to the server
 * endpoint, with the package name as the action. The returned value is discarded, so nothing here
 * depends on whether the request succeeded.
 */
package ir.alrarex.doaaye.arafeh;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class StatsPostRunnable implements Runnable {
    final ActivityEnhanced owner;
    private final String name;
    private final String value;

    StatsPostRunnable(ActivityEnhanced owner, String name, String value) {
        this.owner = owner;
        this.name = name;
        this.value = value;
    }

    public void run() {
        ArrayList<NameValuePair> paramList = new ArrayList<NameValuePair>();
        paramList.add(new BasicNameValuePair(name, value));
        HttpHelper.request("https://app-server.example/android3221289.php?action=" + owner.getApplication().getPackageName(), paramList);
    }
}
