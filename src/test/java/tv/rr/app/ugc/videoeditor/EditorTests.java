package tv.rr.app.ugc.videoeditor;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.liulishuo.filedownloader.services.FileDownloadService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.editor.MediaEditorFactory;
import tv.rr.app.ugc.editor.model.MediaInfoModel;
import tv.rr.app.ugc.videoeditor.activity.EditorActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared steps of the editor tests: open the editor on a clip of one's own, find a bottom panel, let animations end.
 */
final class EditorTests {

    private EditorTests() {
    }

    /** Opens EditorActivity the way the trimmer does (goPage from an activity with the chosen clips), on one 10 s portrait clip. */
    static ActivityController<EditorActivity> openEditorOnOwnClip() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        File clip = new File(app.getFilesDir(), "own-clip.mp4");
        FileOutputStream out = new FileOutputStream(clip);
        out.write(new byte[1024]);
        out.close();
        MediaInfoModel media = new MediaInfoModel();
        media.filePath = clip.getAbsolutePath();
        media.mimeType = "video/mp4";
        media.startTime = 0;
        media.endTime = 10000;
        media.duration = 10000;
        media.width = 720;
        media.height = 1280;
        ArrayList<MediaInfoModel> clips = new ArrayList<>();
        clips.add(media);
        bindDownloadService();
        MediaEditorFactory.instance().clear();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        EditorActivity.goPage(caller, clips, null, null);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        ActivityController<EditorActivity> controller = Robolectric.buildActivity(EditorActivity.class, intent).setup();
        idle();
        return controller;
    }

    /**
     * Robolectric does not bind declared services by itself: hand the FileDownloader service's binder to bindService,
     * as the system would, so font and music downloads run (in this process).
     */
    static void bindDownloadService() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, FileDownloadService.SeparateProcessService.class);
        FileDownloadService service = Robolectric.buildService(FileDownloadService.SeparateProcessService.class, intent).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, FileDownloadService.SeparateProcessService.class), service.onBind(intent));
    }

    /** The bottom panel (a child of view_editor_menu) holding the view with this id. */
    static View panel(EditorActivity activity, int innerId) {
        View menu = activity.findViewById(R.id.view_editor_menu);
        View view = activity.findViewById(innerId);
        while (view.getParent() != menu) {
            view = (View) view.getParent();
        }
        return view;
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    /** Lets the panel animations (300 ms) and posted work run. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
    }

    /**
     * Like AppTest.waitFor, but lets the main looper's clock run too: the downloader posts its callbacks with a delay.
     */
    static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    static ViewGroup pasterContainer(EditorActivity activity) {
        return (ViewGroup) activity.findViewById(R.id.pasterView);
    }
}
