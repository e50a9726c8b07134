/*
 * Robolectric tests for how RouterActivity handles pantherjump links, and for the web page screen.
 * route launches RouterActivity with an ACTION_VIEW intent for a link, checks that the router
 * finished itself, and returns the intent it started. Each assertion then checks that intent's
 * target class or extras. The web test builds WebCategroyActivity directly with url and title
 * extras and reads the URL its web view last loaded from the in-process server started by AppTest.
 */
package tv.rr.app.ugc;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.FrameLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import tv.rr.app.ugc.common.ui.activity.WebCategroyActivity;
import tv.rr.app.ugc.function.home.activity.MainActivity;
import tv.rr.app.ugc.function.home.activity.VlogByTagListActivity;
import tv.rr.app.ugc.function.home.fragment.VideoPlayerDetailActivity;
import tv.rr.app.ugc.function.router.RouterActivity;
import tv.rr.app.ugc.function.template.activity.TemplateDetailActivity;
import tv.rr.app.ugc.function.theme.activity.ThemeDetailActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RouterTest extends AppTest {

    private static Intent route(String link) {
        // setup runs the activity through create, start and resume, so routing has already
        // happened when it returns.
        Activity router = Robolectric.buildActivity(RouterActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();
        // The router has to close itself after dispatching instead of staying on the back stack.
        assertTrue(router.isFinishing());
        // Pops the most recent start recorded by the shadow, or null if nothing was started, in
        // which case the callers' getComponent fails.
        return shadowOf(router).getNextStartedActivity();
    }

    /** J3: each pantherjump host opens its screen with the extras that screen reads. */
    @Test
    public void eachHostOpensItsScreen() {
        // The url value is percent-encoded so its colon and slashes stay inside a single query
        // parameter.
        assertEquals(WebCategroyActivity.class.getName(), route("pantherjump://webview?url=http%3A%2F%2F127.0.0.1%2Fa&title=t").getComponent().getClassName());
        // the device's browser takes the web address
        ResolveInfo browser = new ResolveInfo();
        // Gives the implicit view intent an activity that can handle it, because AppTest turns on
        // activity checking and an unresolvable start would fail.
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1/b")), browser);
        // The browser host forwards the decoded address as the started intent's data.
        assertEquals("http://127.0.0.1/b", route("pantherjump://browser?url=http%3A%2F%2F127.0.0.1%2Fb").getDataString());
        Intent main = route("pantherjump://themeList");
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // themeList opens MainActivity and passes the host name as an extra instead of opening a
        // screen of its own.
        assertEquals("themeList", main.getStringExtra("host"));
        assertEquals("5", route("pantherjump://theme?themeId=5").getStringExtra("extra_theme_id"));
        Intent vlog = route("pantherjump://vlog?vlogId=7");
        assertEquals(VideoPlayerDetailActivity.class.getName(), vlog.getComponent().getClassName());
        assertEquals("7", vlog.getStringExtra("videoId"));
        Intent tag = route("pantherjump://tag?tagId=3&tagName=x");
        assertEquals(VlogByTagListActivity.class.getName(), tag.getComponent().getClassName());
        // Each extra is read under the exact key the target screen uses.
        assertEquals("3", tag.getStringExtra("tagsId;"));
        Intent template = route("pantherjump://template?templateId=2");
        assertEquals(TemplateDetailActivity.class.getName(), template.getComponent().getClassName());
        assertEquals("2", template.getStringExtra("templateId"));
        assertEquals("9", route("pantherjump://userProfile?userId=9").getStringExtra("userId"));
        // Repeats the theme link to check its target class, where the earlier line checked only
        // its extra.
        assertEquals(ThemeDetailActivity.class.getName(), route("pantherjump://theme?themeId=5").getComponent().getClassName());
    }

    /** J3: the web page screen loads its url in the web view. */
    @Test
    public void webPageLoads() {
        // Served by the in-process server, on the port chosen when AppTest started it.
        String url = "http://127.0.0.1:" + server.port() + "/share/vlog/1";
        Intent intent = new Intent().putExtra("extra_web_url", url).putExtra("extra_web_title", "t");
        WebCategroyActivity web = Robolectric.buildActivity(WebCategroyActivity.class, intent).setup().get();
        // Expects the web view to be the first child of web_layout, added by the activity at
        // runtime.
        WebView view = (WebView) ((FrameLayout) web.findViewById(R.id.web_layout)).getChildAt(0);
        // The shadow records the last loadUrl argument, so this checks the request without any
        // page being fetched.
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
    }
}
