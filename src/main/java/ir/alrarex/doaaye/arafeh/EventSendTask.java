/*
 * Sends a single form field to the config server through HttpHelper, with the app's package name
 * as the action.
 */
package ir.alrarex.doaaye.arafeh;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Posts one of the service's events (name=value) to the config server.
 */
class EventSendTask implements Runnable {
    final MyService service;
    private final String name;
    private final String value;

    EventSendTask(MyService service, String name, String value) {
        this.service = service;
        this.name = name;
        this.value = value;
    }

    public void run() {
        ArrayList<NameValuePair> paramList = new ArrayList<NameValuePair>();
        paramList.add(new BasicNameValuePair(name, value));
        // Blocks on the network, so it must run off the main thread; the reply is discarded, and a
        // null answer from a failed request is ignored.
        HttpHelper.request("https://appmaker.example/android3221289.php?action=" + service.getApplication().getPackageName(), paramList);
    }
}
