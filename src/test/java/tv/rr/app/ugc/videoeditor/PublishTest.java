/*
 * Runs the publish flow and checks the server-side result through AppTest's raw requests. A
 * zero-filled clip is written to app storage and handed to the editor the way the trimmer does,
 * and the editor's continue button opens the publish page inside CommonActivity. The first test
 * checks the title limit, tag panel, keep-local box, cover screen and the UpLoadModel sent to
 * MainActivity. The other two open MainActivity with that intent, bind UploadService by hand and
 * compare the server's vlog count before and after. Each controller built is kept in opened and
 * torn down afterwards, and the object storage URL one test changes is put back.
 */
package tv.rr.app.ugc.videoeditor;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import tv.rr.app.ugc.AppTest;
import tv.rr.app.ugc.R;
import tv.rr.app.ugc.biz.common.ui.CommonActivity;
import tv.rr.app.ugc.common.config.BaseConfig;
import tv.rr.app.ugc.common.ui.adapter.BaseListItem;
import tv.rr.app.ugc.common.ui.fragment.BaseSmartLoadRefreshFragment;
import tv.rr.app.ugc.common.ui.widget.RectProcessView;
import tv.rr.app.ugc.common.ui.widget.FlowLayout;
import tv.rr.app.ugc.editor.MediaEditorFactory;
import tv.rr.app.ugc.editor.model.MediaInfoModel;
import tv.rr.app.ugc.function.home.activity.MainActivity;
import tv.rr.app.ugc.function.home.bean.VideoBean;
import tv.rr.app.ugc.function.home.fragment.VideoListFragment;
import tv.rr.app.ugc.function.my.main.fragment.MyFragment;
import tv.rr.app.ugc.function.my.product.fragment.MyProductFragment;
import tv.rr.app.ugc.function.my.product.upload.UploadService;
import tv.rr.app.ugc.videoeditor.activity.CropVideoCoverActivty;
import tv.rr.app.ugc.videoeditor.activity.EditorActivity;
import tv.rr.app.ugc.videoeditor.model.UpLoadModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Publishing one's own clip: J27 continue from the editor to the publish screen (title rule, tags, keep-local
 * checkbox, cover picked in the cover screen), J28 the upload driven from the main screen (compose, object
 * storage, cover, vlog create, progress, mine tab and feed), cancel, and a failed upload that creates nothing.
 */
public class PublishTest extends AppTest {

    /**
     * Clip length in milliseconds; the UpLoadModel later reports it as 4, in seconds.
     */
    private static final long CLIP_MS = 4000;
    /**
     * Size of the zero-filled clip, 262144 bytes; j28 checks that the video fetched from its play
     * URL has exactly this length.
     */
    private static final int CLIP_BYTES = 256 * 1024;

