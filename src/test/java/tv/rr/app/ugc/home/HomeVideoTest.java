/*
 * Drives MainActivity's home feed and the screens and dialogs it opens under Robolectric, checking
 * each result on screen and also by requests to the server made with the call and raw helpers.
 * Most tests log in, build MainActivity, find VideoListFragment among its support fragments and
 * wait for the feed's RecyclerView to hold rows before clicking views in them. waitFor steps the
 * main looper 50 ms per poll so delayed posts and replies handed to the main thread run, and click
 * steps it 200 ms after each tap. Adapter position 0 of the feed holds the tag strip, so videos
 * start at position 1.
 */
package tv.rr.app.ugc.home;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import tv.rr.app.ugc.AppTest;
import tv.rr.app.ugc.R;
import tv.rr.app.ugc.common.manager.SharePreferenceManager;
import tv.rr.app.ugc.common.ui.adapter.BaseListItem;
import tv.rr.app.ugc.common.ui.adapter.MultipleRecyclerViewAdapter;
import tv.rr.app.ugc.function.home.activity.MainActivity;
import tv.rr.app.ugc.function.home.activity.VlogByTagListActivity;
import tv.rr.app.ugc.function.home.bean.VideoBean;
import tv.rr.app.ugc.function.home.fragment.VideoListFragment;
import tv.rr.app.ugc.function.home.fragment.VideoPlayerDetailActivity;
import tv.rr.app.ugc.function.home.fragment.VlogByTagListFragment;
import tv.rr.app.ugc.function.home.view.CommentListDialog;
import tv.rr.app.ugc.function.home.view.ReportDialog;
import tv.rr.app.ugc.function.home.view.ShareDialog;
import tv.rr.app.ugc.function.player.MediaPlayerListener;
import tv.rr.app.ugc.function.player.VideoManager;
import tv.rr.app.ugc.function.player.VideoPlayerTextureView;
import tv.rr.app.ugc.function.template.activity.TemplateDetailActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J4..J9: the home feed from MainActivity's first tab, its row actions, comments, share/report/delete,
 * videos by tag and the video detail page, against the backend stand-in.
 */
public class HomeVideoTest extends AppTest {


