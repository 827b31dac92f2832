/*
 * Base for the Robolectric tests. One StubServer is started on first use and kept for the whole
 * run; each test restores its config to the first one served and points the "app.server" property
 * at it. serve edits that config in place, and settle alternates real sleeps with idling the main
 * looper, so background threads and what they post to the main thread both make progress.
 */
package ir.alrarex.doaaye.arafeh;

import android.os.Looper;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.IOException;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * What every test shares: the stand-in server with its served config, the "app.server" setting,
 * the host's media info, and a way to let the app's threads and posts run.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    static StubServer server;
    static String servedConfig;

    @Before
    public void startServer() throws IOException {
        // The server is static, so it is started once and kept across tests and test classes in
        // the same run.
        if (server == null) {
            server = StubServer.start(0);
            servedConfig = server.config;
        }
        // Restoring the served config undoes any serve() calls made by the previous test.
        server.config = servedConfig;
        System.setProperty("app.server", server.url());
        // Every media source reports a 100 ms duration, so sounds the app plays can complete and
        // fire their completion listeners.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    /** Serves the config with these keys changed (key, value, key, value, ...). */
    static void serve(Object... keysAndValues) throws Exception {
        JSONObject json = new JSONObject(server.config);
        for (int i = 0; i < keysAndValues.length; i += 2)
            json.put((String) keysAndValues[i], keysAndValues[i + 1]);
        server.config = json.toString();
    }

    /** Lets the app's threads work for about millis, running what they post to the main thread. */
    static void settle(long millis) throws InterruptedException {
        // Time advances in 50 ms steps: settle(120) runs three steps, sleeping 150 ms and idling
        // the looper three times.
        for (long waited = 0; waited < millis; waited += 50) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
