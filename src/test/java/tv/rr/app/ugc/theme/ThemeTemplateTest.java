/*
 * Robolectric tests drive the themes and templates tabs of MainActivity through their list,
 * detail, join, recording and editor hand-off screens, checking started intents, toasts and view
 * text. Each test builds its activities by hand from the intents the previous screen started,
 * since Robolectric only records those starts. content, count, holder, text and click are shared
 * helpers: content finds a tab's list, count and the inline Callables are conditions handed to
 * waitFor, holder forces a layout so view holders exist, and click drains the main looper so
 * posted work has run before the next assertion.
 */
package tv.rr.app.ugc.theme;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;


import tv.rr.app.ugc.AppTest;
import tv.rr.app.ugc.R;
import tv.rr.app.ugc.common.manager.SharePreferenceManager;
import tv.rr.app.ugc.editor.model.MediaInfoModel;
import tv.rr.app.ugc.function.home.activity.MainActivity;
import tv.rr.app.ugc.function.my.login.activity.LoginActivity;
import tv.rr.app.ugc.function.template.activity.TemplateDetailActivity;
import tv.rr.app.ugc.function.template.adapter.TemplateDetailAdapter;
import tv.rr.app.ugc.function.template.fragment.TemplateDialogFragment;
import tv.rr.app.ugc.function.template.fragment.TemplateListFragment;
import tv.rr.app.ugc.function.template.model.TemplateItemUIModel;
import tv.rr.app.ugc.function.theme.activity.ThemeDetailActivity;
import tv.rr.app.ugc.function.theme.fragment.ThemeListFragment;
import tv.rr.app.ugc.videoeditor.activity.AliyunVideoRecorderPather;
import tv.rr.app.ugc.videoeditor.activity.EditorActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J10 (themes tab and theme detail) and J11 (templates tab and template detail), from MainActivity's tabs.
 */
public class ThemeTemplateTest extends AppTest {