    /**
     * Registers a 10000 ms length with no preparation delay for each of the ten sources 100..109
     * under the server's base URL, so the shadow media player can prepare them; J9's seek to 5000
     * of 10000 depends on this length.
     */
    @Before
    public void setUp() {
        // every stand-in video is playable by the host's media player
        for (int i = 100; i < 110; i++) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(base() + "/media/vlog/" + i + ".mp4"),
                    new ShadowMediaPlayer.MediaInfo(10000, 0));
        }
        // Set before any screen is built, as J4 and J9 wait for a row or the detail page to start
        // playing.
        SharePreferenceManager.setAutoPlay(SharePreferenceManager.AUTO_PLAY_4G);
    }

    /** J4: the hot list with its tag strip, load more, pull to refresh, and the active row plays. */
    @Test
    public void j4_feedListsLoadsMoreRefreshesAndPlays() throws Exception {
        login("13900000004");
        // Creates videos until the server's second hot page has at least three, which also means
        // page 1 is full with 20 rows, so load more has rows to add.
        while (hotList(2).length() < 3) {
            createVlog("热门" + System.nanoTime());
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        VideoListFragment feed = fragment(main, VideoListFragment.class);
        RecyclerView list = feed.getView().findViewById(R.id.rv_content);
        // 21 is the tag strip row plus a full first page of 20 videos.
        waitFor(count(list, 21));
        // startsWith allows the row to show more text after the title.
        assertTrue(shown(holder(list, 1).itemView, R.id.tv_title).startsWith(hotList(1).getJSONObject(0).getString("title")));
        RecyclerView tags = holder(list, 0).itemView.findViewById(R.id.hor_recycleview);
        // The tag strip shows exactly as many tags as the server's recommend list returns.
        assertEquals(call("/tag/recommendList", "").getJSONArray("tagList").length(), tags.getAdapter().getItemCount());

        // the most visible row plays through the shared player
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The shared VideoManager reports the player it currently serves; it counts only
                // once that player is a row's VideoPlayerTextureView and is playing.
                MediaPlayerListener playing = VideoManager.instance().listener();
                return playing instanceof VideoPlayerTextureView && ((VideoPlayerTextureView) playing).isPlaying();
            }
        });
        // The play tag is the id of the first video, the one in adapter row 1.
        assertEquals(hotList(1).getJSONObject(0).getString("id"), VideoManager.instance().getPlayTag());

        SmartRefreshLayout refresh = feed.getView().findViewById(R.id.srl_content);
        // autoLoadMore is only expected to start from the idle state, so the layout must finish
        // any running refresh first.
        waitFor(idle(refresh));
        assertTrue(refresh.autoLoadMore());
        // With three videos on page 2, this waits for 1 + 20 + 3 = 24 rows.
        waitFor(count(list, 1 + 20 + hotList(2).length()));

        // nanoTime keeps the title unique, so the match cannot hit a video left by an earlier run.
        String fresh = "刚发布" + System.nanoTime();
        createVlog(fresh);
        waitFor(idle(refresh));
        assertTrue(refresh.autoRefresh());
        // A refresh reloads page 1, so the new video comes first at row 1 and the list shrinks
        // back to 21 rows.
        waitFor(titleIs(list, 1, fresh));
        assertEquals(21, list.getAdapter().getItemCount());
        // load more asks the server again: page 2 now starts with the row the fresh one pushed down
        waitFor(idle(refresh));
        assertTrue(refresh.autoLoadMore());
        // Row 21 is the first row after page 1's 20 videos, so it must hold page 2's first video
        // as the server now returns it.
        waitFor(titleIs(list, 21, hotList(2).getJSONObject(0).getString("title")));
    }

    /** J5: like, follow the author, open the detail, the author page and "make the same video". */
    @Test
    public void j5_rowActions() throws Exception {
        login("13900000005");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        RecyclerView list = fragment(main, VideoListFragment.class).getView().findViewById(R.id.rv_content);
        // Two rows means the tag strip plus at least one video.
        waitFor(count(list, 2));
        View row = holder(list, 1).itemView;
        String vlogId = hotList(1).getJSONObject(0).getString("id");
        final TextView likes = row.findViewById(R.id.tv_like_count);
        // Parsed from the shown text, so that text must be a plain integer.
        final int before = Integer.parseInt(likes.getText().toString());

        click(row.findViewById(R.id.status_like_img));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return likes.getText().toString().equals(String.valueOf(before + 1));
            }
        });
        assertTrue(row.findViewById(R.id.status_like_img).isSelected());
        assertTrue(detail(vlogId).getBoolean("isLiked"));
        // the row's video holds the like too, so the re-bind after a follow still shows it
        assertTrue(video(list, 1).isLiked());
        assertEquals(before + 1, video(list, 1).getLikeCount());

        final TextView follow = row.findViewById(R.id.author_subscriber);
        click(follow);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "已关注".equals(follow.getText().toString());
            }
        });
        assertTrue(detail(vlogId).getJSONObject("author").getBoolean("isFollowed"));

        click(row.findViewById(R.id.container));
        // Each started intent is taken off the queue as it is checked, so the next click's intent
        // is read fresh.
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoPlayerDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(vlogId, open.getStringExtra("videoId"));
        assertEquals(vlogId, ((VideoBean) open.getSerializableExtra("video")).getId());

        click(row.findViewById(R.id.layout_head));
        Intent author = shadowOf(main).getNextStartedActivity();
        // The author page is opened with userId only; the author id comes from the server's detail
        // of the video.
        assertNull(author.getStringExtra("videoId"));
        assertEquals(detail(vlogId).getJSONObject("author").getString("id"), author.getStringExtra("userId"));

        View same = row.findViewById(R.id.make_same_video_tv);
        // The make-same button is checked only when the row shows it; its intent must carry the
        // template id from the video's detail.
        if (same.getVisibility() == View.VISIBLE) {
            click(same);
            Intent template = shadowOf(main).getNextStartedActivity();
            assertEquals(TemplateDetailActivity.class.getName(), template.getComponent().getClassName());
            assertEquals(detail(vlogId).getJSONObject("template").getString("id"), template.getStringExtra("templateId"));
        }
    }

    /** J6: the comments sheet lists, posts a comment and a reply. */
    @Test
    public void j6_commentsListPostAndReply() throws Exception {
        login("13900000006");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        RecyclerView list = fragment(main, VideoListFragment.class).getView().findViewById(R.id.rv_content);
        waitFor(count(list, 2));
        final String vlogId = hotList(1).getJSONObject(0).getString("id");
        // a comment of another user to reply to
        login("13900000016");
        final JSONObject other = call("/comment/create", "resourceType=vlog&resourceId=" + vlogId + "&content=第一" + System.nanoTime())
                .getJSONObject("comment");
        login("13900000006");
        final int total = call("/comment/list", "resourceType=vlog&resourceId=" + vlogId).getInt("total");

        click(holder(list, 1).itemView.findViewById(R.id.comment_img));
        // The sheet is the latest dialog shown by the click.
        final Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof CommentListDialog);
        TextView shownCount = sheet.findViewById(R.id.tv_comment_count);
        final int before = Integer.parseInt(shownCount.getText().toString());
        RecyclerView comments = sheet.findViewById(R.id.recycle_comment_list);
        // Waits for at least min(total, 12) rows: a total of 30 needs 12 rows, a total of 3 needs
        // 3.
        waitFor(count(comments, Math.min(total, 12)));

        EditText input = sheet.findViewById(R.id.content_et);
        input.setText("拍得真好");
        click(sheet.findViewById(R.id.comment_send));
        // The server's total must grow by exactly one, and the count in the sheet by one from its
        // shown value.
        waitFor(commentCount(vlogId, total + 1));
        assertEquals(String.valueOf(before + 1), shownCount.getText().toString());
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "评论成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });

        // a tap on the other user's comment replies to it
        int at = 0;
        // Searches rows until the other user's comment shows; if it never does, holder throws an
        // AssertionError once the index passes the laid-out rows.
        while (!other.getString("content").equals(shown(holder(comments, at).itemView, R.id.tv_content))) {
            at++;
        }
        click(holder(comments, at).itemView.findViewById(R.id.item_my_message_system));
        // A tap on a comment turns the input's hint into the reply prefix plus that comment
        // author's name.
        assertEquals("回复:" + other.getJSONObject("author").getString("name"), input.getHint().toString());
        input.setText("同意");
        click(sheet.findViewById(R.id.comment_send));
        waitFor(commentCount(vlogId, total + 2));
        // The first comment in the server's list must be the reply, holding the other comment as
        // its parent.
        JSONObject reply = call("/comment/list", "resourceType=vlog&resourceId=" + vlogId).getJSONArray("comments").getJSONObject(0);
        assertEquals("同意", reply.getString("content"));
        assertEquals(other.getString("id"), reply.getJSONObject("parentComment").getString("id"));
    }

    /** J7: share through the share SDK stand-in and by copied link (both counted), report, delete one's own. */
    @Test
    public void j7_shareReportAndDeleteOwn() throws Exception {
        login("13900000007");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        RecyclerView list = fragment(main, VideoListFragment.class).getView().findViewById(R.id.rv_content);
        waitFor(count(list, 2));
        final String vlogId = hotList(1).getJSONObject(0).getString("id");
        // Share count before any share, so each share must add exactly one.
        final int shares = detail(vlogId).getInt("shareCount");

        click(holder(list, 1).itemView.findViewById(R.id.share_img));
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share instanceof ShareDialog);
        RecyclerView platforms = share.findViewById(R.id.recycle_view);
        // Lets the platform grid lay out its rows before they are looked up.
        idle();
        // Platform item 5 copies the video's share link to the clipboard, and that copy also
        // counts as a share on the server.
        click(holder(platforms, 5).itemView);
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(detail(vlogId).getJSONObject("shareInfo").getString("link"), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        waitFor(shareCount(vlogId, shares + 1));
        // Item 0 shares through the share SDK, brings the count to shares + 2 and closes the
        // dialog.
        click(holder(platforms, 0).itemView);
        waitFor(shareCount(vlogId, shares + 2));
        assertFalse(share.isShowing());

        click(holder(list, 1).itemView.findViewById(R.id.video_report));
        Dialog report = ShadowDialog.getLatestDialog();
        assertTrue(report instanceof ReportDialog);
        click(report.findViewById(R.id.report_img));
        waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                // raw returns the whole reply, so the test can poll until reporting this video
                // again answers with code 1124.
                return raw("/vlog/report", "vlogId=" + vlogId).getInt("code") == 1124;
            }
        });

        // one's own video: the same sheet deletes it after a confirm, and the feed stays open
        final String own = createVlog("我的视频" + System.nanoTime()).getString("id");
        ((SmartRefreshLayout) fragment(main, VideoListFragment.class).getView().findViewById(R.id.srl_content)).autoRefresh();
        waitFor(listed(list, own));
        click(holder(list, position(list, own)).itemView.findViewById(R.id.video_report));
        // Each tap opens the next dialog: the sheet's action, then the confirm dialog.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.report_img));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.simple_dialog_confirm));
        waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                // After the delete, the detail request for this id must answer with code 1004.
                return raw("/vlog/detail", "vlogId=" + own).getInt("code") == 1004;
            }
        });
        assertFalse(main.isFinishing());
    }

    /** J8: a tag of the strip opens the videos of that tag. */
    @Test
    public void j8_videosByTag() throws Exception {
        // J8 does not log in; the tag strip is read as the feed first shows it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        RecyclerView list = fragment(main, VideoListFragment.class).getView().findViewById(R.id.rv_content);
        waitFor(count(list, 2));
        RecyclerView tags = holder(list, 0).itemView.findViewById(R.id.hor_recycleview);
        // Lets the horizontal tag list lay out before its first row is looked up.
        idle();
        click(holder(tags, 0).itemView.findViewById(R.id.img_tag));
        Intent open = shadowOf(main).getNextStartedActivity();
        JSONObject tag = call("/tag/recommendList", "").getJSONArray("tagList").getJSONObject(0);
        assertEquals(tag.getString("name"), open.getStringExtra("tagName"));

        VlogByTagListActivity byTag = Robolectric.buildActivity(VlogByTagListActivity.class, open).setup().get();
        RecyclerView videos = fragment(byTag, VlogByTagListFragment.class).getView().findViewById(R.id.rv_content);
        // The same first page the tag page asks for, 20 videos, gives the expected rows and first
        // title.
        JSONArray expected = call("/vlog/listByTag", "pageIndex=1&pageSize=20&tagId=" + tag.getString("id")).getJSONArray("vlogList");
        waitFor(count(videos, expected.length()));
        assertTrue(shown(holder(videos, 0).itemView, R.id.tv_title).startsWith(expected.getJSONObject(0).getString("title")));
    }

    /** J9: the detail page shows the video, plays, pauses, seeks, turns to the author page and hands the video back. */
    @Test
    public void j9_detailPlayPauseSeekAuthor() throws Exception {
        login("13900000009");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        RecyclerView list = fragment(main, VideoListFragment.class).getView().findViewById(R.id.rv_content);
        waitFor(count(list, 2));
        click(holder(list, 1).itemView.findViewById(R.id.container));
        Intent open = shadowOf(main).getNextStartedActivity();
        // The expected video is read from the server by the id the opening intent carries.
        final JSONObject vlog = detail(open.getStringExtra("videoId"));

        ActivityController<VideoPlayerDetailActivity> detailPage = Robolectric.buildActivity(VideoPlayerDetailActivity.class, open).setup();
        final VideoPlayerDetailActivity page = detailPage.get();
        // The title must match exactly, unlike the startsWith check on feed rows.
        waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return vlog.getString("title").equals(((TextView) page.findViewById(R.id.video_title)).getText().toString());
            }
        });
        assertEquals(vlog.getJSONObject("author").getString("name"), ((TextView) page.findViewById(R.id.author_name)).getText().toString());
        final VideoPlayerTextureView player = page.findViewById(R.id.video_player);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return player.isPlaying();
            }
        });

        // The same button pauses and then resumes the player.
        click(page.findViewById(R.id.iv_pause));
        assertTrue(player.isPaused());
        click(page.findViewById(R.id.iv_pause));
        assertTrue(player.isPlaying());

        // a drag of the bottom bar seeks; the thin bar shows the same point in percent
        SeekBar bar = page.findViewById(R.id.sb_seek_bottom);
        // The listener is called around setProgress the way a finger drag would call it, so the
        // page seeks only on stop.
        SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(bar);
        // With a maximum of 10000, progress 5000 is half way; on the 10000 ms media registered in
        // setUp that is about 5000 ms, and the percent bar must show about 50.
        bar.setMax(10000);
        bar.setProgress(5000);
        drag.onStopTrackingTouch(bar);
        idle();
        assertEquals(5000, VideoManager.instance().getCurrentPosition(), 500);
        assertEquals(50, ((SeekBar) page.findViewById(R.id.sb_seek)).getProgress(), 5);

        // the page starts as its manifest entry says (a device applies it): one tap turns it, one more turns it back
        page.setRequestedOrientation(page.getPackageManager().getActivityInfo(page.getComponentName(), 0).screenOrientation);
        click(page.findViewById(R.id.iv_full_screen));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, page.getRequestedOrientation());
        // the turned screen gives the player the whole screen
        Configuration turned = new Configuration(page.getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // The controller delivers a copy of the current configuration set to landscape, and the
        // player must then fill the screen's height.
        detailPage.configurationChange(turned);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, player.getLayoutParams().height);
        click(page.findViewById(R.id.iv_full_screen));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, page.getRequestedOrientation());

        // A tap on the author header moves the page's pager to item 1.
        click(page.findViewById(R.id.container_head));
        assertEquals(1, ((ViewPager) page.findViewById(R.id.viewpager)).getCurrentItem());

        page.finish();
        // Finishing hands the same video back in the result intent's "video" extra.
        assertEquals(vlog.getString("id"), ((VideoBean) shadowOf(page).getResultIntent().getSerializableExtra("video")).getId());
    }

    // ---- helpers

    private String base() {
        // The server's port on the loopback address; setUp registers media under this same base.
        return "http://127.0.0.1:" + server.port();
    }

    private JSONObject createVlog(String title) throws Exception {
        // Every created video plays source 101, one setUp registers, and has tag 11.
        return call("/vlog/create", "title=" + title + "&playLink=/media/vlog/101.mp4&duration=10&tagIds=11"
                + "&cover.url=/media/img/c.png&cover.width=640&cover.height=360").getJSONObject("vlog");
    }

    private JSONArray hotList(int page) throws Exception {
        // Pages of 20, the size the feed shows per page.
        return call("/vlog/hotList", "pageIndex=" + page + "&pageSize=20").getJSONArray("vlogList");
    }

    private JSONObject detail(String vlogId) throws Exception {
        return call("/vlog/detail", "vlogId=" + vlogId).getJSONObject("vlog");
    }

    private Callable<Boolean> commentCount(final String vlogId, final int n) {
        // Polls the server's comment total for an exact match with n.
        return new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return HomeVideoTest.this.call("/comment/list", "resourceType=vlog&resourceId=" + vlogId).getInt("total") == n;
            }
        };
    }

    private Callable<Boolean> shareCount(final String vlogId, final int n) {
        return new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return detail(vlogId).getInt("shareCount") == n;
            }
        };
    }

    @SuppressWarnings("unchecked")
    private static <F extends Fragment> F fragment(android.support.v4.app.FragmentActivity activity, Class<F> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (F) f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Runs the main looper with its clock (delayed posts, animations) until the condition holds. */
    public static void waitFor(final Callable<Boolean> condition) {
        // AppTest.waitFor does the repeated polling; this wrapper only adds the 50 ms looper step
        // before each check.
        AppTest.waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
                return condition.call();
            }
        });
    }

    private static Callable<Boolean> idle(final SmartRefreshLayout refresh) {
        return new Callable<Boolean>() {
            public Boolean call() {
                // RefreshState.None means neither a refresh nor a load more is running.
                return refresh.getState() == com.scwang.smart.refresh.layout.constant.RefreshState.None;
            }
        };
    }

    private static void idle() {
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
    }

    private static void click(View view) {
        // performClick returns false when no click listener handled the tap, which fails the test.
        assertTrue("not clickable: " + view, view.performClick());
        idle();
    }

    private static Callable<Boolean> count(final RecyclerView list, final int n) {
        return new Callable<Boolean>() {
            public Boolean call() {
                // Counts at or above n pass, so later rows may already be present.
                return list.getAdapter() != null && list.getAdapter().getItemCount() >= n;
            }
        };
    }

    private static RecyclerView.ViewHolder holder(RecyclerView list, int position) {
        // A row off screen is scrolled to and the looper stepped once; if it is still not laid out
        // the test fails.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            list.scrollToPosition(position);
            idle();
            holder = list.findViewHolderForAdapterPosition(position);
        }
        if (holder == null) {
            throw new AssertionError("row " + position + " not laid out");
        }
        return holder;
    }

    private static VideoBean video(RecyclerView list, int position) {
        // Row 0 is the tag strip, so callers pass positions from 1 on; a null item gives null.
        Object item = ((MultipleRecyclerViewAdapter) list.getAdapter()).getItem(position);
        return item == null ? null : (VideoBean) ((BaseListItem) item).getData();
    }

    private static int position(RecyclerView list, String id) {
        // Starts at 1 to skip the tag strip; -1 means the id is not in the list yet.
        for (int i = 1; i < list.getAdapter().getItemCount(); i++) {
            if (video(list, i) != null && id.equals(video(list, i).getId())) {
                return i;
            }
        }
        return -1;
    }

    private static Callable<Boolean> listed(final RecyclerView list, final String id) {
        return new Callable<Boolean>() {
            public Boolean call() {
                return position(list, id) > 0;
            }
        };
    }

    private static Callable<Boolean> titleIs(final RecyclerView list, final int position, final String title) {
        return new Callable<Boolean>() {
            public Boolean call() {
                VideoBean video = video(list, position);
                // Compares the row's data, not its view, so it holds before the row is laid out.
                return video != null && title.equals(video.getTitle());
            }
        };
    }

    private static String shown(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
