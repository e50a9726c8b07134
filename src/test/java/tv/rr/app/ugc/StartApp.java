/*
 * Starts the app from its launcher activity under Robolectric and follows the chain of screens it
 * opens, printing the view tree of each. Each started intent is turned into a newly built
 * activity, so the walk ends only when a screen starts nothing more. If the last screen is
 * MainActivity, three tabs are clicked in turn, and LoginActivity is filled in when a tab starts
 * it. The printer walks the decor view depth-first, and settle pumps the main looper for a fixed
 * three seconds of wall-clock time so network replies can reach the screen.
 */
package tv.rr.app.ugc;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import tv.rr.app.ugc.function.home.activity.FirstActivity;
import tv.rr.app.ugc.function.home.activity.MainActivity;
import tv.rr.app.ugc.function.my.login.activity.LoginActivity;

/**
 * The start command (see README): runs the app under Robolectric from the manifest's application
 * and launcher against the backend stand-in, and prints each screen it reaches.
 * Run with: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
public class StartApp extends AppTest {

    @Test
    public void start() {
        // setup() takes the activity through create, start, post-create, resume and visible, so
        // its views exist before they are printed.
        Activity activity = Robolectric.buildActivity(FirstActivity.class, launcherIntent()).setup().get();
        print(activity);
        // Advances the paused main looper by one second, so posted work due in that time, such as
        // a splash timer, runs and can start the next screen.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // getNextStartedActivity removes the intent from the shadow's queue, so each intent is
        // followed once; null ends the loop.
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        while (next != null) {
            // The class is loaded from the intent's component name, so the intent must be
            // explicit.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(activityClass(next), next).setup();
            // Settling before reading the activity lets replies that arrive after setup fill the
            // screen before it is printed.
            settle();
            activity = controller.get();
            print(activity);
            next = Shadows.shadowOf(activity).getNextStartedActivity();
        }
        // Only MainActivity has tabs; a chain ending anywhere else is just printed.
        if (activity instanceof MainActivity) {
            showTabs((MainActivity) activity);
        }
    }

    /** Taps the other three tabs and prints each page; on the mine tab a logged-out user logs in first. */
    private static void showTabs(MainActivity main) {
        ViewPager pager = main.findViewById(R.id.vp_main);
        // A tab click either switches the pager or, while no user is logged in, starts another
        // activity instead.
        for (int tab : new int[]{R.id.ll_theme, R.id.ll_template, R.id.rl_my}) {
            main.findViewById(tab).performClick();
            // Any intent started by the click is treated as the login screen; its class is not
            // checked.
            Intent login = Shadows.shadowOf(main).getNextStartedActivity();
            if (login != null) {
                logIn(Robolectric.buildActivity(LoginActivity.class, login).setup().get(), "13800000000");
            }
            settle();
            System.out.println("== tab " + pager.getCurrentItem());
            // Prints the pager's child at the current item index, so the printed page matches the
            // tab only while the children stay in item order.
            print(pager.getChildAt(pager.getCurrentItem()), "");
        }
    }

    /** Logs in as a user does, with the code the stand-in sends (it prints it as its SMS). */
    private static void logIn(LoginActivity login, String mobile) {
        print(login);
        ((EditText) login.findViewById(R.id.et_phone)).setText(mobile);
        // The settle after the tap lets the code request reach the server before the code is read
        // from it.
        login.findViewById(R.id.tv_get_code).performClick();
        settle();
        String code = server.captchaFor("86", mobile);
        // Each box gets one character of the code, e.g. "123456" puts "1" in et_one and "6" in
        // et_five's neighbour et_six; a code shorter than six characters makes substring throw.
        int[] boxes = {R.id.et_one, R.id.et_two, R.id.et_three, R.id.et_four, R.id.et_five, R.id.et_six};
        for (int i = 0; i < boxes.length; i++) {
            ((EditText) login.findViewById(boxes[i])).setText(code.substring(i, i + 1));
        }
    }

    /** Lets network replies from the stand-in arrive and the screen fill. */
    private static void settle() {
        // The deadline is wall-clock time, so the wait always lasts about three seconds, even when
        // replies came early.
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            // Each round moves the looper clock 50 ms and then sleeps 20 ms of real time; at most
            // about 150 rounds fit in 3000 ms, so the looper clock can advance up to about 7.5 s.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait early.
                return;
            }
        }
    }

    /**
     * Action MAIN with category LAUNCHER and no component, the kind of intent a home screen sends;
     * StartTest builds the splash with it too.
     */
    static Intent launcherIntent() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    }

    @SuppressWarnings("unchecked")
    static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        // A GONE view and its whole subtree are skipped, while an INVISIBLE view is still printed
        // with a marker.
        if (view.getVisibility() == View.GONE) {
            return;
        }
        // A line looks like indent + "TextView #tv_title \"Hi\" (invisible)", with the id and text
        // parts present only when they apply.
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                // ids made at run time have no name
            }
        }
        // Empty text is left out, so blank TextViews show only their class and id.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        if (view.getVisibility() == View.INVISIBLE) {
            line.append(" (invisible)");
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Each nesting level indents by two more spaces.
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
