package tv.rr.app.ugc;

import com.facebook.soloader.SoLoader;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import stubs.server.StandInServer;

/**
 * Base of the app's tests: the backend stand-in runs in-process on a free port and BaseConfig points
 * at it (system property ugc.server, read when PKApplication starts).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static StandInServer server;

    @BeforeClass
    public static void startServer() {
        // The host has no native libraries for Fresco: SoLoader loads none under Robolectric.
        SoLoader.setInTestMode();
        if (server == null) {
            server = StandInServer.start(0);
            System.setProperty("ugc.server", "http://127.0.0.1:" + server.port());
        }
    }

    /** Runs the main looper until the condition holds (network replies arrive from worker threads). */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out");
                }
                ShadowLooper.idleMainLooper();
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