    /** J10: themes and banners listed; banner link, "more", join (login first, then recorder), expired refused. */
    @Test
    public void j10_themeListDetailAndJoin() throws Exception {
        // With no stored token, the first join must divert to LoginActivity; a token left in
        // preferences would skip that step and break the assertion after it.
        SharePreferenceManager.clearToken();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        click(main.findViewById(R.id.ll_theme));
        // content only needs the fragment's view, so it is called before the rows arrive; the wait
        // below covers loading.
        final RecyclerView list = content(main, ThemeListFragment.class);
        // banner row + the three themes, running ones first
        waitFor(count(list, 4));
        // holder measures and lays the list out first, so the row at position 2 has a bound view
        // holder rather than null.
        RecyclerView.ViewHolder row = holder(list, 2);
        assertEquals("城市漫步", text(row.itemView, R.id.item_title));
        RecyclerView videos = row.itemView.findViewById(R.id.item_recycleView);
        assertTrue(videos.getAdapter().getItemCount() > 0);

        // a banner opens its link (RouterActivity takes it from there)
        View banner = ((android.view.ViewGroup) holder(list, 0).itemView.findViewById(R.id.banner_viewpager)).getChildAt(0);
        click(banner);
        // getNextStartedActivity removes the intent it returns, so each later call sees only
        // starts made after this one.
        Intent link = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertTrue(link.getDataString().startsWith("pantherjump://theme?themeId="));

        // "more" -> theme detail
        click(row.itemView.findViewById(R.id.image_more));
        Intent detailIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(ThemeDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        // a theme that is gone loads no detail: "join" then does nothing
        ThemeDetailActivity gone = Robolectric.buildActivity(ThemeDetailActivity.class,
                new Intent(detailIntent).putExtra("extra_theme_id", "999")).setup().get();
        gone.findViewById(R.id.tv_join).performClick();
        assertNull(shadowOf(gone).getNextStartedActivity());
        // The unmodified intent from the "more" button; the recorder extras below show it carries
        // theme id 21.
        final ThemeDetailActivity detail = Robolectric.buildActivity(ThemeDetailActivity.class, detailIntent).setup().get();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "城市漫步".equals(text(detail.getWindow().getDecorView(), R.id.theme_title));
            }
        });

        click(detail.findViewById(R.id.tv_join));
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        // Login happens while the detail is open, and the second join must pick up the new state
        // without rebuilding the activity.
        login("13800000001");
        click(detail.findViewById(R.id.tv_join));
        Intent record = shadowOf(detail).getNextStartedActivity();
        assertEquals(AliyunVideoRecorderPather.class.getName(), record.getComponent().getClassName());
        assertEquals("21", record.getStringExtra("extra_theme_id"));
        assertEquals("城市漫步", record.getStringExtra("extra_theme_name"));

        // "模板" opens the theme's own template
        click(detail.findViewById(R.id.tv_right));
        final TemplateDetailActivity template = Robolectric.buildActivity(TemplateDetailActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        // Same kind of condition as the anonymous Callable above, written as a lambda.
        waitFor(() -> "城市漫步".equals(text(template.getWindow().getDecorView(), R.id.tv_name)));

        // the ended theme is refused with its message
        final ThemeDetailActivity ended = Robolectric.buildActivity(ThemeDetailActivity.class,
                new Intent(main, ThemeDetailActivity.class).putExtra("extra_theme_id", "22")).setup().get();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "冬日限定".equals(text(ended.getWindow().getDecorView(), R.id.theme_title));
            }
        });
        click(ended.findViewById(R.id.tv_join));
        // Refusal shows only a toast; the next line confirms no screen was started.
        assertEquals("已过期", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(ended).getNextStartedActivity());
    }

    /** J11: templates listed; detail with chapters and part slots; a recorded part fills its slot; on to the editor. */
    @Test
    public void j11_templateListDetailPartAndEditor() throws Exception {
        // Logging in first keeps the template flow free of any login redirect.
        login("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        click(main.findViewById(R.id.ll_template));
        RecyclerView list = content(main, TemplateListFragment.class);
        // count uses at least, so a list with more than two rows still passes.
        waitFor(count(list, 2));
        RecyclerView.ViewHolder row = holder(list, 0);
        assertEquals("旅行日记", text(row.itemView, R.id.item_title));

        click(row.itemView.findViewById(R.id.image_more));
        Intent detailIntent = shadowOf(main).getNextStartedActivity();
        // The template detail takes its id under "templateId", not the "extra_theme_id" key used
        // by themes.
        assertEquals("31", detailIntent.getStringExtra("templateId"));
        TemplateDetailActivity detail = Robolectric.buildActivity(TemplateDetailActivity.class, detailIntent).setup().get();
        final RecyclerView grid = detail.findViewById(R.id.recycle);
        // three chapter heads and four part slots
        waitFor(count(grid, 7));
        assertEquals("旅行日记", text(detail.getWindow().getDecorView(), R.id.tv_name));
        TemplateDetailAdapter adapter = (TemplateDetailAdapter) grid.getAdapter();
        // This is the adapter's own model object, so the media info filled in after recording
        // shows up on it without re-reading the list.
        TemplateItemUIModel part = adapter.getData().get(1);
        assertEquals("出发", text(holder(grid, 0).itemView, R.id.title_template_step));
        assertEquals("41", part.getSubtitleModel().getId());

        // the slot opens the dialog; "add" records the part at its length
        click(holder(grid, 1).itemView.findViewById(R.id.iv_template_detail));
        // The dialog is found by the tag "templateDialog"; null here would mean the slot click
        // opened nothing.
        TemplateDialogFragment dialog = (TemplateDialogFragment) detail.getSupportFragmentManager().findFragmentByTag("templateDialog");
        assertNotNull(dialog);
        assertEquals("收拾行李的特写", text(dialog.getDialog().getWindow().getDecorView(), R.id.tv_tips));
        click(dialog.getDialog().findViewById(R.id.tv_add));
        Intent recordIntent = shadowOf(detail).getNextStartedActivity();
        // The part's length, 5000 ms, travels to the recorder as its template time.
        assertEquals(5000, recordIntent.getIntExtra(AliyunVideoRecorderPather.EXTRA_TEMPLATE_TIME, 0));
        Activity recorder = Robolectric.buildActivity(AliyunVideoRecorderPather.class, recordIntent).setup().get();
        click(recorder.findViewById(R.id.aliyun_record_btn));
        // Six seconds of looper time passes the 5000 ms length, so recording ends on its own and
        // the recorder finishes.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertTrue(recorder.isFinishing());

        assertNotNull(part.getMediaInfo());
        // The skip button only becomes visible once a part holds media.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_skip).getVisibility());
        click(detail.findViewById(R.id.tv_skip));
        Intent editor = shadowOf(detail).getNextStartedActivity();
        assertEquals(EditorActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals("31", editor.getStringExtra("extra_template"));
        ArrayList<MediaInfoModel> clips = editor.getParcelableArrayListExtra("media_info_param");
        // One recorded part gives exactly one clip, with the 5000 ms duration it was recorded at.
        assertEquals(1, clips.size());
        assertEquals(5000, clips.get(0).duration);
    }

    /**
     * Returns the first matching fragment's rv_content list, and fails the test with an
     * AssertionError naming the type when no such fragment is attached.
     */
    private static RecyclerView content(FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView().findViewById(R.id.rv_content);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * A false result while the adapter is still null lets the waiting caller poll again instead of
     * throwing.
     */
    private static Callable<Boolean> count(final RecyclerView list, final int n) {
        return new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getItemCount() >= n;
            }
        };
    }

    /**
     * An exact 1080 by 5000 layout is tall enough to bind every row these tests read;
     * findViewHolderForAdapterPosition returns null for a row that was not laid out.
     */
    private static RecyclerView.ViewHolder holder(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list.findViewHolderForAdapterPosition(position);
    }

    /**
     * Null for a missing view lets wait conditions such as "x".equals(text(...)) stay false
     * instead of throwing while a screen loads.
     */
    private static String text(View root, int id) {
        TextView view = root.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    /**
     * Idling the main looper after the click runs whatever the click posted before the caller
     * asserts.
     */
    private static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }
}
