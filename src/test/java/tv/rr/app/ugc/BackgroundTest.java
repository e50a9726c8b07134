package tv.rr.app.ugc;

import android.os.Environment;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import tv.rr.app.ugc.appcontext.AppFileStorage;
import tv.rr.app.ugc.common.action.ProLogDbManager;
import tv.rr.app.ugc.common.action.ProLogManager;
import tv.rr.app.ugc.common.crash.CrashHandler;
import tv.rr.app.ugc.function.home.activity.FirstActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class BackgroundTest extends AppTest {

    private static int collectedEvents() throws Exception {
        try (InputStream in = new URL("http://127.0.0.1:" + server.port() + "/primus/userbehavior/v1/bus/count").openStream()) {
            return new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getInt("events");
        }
    }

    /** J29: the app-start event is stored, sent to the collector, and the sent rows leave the table. */
    @Test
    public void startEventReachesCollector() throws Exception {
        final int before = collectedEvents();
        // a full batch left from earlier is sent with it, and not again while the reply is on its way
        for (int i = 0; i < ProLogManager.SEND_LENGTH_LIMIT; i++) {
            ProLogManager.getInstance().addEvent(ProLogManager.EVENT_ID_SYSTEM);
        }
        Robolectric.buildActivity(FirstActivity.class, StartApp.launcherIntent()).setup();
        waitFor(() -> collectedEvents() > before && ProLogDbManager.getInstance().loadAll().isEmpty());
        assertTrue(collectedEvents() - before <= 3 * (ProLogManager.SEND_LENGTH_LIMIT + 1));
    }

    /** J29: a crash is written to the crash log folder before the previous handler gets it. */
    @Test
    public void crashIsWrittenToFile() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        final Throwable[] passedOn = new Throwable[1];
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> passedOn[0] = ex);
        CrashHandler.getInstance().init();
        RuntimeException crash = new RuntimeException("boom");
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
        Thread.setDefaultUncaughtExceptionHandler(before);
        assertEquals(crash, passedOn[0]);
        File[] logs = new File(AppFileStorage.getCrashLogPath()).listFiles();
        assertTrue(logs != null && logs.length > 0);
    }
}
