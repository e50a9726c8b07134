package tv.rr.app.ugc.videoeditor;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.common.utils.StorageUtils;
import com.aliyun.svideo.sdk.internal.common.project.Clip;
import com.aliyun.svideo.sdk.internal.common.project.Project;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import tv.rr.app.ugc.AppTest;
import tv.rr.app.ugc.R;
import tv.rr.app.ugc.common.manager.DraftManager;
import tv.rr.app.ugc.common.ui.PKApplication;
import tv.rr.app.ugc.db.bean.DraftBean;
import tv.rr.app.ugc.editor.IMediaEditor;
import tv.rr.app.ugc.editor.MediaEditorFactory;
import tv.rr.app.ugc.editor.model.MediaInfoModel;
import tv.rr.app.ugc.editor.widget.TextDialog;
import tv.rr.app.ugc.function.home.activity.MainActivity;
import tv.rr.app.ugc.function.my.main.fragment.MyFragment;
import tv.rr.app.ugc.function.my.product.fragment.CameraOutChooseTypeDialogFragment;
import tv.rr.app.ugc.function.my.product.fragment.MyProductFragment;
import tv.rr.app.ugc.function.template.activity.TemplateDetailActivity;
import tv.rr.app.ugc.videoeditor.activity.AliyunVideoRecorderPather;
import tv.rr.app.ugc.videoeditor.activity.DraftActivity;
import tv.rr.app.ugc.videoeditor.activity.EditorActivity;
import tv.rr.app.ugc.videoeditor.activity.VideoSelectActivity;
import tv.rr.app.ugc.videoeditor.adapter.SortingAdapter;
import tv.rr.app.ugc.videoeditor.utils.AliUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The editor core on clips of one's own: J20 play/pause/seek with timeline and thumbnails, J21 filter sheet,
 * J24 speed on a range, J25 add sheet (title card, add video, record) and reordering, J26 save draft and the
 * draft box, J30 the editor resources installed at app start.
 */
public class EditorCoreTest extends AppTest {

    private static final long CLIP_MS = 4000;

    /** Editors opened by a test; destroyed after it, so their presenters leave the event bus. */
    private final List<ActivityController<EditorActivity>> editors = new ArrayList<>();

    @After
    public void closeEditors() {
        for (ActivityController<EditorActivity> editor : editors) {
            editor.pause().stop().destroy();
        }
    }

    @Test
    public void j20_playPauseSeekWithTimelineAndThumbnails() throws Exception {
        ActivityController<EditorActivity> controller = openEditor("a");
        EditorActivity activity = controller.get();
        IMediaEditor editor = MediaEditorFactory.instance().getMediaEditor();
        RecyclerView strip = activity.findViewById(R.id.rv_thumbnail);
        assertEquals(12, strip.getAdapter().getItemCount());
        ImageView thumbnail = (ImageView) strip.findViewHolderForAdapterPosition(1).itemView;
        assertNotNull(thumbnail.getDrawable());

        // it opens paused at the start, as its play icon shows
        assertFalse(editor.isPlaying());
        long paused = editor.getCurrentStreamPosition();
        assertEquals(0, paused);
        click(activity, R.id.play_button);
        assertTrue(editor.isPlaying());
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        long position = editor.getCurrentStreamPosition();
        assertTrue(position >= paused + 1500000);
        // the timeline follows the play position, the position text with it
        int range = (strip.getAdapter().getItemCount() - 2) * thumbnail.getWidth();
        assertEquals(position * range / (CLIP_MS * 1000), currentScroll(strip, thumbnail.getWidth()), 5);
        String shown = ((TextView) activity.findViewById(R.id.tv_edit_duration)).getText().toString();
        // the text is as of the timeline's last look at the player, at most a frame earlier
        assertTrue(shown, shown.equals(activity.getPresenter().convertDuration2Text(position))
                || shown.equals(activity.getPresenter().convertDuration2Text(position - 40000)));

        // the user drags the strip back to a quarter of its length: the editor pauses there
        strip.scrollBy(range / 4 - currentScroll(strip, thumbnail.getWidth()), 0);
        idle();
        assertFalse(editor.isPlaying());
        assertEquals(1000000, editor.getCurrentStreamPosition(), 100000);
        assertEquals("00:01", ((TextView) activity.findViewById(R.id.tv_edit_duration)).getText().toString());

        // back asks whether to leave; the question is still there when the screen is recreated
        activity.onBackPressed();
        idle();
        controller.recreate();
        idle();
        assertTrue(dialog(controller.get(), CameraOutChooseTypeDialogFragment.class.getSimpleName()).getDialog().isShowing());
    }

