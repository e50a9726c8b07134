/*
 * Checks the first two steps of the app: the splash opens MainActivity both after its countdown
 * and at once on skip, and MainActivity holds four tab pages. It also checks that
 * MainActivity.goPage, routed back into the same activity through newIntent, selects the page for
 * a given route.
 */
package tv.rr.app.ugc;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import tv.rr.app.ugc.appcontext.Starter;
import tv.rr.app.ugc.common.ui.widget.NoScrollViewPager;
import tv.rr.app.ugc.function.home.activity.FirstActivity;
import tv.rr.app.ugc.function.home.activity.MainActivity;
import tv.rr.app.ugc.function.router.RouterConstant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTest {

    /** J1: the splash counts down and opens the main screen; tv_skip opens it at once. */
    @Test
    public void splashOpensMainScreen() {
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class, StartApp.launcherIntent()).setup().get();
        // One second of looper time must be enough for the countdown to start MainActivity and
        // finish the splash.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(MainActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        assertTrue(first.isFinishing());

        // A fresh splash instance is used, and the intent is read right after the click with no
        // looper step, so skipping must start MainActivity at once.
        FirstActivity skipped = Robolectric.buildActivity(FirstActivity.class, StartApp.launcherIntent()).setup().get();
        skipped.findViewById(R.id.tv_skip).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(skipped).getNextStartedActivity().getComponent().getClassName());
    }

    /** J2: the main screen holds four tabs, switches on a tab click, and goPage opens the host's tab. */
    @Test
    public void mainScreenTabs() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        NoScrollViewPager pager = main.findViewById(R.id.vp_main);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        main.findViewById(R.id.rl_my).performClick();
        // rl_my is the fourth tab, at pager index 3; the pager starts at 0.
        assertEquals(3, pager.getCurrentItem());

        // The intent goPage starts is handed back through newIntent, which delivers onNewIntent to
        // the same instance, so the existing pager must move to TEMPLATE_LIST's page, index 2.
        MainActivity.goPage((Starter) main, RouterConstant.TEMPLATE_LIST);
        Intent intent = shadowOf(main).getNextStartedActivity();
        controller.newIntent(intent);
        assertEquals(2, pager.getCurrentItem());
    }
}