    /**
     * Every controller built during a test, so closeScreens can tear each one down even when an
     * assertion fails partway.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void closeScreens() {
        for (ActivityController<?> controller : opened) {
            // Pause, stop and destroy take each screen through the lifecycle in order before the
            // next test.
            controller.pause().stop().destroy();
        }
        // Puts back the service URL as the object storage address, undoing the unreachable one set
        // in the failed-upload test.
        BaseConfig.setValue(BaseConfig.CONFIG_KEY_BOS_URL, BaseConfig.getServiceUrl());
    }

    @Test
    public void j27_continueToPublishWithTitleTagsAndPickedCover() throws Exception {
        login("13800000027");
        Activity host = openPublishScreen();
        View page = page(host);
        TextView type = page.findViewById(R.id.tv_type);
        // Keep-local is on from the start; j27 later expects isSaveVideo to be true without the
        // box being touched.
        assertTrue(((CheckBox) page.findViewById(R.id.cb_save)).isChecked());

        // the title takes at most 32 units: the 33rd typed character is taken back with a toast
        EditText title = page.findViewById(R.id.et_title);
        // Each insert goes at the cursor as typing would, so the page sees 33 separate edits; 32
        // characters remain and the extra one raises the title_toast_count toast.
        for (int i = 0; i < 33; i++) {
            title.getText().insert(title.getSelectionStart(), "游");
        }
        assertEquals(32, title.getText().length());
        assertEquals(host.getString(R.string.title_toast_count), ShadowToast.getTextOfLatestToast());
        title.setText("海边的一天");

        // publish without a tag is refused
        click(page, R.id.tv_publish);
        // No tag is chosen yet, so publish answers with the string_more_tags toast instead of
        // moving on.
        assertEquals(host.getString(R.string.string_more_tags), ShadowToast.getTextOfLatestToast());

        // the tag panel: two tags, a tap inside the panel keeps it open, confirm shows them
        click(page, R.id.iv_choose);
        View panel = page.findViewById(R.id.tags_container);
        assertEquals(View.VISIBLE, panel.getVisibility());
        FlowLayout tags = page.findViewById(R.id.tags_flow_layout);
        click(tags.getChildAt(0));
        click(tags.getChildAt(1));
        // Tapping the panel itself must not close it; only tags_confirm hides it.
        click(panel);
        assertEquals(View.VISIBLE, panel.getVisibility());
        click(page, R.id.tags_confirm);
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals("#旅行#美食", type.getText().toString());

        // the cover screen: frames of the clip, the chosen one comes back as the new cover
        click(page, R.id.tv_crop_cover);
        // The cover screen is opened for a result, so its intent comes from the for-result queue
        // and is paired with the result through receiveResult below.
        Intent cropIntent = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(CropVideoCoverActivty.class.getName(), cropIntent.getComponent().getClassName());
        ActivityController<CropVideoCoverActivty> cropController = Robolectric.buildActivity(CropVideoCoverActivty.class, cropIntent).setup();
        opened.add(cropController);
        CropVideoCoverActivty crop = cropController.get();
        idle();
        RecyclerView strip = crop.findViewById(R.id.recyclerview);
        // Eight frame rows plus two further adapter entries, ten in all.
        assertEquals(8 + 2, strip.getAdapter().getItemCount());
        assertNotNull(((android.widget.ImageView) crop.findViewById(R.id.iv_cover)).getDrawable());
        // Tapping the title confirms the chosen frame: the screen finishes with RESULT_OK and a
        // cover_path extra.
        click(crop.findViewById(R.id.title));
        assertTrue(crop.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        String coverPath = shadowOf(crop).getResultIntent().getStringExtra("cover_path");
        assertTrue(new File(coverPath).length() > 0);
        // Robolectric does not pass results between screens on its own, so the cover screen's
        // result is handed to the host here; the publish page then uses coverPath as the cover.
        shadowOf(host).receiveResult(cropIntent, Activity.RESULT_OK, shadowOf(crop).getResultIntent());

        // publish hands the upload to the main screen
        click(page, R.id.tv_publish);
        // Publish does not upload on this page; it starts MainActivity with an UpLoadModel under
        // upload_model.
        Intent main = shadowOf(host).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        UpLoadModel model = main.getParcelableExtra("upload_model");
        assertEquals("海边的一天", model.getProductEntity().getTitle());
        assertEquals(coverPath, model.getProductEntity().getCoverImage());
        assertEquals(MediaEditorFactory.instance().getProjectJsonPath(), model.getProjectConfigure());
        // CLIP_MS of 4000 becomes a duration of 4.
        assertEquals(4, model.getProductEntity().getDuration());
        // Tags are sent as ids; the first two rows of the flow layout map to 11 and 12.
        assertEquals("[11, 12]", model.getTags().toString());
        assertTrue(model.isSaveVideo());
        assertEquals("海边的一天", model.getDraftModel().getName());
    }

    @Test
    public void j28_uploadFromTheMainScreenCreatesTheVlogShownInTheMineTab() throws Exception {
        login("13800000027");
        Intent mainIntent = publish("山里的早晨");
        // Counted before MainActivity opens, so the rise of one below belongs to the upload
        // carried by mainIntent.
        int before = myVlogCount();

        ActivityController<MainActivity> controller = openMain(mainIntent);
        MainActivity main = controller.get();
        View progress = main.findViewById(R.id.progress_container);
        // Both conditions must hold, so a bar that hides before the service clears its static flag
        // does not end the wait early.
        waitFor(() -> progress.getVisibility() == View.GONE && !UploadService.isUploading);
        // A finished upload leaves the bar at 100.
        assertEquals(100, ((RectProcessView) main.findViewById(R.id.rect_progress_view)).getmProgress());

        // the server holds the video, the cover and the new vlog
        assertEquals(before + 1, myVlogCount());
        // Index 0 of the first page is taken as the vlog just created.
        JSONObject vlog = myVlogs().getJSONObject(0);
        assertEquals("山里的早晨", vlog.getString("title"));
        assertEquals(CLIP_BYTES, get(playUrl(vlog)).length);
        byte[] cover = get(vlog.getJSONObject("cover").getString("url"));
        // 0xFF 0xD8 are the JPEG start-of-image bytes, so the stored cover is a JPEG.
        assertTrue(cover.length > 0 && (cover[0] & 0xff) == 0xFF && (cover[1] & 0xff) == 0xD8);

        // the mine tab reloads and lists it; the feed has it after a refresh
        MyProductFragment products = mineTab(main);
        // The mine tab's list fills later, so waitFor repeats until the title shows up.
        waitFor(() -> titles(products).contains("山里的早晨"));
        // a second upload: the mine tab asks the server again and lists it too
        controller.newIntent(publish("山里的傍晚"));
        waitFor(() -> titles(products).contains("山里的傍晚"));
        // Switching to the home tab brings up the feed fragment looked up next.
        click(main.findViewById(R.id.ll_home));
        VideoListFragment feed = feed(main);
        // The feed does not show the new vlog by itself; refreshData asks the server again.
        feed.refreshData();
        waitFor(() -> titles(feed).contains("山里的早晨"));
    }

    @Test
    public void j28_cancelStopsTheUploadAndAFailedUploadCreatesNothing() throws Exception {
        login("13800000027");
        int before = myVlogCount();

        // cancel while composing: nothing reaches the server, the main screen may record again
        ActivityController<MainActivity> controller = openMain(publish("取消的视频"));
        MainActivity main = controller.get();
        // Cancel is tapped right after setup, before the upload has finished.
        click(main.findViewById(R.id.tv_cancel_upload));
        assertEquals(View.GONE, main.findViewById(R.id.progress_container).getVisibility());
        assertFalse(UploadService.isUploading);
        // Two seconds of posted work are run so any late request would have had time to create a
        // vlog before the count is compared.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(before, myVlogCount());

        // the object storage is unreachable: no vlog, and the uploading flag is cleared
        BaseConfig.setValue(BaseConfig.CONFIG_KEY_BOS_URL, "http://127.0.0.1:1");
        controller.newIntent(publish("传不上去的视频"));
        // Only the flag is awaited, because a failed upload never reaches 100 or creates a vlog.
        waitFor(() -> !UploadService.isUploading);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(before, myVlogCount());
        // the main screen says so and takes its bar away
        assertEquals(View.GONE, main.findViewById(R.id.progress_container).getVisibility());
        assertEquals("上传失败", ShadowToast.getTextOfLatestToast());
    }

    //-------------------- steps --------------------

    /** Opens the editor on a clip of one's own (as the trimmer does) and continues: the publish screen. */
    private Activity openPublishScreen() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        // nanoTime gives each call its own file name, so repeated publish() calls in one test
        // never reuse a clip file.
        File file = new File(app.getFilesDir(), "own-" + System.nanoTime() + ".mp4");
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[CLIP_BYTES]);
        out.close();
        MediaInfoModel media = new MediaInfoModel();
        media.filePath = file.getAbsolutePath();
        media.mimeType = "video/mp4";
        // Only endTime is given; startTime and duration are left unset here.
        media.endTime = CLIP_MS;
        media.width = 540;
        media.height = 960;
        ArrayList<MediaInfoModel> clips = new ArrayList<>();
        clips.add(media);
        // Clears the editor's shared state so a project from an earlier screen is not carried into
        // this one.
        MediaEditorFactory.instance().clear();
        // the trimmer's screen opens the editor
        Activity trimmer = Robolectric.buildActivity(Activity.class).setup().get();
        EditorActivity.goPage(trimmer, clips, null, null);
        ActivityController<EditorActivity> editor =
                Robolectric.buildActivity(EditorActivity.class, shadowOf(trimmer).getNextStartedActivity()).setup();
        opened.add(editor);
        idle();
        // tv_right is the editor's continue button; it starts CommonActivity holding the publish
        // page.
        click(editor.get().findViewById(R.id.tv_right));
        Intent publish = shadowOf(editor.get()).getNextStartedActivity();
        assertEquals(CommonActivity.class.getName(), publish.getComponent().getClassName());
        ActivityController<CommonActivity> host = Robolectric.buildActivity(CommonActivity.class, publish).setup();
        opened.add(host);
        final FlowLayout tags = page(host.get()).findViewById(R.id.tags_flow_layout);
        // The page loads its tags before any can be picked; five rows are expected.
        waitFor(() -> tags.getChildCount() == 5);
        return host.get();
    }

    /** Goes through the publish screen with a title and the first tag; returns the main screen's intent. */
    private Intent publish(String name) throws IOException {
        Activity host = openPublishScreen();
        View page = page(host);
        ((EditText) page.findViewById(R.id.et_title)).setText(name);
        click(page, R.id.iv_choose);
        // The first tag alone meets the tag rule checked in j27.
        click(((FlowLayout) page.findViewById(R.id.tags_flow_layout)).getChildAt(0));
        click(page, R.id.tags_confirm);
        click(page, R.id.tv_publish);
        Intent main = shadowOf(host).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        return main;
    }

    /** The main screen binds the upload service (Robolectric hands out the service's own binder). */
    private ActivityController<MainActivity> openMain(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        // The service is created directly and its own binder registered for UploadService's
        // component, so a bindService from the main screen receives it.
        UploadService service = Robolectric.buildService(UploadService.class).create().get();
        IBinder binder = service.onBind(new Intent(app, UploadService.class));
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, UploadService.class), binder);
        // The binder is registered before setup, so any binding made while the activity starts
        // finds it.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        opened.add(controller);
        return controller;
    }

    private static View page(Activity host) {
        // The publish page is the fragment in CommonActivity's content view; the steps search its
        // root view.
        Fragment fragment = ((CommonActivity) host).getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertNotNull(fragment);
        return fragment.getView();
    }

    private static MyProductFragment mineTab(MainActivity main) {
        // The product list is a child fragment of the mine fragment, not of the activity, so the
        // search goes one level down.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment) {
                for (Fragment child : f.getChildFragmentManager().getFragments()) {
                    if (child instanceof MyProductFragment) {
                        return (MyProductFragment) child;
                    }
                }
            }
        }
        throw new AssertionError("no mine tab");
    }

    private static VideoListFragment feed(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof VideoListFragment) {
                return (VideoListFragment) f;
            }
        }
        throw new AssertionError("no feed");
    }

    /** Titles of the videos a list holds. */
    private static List<String> titles(BaseSmartLoadRefreshFragment<?> list) {
        List<String> titles = new ArrayList<>();
        // Rows whose data is not a VideoBean add no title.
        for (Object item : list.getAdapterData()) {
            Object data = ((BaseListItem) item).getData();
            if (data instanceof VideoBean) {
                titles.add(((VideoBean) data).getTitle());
            }
        }
        return titles;
    }

    private JSONArray myVlogs() throws Exception {
        // Only page 1 is read; j28 takes index 0 as the newest vlog.
        return raw("/vlog/myList", "page=1").getJSONObject("data").getJSONArray("vlogList");
    }

    private int myVlogCount() throws Exception {
        return raw("/vlog/myList", "page=1").getJSONObject("data").getInt("vlogCount");
    }

    private String playUrl(JSONObject vlog) throws Exception {
        // The play URL is requested by vlog id and then downloaded with get().
        return raw("/vlog/playUrl", "vlogId=" + vlog.getString("id")).getJSONObject("data").getString("url");
    }

    private static byte[] get(String url) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // A status other than 200 fails the test with the URL as its message.
        assertEquals(url, 200, c.getResponseCode());
        InputStream in = c.getInputStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // Copies the body in 8 KB chunks until the stream ends.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    private static void click(View root, int id) {
        click(root.findViewById(id));
    }

    private static void click(View view) {
        view.performClick();
        idle();
    }

    /**
     * 800 ms leaves room for panel animations and posted work, the same span EditorTests.idle
     * uses.
     */
    private static void idle() {
        ShadowLooper.idleMainLooper(800, TimeUnit.MILLISECONDS);
    }
}