    @Test
    public void j21_filterFromTheBundledResourcesIsAppliedAndRemoved() throws Exception {
        waitForEditorResources();
        ActivityController<EditorActivity> controller = openEditor("a");
        EditorActivity activity = controller.get();

        click(activity, R.id.tab_effect_filter);
        View sheet = dialog(activity, "").getView();
        RecyclerView filters = sheet.findViewById(R.id.filter_recycler_view);
        assertEquals(3, filters.getAdapter().getItemCount());
        View second = filters.findViewHolderForAdapterPosition(1).itemView;
        String name = ((TextView) second.findViewById(R.id.tv_filter_name)).getText().toString();
        second.performClick();
        click(sheet, R.id.ok);
        controller.pause();
        assertEquals(name, new File(project().filter.getPath()).getName());

        controller.resume();
        click(activity, R.id.tab_effect_filter);
        click(dialog(activity, "").getView(), R.id.cancel);
        controller.pause();
        assertNull(project().filter);
    }

    @Test
    public void j24_speedOnARangeOfTheOnlyClip() throws Exception {
        EditorActivity activity = openEditor("a").get();
        click(activity, R.id.tab_effect_efficacy);
        TextView speed = activity.findViewById(R.id.tv_speed);
        assertEquals("1X", speed.getText().toString());

        // drag the left handle of the range bar over the strip to its middle
        View bar = ((android.view.ViewGroup) activity.findViewById(R.id.fl_container)).getChildAt(0);
        int half = bar.getLayoutParams().width / 2;
        touch(bar, MotionEvent.ACTION_DOWN, 5);
        touch(bar, MotionEvent.ACTION_MOVE, 5 + half);
        touch(bar, MotionEvent.ACTION_UP, 5 + half);

        click(activity, R.id.iv_speed_up);
        click(activity, R.id.iv_speed_up);
        assertEquals("2X", speed.getText().toString());
        click(activity, R.id.tv_sure);

        assertEquals(2f, MediaEditorFactory.instance().getSpeedModel().magnification, 0);
        assertEquals(CLIP_MS * 1000 / 2, MediaEditorFactory.instance().getSpeedModel().startTime);
        assertEquals(CLIP_MS * 1000, MediaEditorFactory.instance().getSpeedModel().endTime);
        // the second half plays at double speed: 2 s + 1 s
        assertEquals(3000000, MediaEditorFactory.instance().getMediaEditor().getDuration());
        // with a speed effect no clip can be added
        click(activity, R.id.tv_add);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("addEditor"));
    }

    @Test
    public void j24_allOffBringsBackARangeFromTheStart() throws Exception {
        EditorActivity activity = openEditor("a").get();
        click(activity, R.id.tab_effect_efficacy);
        // drag the right handle over the strip to its middle: the range is the first half
        View bar = ((android.view.ViewGroup) activity.findViewById(R.id.fl_container)).getChildAt(0);
        int width = bar.getLayoutParams().width;
        touch(bar, MotionEvent.ACTION_DOWN, width - 5);
        touch(bar, MotionEvent.ACTION_MOVE, width - 5 - width / 2);
        touch(bar, MotionEvent.ACTION_UP, width - 5 - width / 2);
        // "all" on, then off again, brings that range back
        click(activity, R.id.tv_choose_all);
        click(activity, R.id.tv_choose_all);
        click(activity, R.id.iv_speed_up);
        click(activity, R.id.iv_speed_up);
        click(activity, R.id.tv_sure);

        assertEquals(0, MediaEditorFactory.instance().getSpeedModel().startTime);
        assertEquals(CLIP_MS * 1000 / 2, MediaEditorFactory.instance().getSpeedModel().endTime);
    }

    /** The title card is a PNG the clip list reads back (BitmapFactory): the surefire argLine needs --add-opens=java.base/java.io=ALL-UNNAMED. */
    /**
     * The host's BitmapFactory.decodeFile gives no MIME type (its decodeStream does), which the SDK's image check reads.
     */
    @Implements(BitmapFactory.class)
    public static class FileMimeTypeBitmapFactory extends ShadowBitmapFactory {
        @Implementation
        protected static Bitmap decodeFile(String pathName, BitmapFactory.Options options) {
            try (InputStream in = new FileInputStream(pathName)) {
                return BitmapFactory.decodeStream(in, null, options);
            } catch (IOException e) {
                return null;
            }
        }
    }

    @Test
    @Config(shadows = FileMimeTypeBitmapFactory.class)
    public void j25_addSheetTitleCardAndReorderingClips() throws Exception {
        EditorActivity activity = openEditor("a", "b", "c").get();
        // speed is for one clip only
        click(activity, R.id.tab_effect_efficacy);
        assertEquals(activity.getString(R.string.editor_activity_aliyun_svideo_time_effect_not_support),
                ShadowToast.getTextOfLatestToast());

        // add sheet: add video and record open their screens
        click(activity, R.id.tv_add);
        click(dialog(activity, "addEditor").getView(), R.id.tv_add_video);
        assertEquals(VideoSelectActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        click(activity, R.id.tv_add);
        click(dialog(activity, "addEditor").getView(), R.id.tv_add_shooting);
        assertEquals(AliyunVideoRecorderPather.class.getName(), nextStarted(activity).getComponent().getClassName());

        // title card: pick the first template, change its text, add it as a 3 s image clip
        click(activity, R.id.tv_add);
        click(dialog(activity, "addEditor").getView(), R.id.tv_add_subtitle);
        final View cards = dialog(activity, "transitions").getView();
        final RecyclerView templates = cards.findViewById(R.id.recyclerview);
        waitFor(() -> templates.getAdapter().getItemCount() == 2);
        idle();
        templates.findViewHolderForAdapterPosition(0).itemView.performClick();
        click(cards, R.id.tv_content);
        TextDialog textDialog = (TextDialog) activity.getFragmentManager().findFragmentByTag("transitionsedit");
        ((EditText) textDialog.getView().findViewById(R.id.et_content)).setText("旅行");
        click(textDialog.getView(), R.id.btn_confirm1);
        assertEquals("旅行", ((TextView) cards.findViewById(R.id.tv_content)).getText().toString());
        click(cards, R.id.tv_center);
        List<Clip> clips = project().clips;
        assertEquals(4, clips.size());
        assertTrue(clips.get(3).isImage());
        assertEquals(3000, clips.get(3).getDuration());

        // reorder: drag the first clip over two cells to the third place (a move, not a swap of the ends)
        click(activity, R.id.tv_sorting);
        View sorting = dialog(activity, "sortingFragment").getView();
        RecyclerView grid = sorting.findViewById(R.id.recyclerview);
        ((SortingAdapter) grid.getAdapter()).onItemMove(grid.findViewHolderForAdapterPosition(0),
                grid.findViewHolderForAdapterPosition(2));
        click(sorting, R.id.tv_continue);
        clips = project().clips;
        assertEquals("b.mp4", new File(clips.get(0).getSrc()).getName());
        assertEquals("c.mp4", new File(clips.get(1).getSrc()).getName());
        assertEquals("a.mp4", new File(clips.get(2).getSrc()).getName());
        assertTrue(clips.get(3).isImage());
        assertEquals("b.mp4", new File(MediaEditorFactory.instance().getMediaInfoModelList().get(0).filePath).getName());
    }

    @Test
    public void j26_saveDraftThenOpenDeleteAndClearTheDraftBoxFromTheMineTab() throws Exception {
        login("13800000026");
        // the main screen shows the mine tab, with no products or drafts yet
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = home.get();
        click(main, R.id.rl_my);
        waitFor(() -> "作品 0".equals(((TextView) main.findViewById(R.id.tv_rl_product)).getText().toString()));
        EditorActivity activity = openEditor("a", "b").get();
        String projectPath = MediaEditorFactory.instance().getProjectJsonPath();
        click(activity, R.id.tv_center);
        assertEquals(activity.getString(R.string.save_draft), ShadowToast.getTextOfLatestToast());
        List<DraftBean> drafts = DraftManager.getInstance().queryAllList();
        assertEquals(1, drafts.size());
        assertEquals(projectPath, drafts.get(0).getProfilePath());

        // back on the mine tab, the draft tile shows at once and opens the draft box
        home.newIntent(nextStarted(activity));
        assertEquals(3, ((ViewPager) main.findViewById(R.id.vp_main)).getCurrentItem());
        Fragment my = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MyFragment) {
                my = fragment;
            }
        }
        final FragmentManager children = my.getChildFragmentManager();
        waitFor(() -> !children.getFragments().isEmpty() && children.getFragments().get(0).getView() != null);
        final RecyclerView grid = ((MyProductFragment) children.getFragments().get(0)).getView().findViewById(R.id.rv_content);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0);
        idle();
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();

        // a template draft as well
        DraftBean template = new DraftBean();
        template.setDraftId("template-1");
        template.setType(1);
        template.setSaveDate(1);
        DraftManager.getInstance().saveDraft(template);
        DraftActivity box = Robolectric.buildActivity(DraftActivity.class, nextStarted(main)).setup().get();
        RecyclerView list = box.findViewById(R.id.recyclerview);
        // the box reads the drafts off the main thread
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        idle();

        // open: the editor draft reopens the editor on its project, the template draft the template detail
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_text_edit).performClick();
        Intent reopen = nextStarted(box);
        assertEquals(EditorActivity.class.getName(), reopen.getComponent().getClassName());
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btn_text_edit).performClick();
        assertEquals(TemplateDetailActivity.class.getName(), nextStarted(box).getComponent().getClassName());
        editors.remove(0).pause().stop().destroy();
        editors.add(Robolectric.buildActivity(EditorActivity.class, reopen).setup());
        idle();
        assertEquals(projectPath, MediaEditorFactory.instance().getProjectJsonPath());
        assertEquals(2, MediaEditorFactory.instance().getMediaModelCount());

        // delete the template draft, then clear all
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.delete).performClick();
        idle();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(1, DraftManager.getInstance().queryAllList().size());
        click(box, R.id.draft_delete);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(0, DraftManager.getInstance().queryAllList().size());
    }

    @Test
    public void j30_editorResourcesAreCopiedAndUnzippedAtStart() throws Exception {
        // the flag may be left from an earlier test; this start's unzip tasks set it again when they end
        PKApplication.sAliSDKReady = false;
        waitForEditorResources();
        List<String> filters = AliUtils.getEditorResourcesList(AliUtils.QU_COLOR_FILTER, false);
        assertEquals(3, filters.size());
        for (String filter : filters) {
            assertTrue(new File(filter, "icon.png").isFile());
        }
        assertTrue(AliUtils.getEditorResourcesFont().endsWith(".ttf"));

        // an archive that fails to unpack (its file's folder has no entry) still counts: the editor gets ready
        File broken = new File(AliUtils.SD_DIR + AliUtils.EDITOR_RESOURCES_PATH, "broken.zip");
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(broken));
        zip.putNextEntry(new ZipEntry("broken/a.txt"));
        zip.write(1);
        zip.close();
        PKApplication.sAliSDKReady = false;
        AliUtils.unZip();
        waitFor(() -> PKApplication.sAliSDKReady);
        broken.delete();
    }

    //-------------------- steps --------------------

    /** The editor resources of this app start are in place (AliUtils.copyAll runs from PKApplication). */
    private static void waitForEditorResources() {
        final String cache = StorageUtils.getCacheDirectory(RuntimeEnvironment.getApplication()).getAbsolutePath();
        waitFor(() -> PKApplication.sAliSDKReady && AliUtils.SD_DIR != null && AliUtils.SD_DIR.startsWith(cache)
                && new File(AliUtils.SD_DIR, AliUtils.EDITOR_RESOURCES_PATH + "/" + AliUtils.QU_FONT).isDirectory());
    }

    /** Opens EditorActivity as the trimmer does (goPage from its screen with the chosen clips) on 4 s portrait clips of one's own. */
    private ActivityController<EditorActivity> openEditor(String... names) throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        ArrayList<MediaInfoModel> clips = new ArrayList<>();
        for (String name : names) {
            File file = new File(app.getFilesDir(), name + ".mp4");
            FileOutputStream out = new FileOutputStream(file);
            out.write(new byte[512]);
            out.close();
            MediaInfoModel media = new MediaInfoModel();
            media.filePath = file.getAbsolutePath();
            media.mimeType = "video/mp4";
            media.endTime = CLIP_MS;
            media.width = 540;
            media.height = 960;
            clips.add(media);
        }
        MediaEditorFactory.instance().clear();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        EditorActivity.goPage(caller, clips, null, null);
        ActivityController<EditorActivity> controller =
                Robolectric.buildActivity(EditorActivity.class, nextStarted(caller)).setup();
        editors.add(controller);
        idle();
        return controller;
    }

    private static Project project() throws IOException {
        return Project.read(new File(MediaEditorFactory.instance().getProjectJsonPath()));
    }

    private static DialogFragment dialog(EditorActivity activity, String tag) {
        DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag, fragment);
        return fragment;
    }

    private static Intent nextStarted(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    private static int currentScroll(RecyclerView strip, int thumbnailWidth) {
        android.support.v7.widget.LinearLayoutManager manager = (android.support.v7.widget.LinearLayoutManager) strip.getLayoutManager();
        int first = manager.findFirstVisibleItemPosition();
        View view = manager.findViewByPosition(first);
        return first == 0 ? -view.getLeft() : strip.getWidth() / 2 + (first - 1) * thumbnailWidth - view.getLeft();
    }

    private static void touch(View view, int action, float x) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, 10, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    /** Lets the panel animations (300 ms) and posted work run. */
    private static void idle() {
        ShadowLooper.idleMainLooper(800, TimeUnit.MILLISECONDS);
    }
}
