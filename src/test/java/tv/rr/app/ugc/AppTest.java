package tv.rr.app.ugc;

import com.facebook.soloader.SoLoader;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.Callable;

import stubs.server.StandInServer;
import tv.rr.app.ugc.common.manager.SharePreferenceManager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the backend stand-in runs in-process on a free port and BaseConfig points
 * at it (system property ugc.server, read when PKApplication starts).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static StandInServer server;

    /** The user the test last logged in; the calls below send this token (none when null). */
    protected String token;
    protected String userId;

    @BeforeClass
    public static void startServer() {
        // The host has no native libraries for Fresco: SoLoader loads none under Robolectric.
        SoLoader.setInTestMode();
        if (server == null) {
            server = StandInServer.start(0);
            System.setProperty("ugc.server", "http://127.0.0.1:" + server.port());
        }
    }

    /** As on a device, starting an activity that the manifest does not declare fails. */
    @Before
    public void checkActivities() {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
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

    /** Logs in as the app stores it, with a token from the stand-in (captcha login). */
    protected void login(String mobile) throws Exception {
        token = null;
        raw("/user/sendCaptcha", "countryCode=86&mobile=" + mobile);
        JSONObject data = raw("/user/login", "countryCode=86&mobile=" + mobile
                + "&captcha=" + server.captchaFor("86", mobile)).getJSONObject("data");
        token = data.getString("token");
        userId = data.getJSONObject("userView").getString("id");
        SharePreferenceManager.setToken(token);
        SharePreferenceManager.setUserId(userId);
    }

    /** data of a successful call */
    protected JSONObject call(String path, String body) throws Exception {
        JSONObject answer = raw(path, body);
        assertEquals(answer.toString(), 0, answer.getInt("code"));
        return answer.optJSONObject("data");
    }

    /** Posts a form to the stand-in; answers its reply, whatever its code. */
    protected JSONObject raw(String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        if (token != null) {
            c.setRequestProperty("token", token);
        }
        OutputStream out = c.getOutputStream();
        out.write(body.getBytes("UTF-8"));
        out.close();
        Scanner in = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A");
        String answer = in.next();
        in.close();
        return new JSONObject(answer);
    }
}
