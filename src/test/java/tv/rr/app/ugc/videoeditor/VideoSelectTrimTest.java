/*
 * Checks picking, trimming and handing on local videos. Two rows are put into Robolectric's
 * MediaStore with chosen add times and tiny files, and the picker is opened as the editor's add
 * sheet does. Both rows are selected, and the trimmer is driven by a synthetic drag on its range
 * view before continuing to the editor. The test then checks clip order, ranges and orientation in
 * the editor intent. Last, it feeds music results to the trimmer and records each MediaPlayer
 * created, expecting all of them released once the trimmer is destroyed.
 */
package tv.rr.app.ugc.videoeditor;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import tv.rr.app.ugc.AppTest;
import tv.rr.app.ugc.R;
import tv.rr.app.ugc.editor.model.MediaInfoModel;
import tv.rr.app.ugc.videocut.TrimmerActivity;
import tv.rr.app.ugc.videoeditor.activity.EditorActivity;
import tv.rr.app.ugc.videoeditor.activity.VideoSelectActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J19: local videos picked from the MediaStore, trimmed, then opened in the editor.
 */
public class VideoSelectTrimTest extends AppTest {

    /** A video as the MediaStore knows it, and its file. */
    private static String addVideo(String name, int durationMs, long added, int width, int height) throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DISPLAY_NAME, name);
        // The file goes under the Movies directory of shared storage.
        values.put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_MOVIES);
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        values.put(MediaStore.Video.Media.TITLE, name);
        values.put(MediaStore.Video.Media.DURATION, durationMs);
        values.put(MediaStore.Video.Media.WIDTH, width);
        values.put(MediaStore.Video.Media.HEIGHT, height);
        // insert returns the row's URI, which is used both for the update and for reading back the
        // path the store chose.
        Uri uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        // the store stamps the insert time; give the row its own
        ContentValues date = new ContentValues();
        date.put(MediaStore.Video.Media.DATE_ADDED, added);
        // DATE_ADDED sets the grid order; the 1000 and 2000 passed below make walk.mp4 the newer
        // row.
        resolver.update(uri, date, null, null);
        Cursor cursor = resolver.query(uri, new String[]{MediaStore.Video.Media.DATA}, null, null, null);
        cursor.moveToFirst();
        // The DATA column holds the path the store assigned; the file is created there so the
        // picker has a real file behind the row.
        File file = new File(cursor.getString(0));
        cursor.close();
        file.getParentFile().mkdirs();
        OutputStream out = new FileOutputStream(file);
        // Four bytes make a non-empty file; the row's columns carry the duration and size.
        out.write(new byte[]{0, 0, 0, 24});
        out.close();
        return file.getPath();
    }

    /**
     * Sends down, move and up at y 10, 50 ms apart, the smallest sequence a touch handler sees as
     * a drag from fromX to toX.
     */
    private static void drag(android.view.View view, float fromX, float toX) {
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, fromX, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, toX, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, toX, 10, 0));
    }

    /** J19: two videos (newest first) selected in order, the first trimmed to its second half, on to the editor. */
    @Test
    public void j19_pickTrimAndOpenEditor() throws Exception {
        // sea.mp4 is 4000 ms landscape and older; walk.mp4 is 8000 ms portrait and newer.
        String sea = addVideo("sea.mp4", 4000, 1000L, 1280, 720);
        String walk = addVideo("walk.mp4", 8000, 2000L, 720, 1280);

        // the editor's add sheet opens the picker this way
        Activity editor = Robolectric.buildActivity(Activity.class).setup().get();
        VideoSelectActivity.goPage(editor);
        VideoSelectActivity select = Robolectric.buildActivity(VideoSelectActivity.class,
                shadowOf(editor).getNextStartedActivity()).setup().get();
        final RecyclerView grid = (RecyclerView) select.findViewById(R.id.gridview_media_video);
        // The grid is filled from the store later, so waitFor polls until both rows are present.
        waitFor(() -> grid.getAdapter().getItemCount() == 2);
        // a frame, so the grid lays out its items
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // Child 0 is walk.mp4, the newer, and child 1 sea.mp4; this selection order becomes the
        // clip order.
        grid.getChildAt(0).findViewById(R.id.tv_select).performClick();
        grid.getChildAt(1).findViewById(R.id.tv_select).performClick();
        // The confirm button shows how many videos are selected.
        assertEquals("继续(2)", ((TextView) select.findViewById(R.id.tv_confirm_s)).getText().toString());
        select.findViewById(R.id.tv_confirm_s).performClick();

        Intent trim = shadowOf(select).getNextStartedActivity();
        ActivityController<TrimmerActivity> trimming = Robolectric.buildActivity(TrimmerActivity.class, trim).setup();
        TrimmerActivity trimmer = trimming.get();
        ShadowLooper.idleMainLooper();
        ViewGroup range = (ViewGroup) trimmer.findViewById(R.id.fl_range);
        // The drag distance comes from the layout width given to fl_range, not its measured width.
        int width = range.getLayoutParams().width;
        // Dragging the range's first child from x 1 across half the width moves the first clip's
        // start to its middle, as the assertions show: walk's 8000 ms becomes 4000 to 8000.
        drag(range.getChildAt(0), 1, 1 + width / 2f);
        trimmer.findViewById(R.id.tv_next).performClick();
        ShadowLooper.idleMainLooper();

        Intent next = shadowOf(trimmer).getNextStartedActivity();
        assertEquals(EditorActivity.class.getName(), next.getComponent().getClassName());
        ArrayList<MediaInfoModel> clips = next.getParcelableArrayListExtra("media_info_param");
        assertEquals(walk, clips.get(0).filePath);
        assertEquals(4000, clips.get(0).startTime);
        assertEquals(8000, clips.get(0).endTime);
        // The untouched clip keeps its full range, 0 to 4000.
        assertEquals(sea, clips.get(1).filePath);
        assertEquals(0, clips.get(1).startTime);
        assertEquals(4000, clips.get(1).endTime);
        assertTrue(clips.get(0).height > clips.get(0).width);

        // music picked, then an unreadable file, then music again, and the screen closes: no player is left
        List<MediaPlayer> players = new ArrayList<>();
        // Every MediaPlayer created from here on is recorded so its final state can be checked.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/music/a.mp3"), new ShadowMediaPlayer.MediaInfo(3000, 0));
        // Setting b.mp3 as a data source throws this IOException, so one player meets an
        // unreadable file.
        ShadowMediaPlayer.addException(DataSource.toDataSource("/music/b.mp3"), new IOException("unreadable"));
        for (String music : new String[]{"/music/a.mp3", "/music/b.mp3", "/music/a.mp3"}) {
            // Each path is delivered as a music extra with result code 10000, and the looper is
            // idled so the trimmer handles it before the next one.
            shadowOf(trimmer).callOnActivityResult(0, 10000, new Intent().putExtra("music", music));
            ShadowLooper.idleMainLooper();
        }
        // One player per delivered result, the failing one included.
        assertEquals(3, players.size());
        trimming.pause().stop().destroy();
        for (MediaPlayer player : players) {
            // END is the state after release(), so every player, even the one whose source failed,
            // was released by the time the trimmer was destroyed.
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        }
    }
}
