/*
 * Runs one end-to-end pass of choosing, previewing, placing, mixing and excerpting a song in the
 * editor, then checks the saved project. The song list runs in its own MusicActivity, built from
 * the intent EditorActivity starts. The chosen song then appears as a range bar in the editor's
 * container. The music panel opens sub-panels for volume and excerpt, each of which confirms back
 * to it. The helpers tap, player and drag click list rows, read the preview player and send touch
 * gestures; tap is also used by EditorMusicCancelTest.
 */
package tv.rr.app.ugc.videoeditor;

import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.SeekBar;

import com.aliyun.struct.effect.EffectBean;
import com.aliyun.svideo.sdk.internal.common.project.Project;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import tv.rr.app.ugc.AppTest;
import tv.rr.app.ugc.R;
import tv.rr.app.ugc.common.manager.MusicDownloadManager;
import tv.rr.app.ugc.editor.MediaEditorFactory;
import tv.rr.app.ugc.videocut.widget.RangeSeekBarViewMusiCutTest;
import tv.rr.app.ugc.videoeditor.activity.EditorActivity;
import tv.rr.app.ugc.videoeditor.activity.MusicActivity;
import tv.rr.app.ugc.videoeditor.net.MusicListByCategoryResponse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tv.rr.app.ugc.videoeditor.EditorTests.click;
import static tv.rr.app.ugc.videoeditor.EditorTests.idle;
import static tv.rr.app.ugc.videoeditor.EditorTests.panel;

/**
 * J23: a song of the stand-in server is chosen in MusicActivity (downloaded, previewed), then cut on the
 * timeline, mixed at another volume and its excerpt set; the editing stand-in ends up with that music track.
 */
public class EditorMusicTest extends AppTest {

    private ActivityController<EditorActivity> controller;

    /** The editor's presenter leaves the EventBus. */
    @After
    public void closeEditor() {
        // Null when opening the editor failed, in which case there is nothing to tear down.
        if (controller != null) {
            controller.stop().destroy();
        }
    }

    @Test
    public void j23_songIsChosenCutMixedAndExcerptSet() throws Exception {
        controller = EditorTests.openEditorOnOwnClip();
        EditorActivity activity = controller.get();
        activity.findViewById(R.id.tab_effect_music).performClick();
        idle();
        View cut = panel(activity, R.id.tv_add_music);
        click(cut, R.id.tv_add_music);

        ActivityController<MusicActivity> musicController =
                Robolectric.buildActivity(MusicActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        MusicActivity music = musicController.get();
        final ListView list = (ListView) music.findViewById(R.id.list);
        EditorTests.waitUntil(() -> list.getAdapter().getCount() > 0);
        final MusicListByCategoryResponse.Model.MusicListBean song =
                (MusicListByCategoryResponse.Model.MusicListBean) list.getAdapter().getItem(0);
        // The first entry in the list is checked by name, so the rest of the test works on a known
        // song.
        assertEquals("晨跑", song.getName());

        tap(list, 0); // not on disk yet: download
        EditorTests.waitUntil(() -> MusicDownloadManager.isDownLoaded(song.getId()));
        String path = MusicDownloadManager.getLocalPath(song.getId());
        // what the platform decodes from the 12 s WAV
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(12000, 0));
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "12000");

        tap(list, 0); // preview
        assertTrue(player(music).isPlaying());
        tap(list, 0); // pause
        // Stopping and then restarting the screen checks that the preview still plays after the
        // player was released, not only on first use.
        musicController.pause().stop(); // leaving the screen releases the player
        musicController.restart().resume();
        tap(list, 0); // the same song again plays
        assertTrue(player(music).isPlaying());
        music.findViewById(R.id.musicok).performClick();
        idle();
        assertTrue(music.isFinishing());

        // cut: the song starts 2 s later in the 10 s video than the play position (left thumb dragged 100 of 500 px)
        RangeSeekBarViewMusiCutTest bar = (RangeSeekBarViewMusiCutTest)
                ((ViewGroup) activity.findViewById(R.id.fl_container)).getChildAt(0);
        // The touch starts at x 5 and moves to 105, which is 100 px across the 500 px bar; 100 /
        // 500 of the 10 s video gives the 2 s shift checked later.
        drag(bar, 5, 105);

        // volume 80
        click(cut, R.id.tv_volume);
        View volume = panel(activity, R.id.seekbar_volume);
        ((SeekBar) volume.findViewById(R.id.seekbar_volume)).setProgress(80);
        click(volume, R.id.tv_sure);

        // excerpt: scroll the song's waveform to start further into the song
        click(cut, R.id.tv_excerpt);
        View excerpt = panel(activity, R.id.musicWaveView);
        HorizontalScrollView scroll = (HorizontalScrollView) excerpt.findViewById(R.id.scrollview);
        scroll.scrollTo(10, 0);
        idle();
        // Asserting the scroll position confirms that the waveform view is wide enough to scroll,
        // so the excerpt really moved.
        assertEquals(10, scroll.getScrollX());
        click(excerpt, R.id.tv_sure);

        click(cut, R.id.tv_sure);
        // The editor is paused before the project file is read, as in EditorMusicCancelTest.
        controller.pause();
        Project project = Project.read(new File(MediaEditorFactory.instance().getProjectJsonPath()));
        assertEquals(1, project.musics.size());
        EffectBean track = project.musics.get(0);
        assertEquals(path, track.getPath());
        assertEquals(80, track.getWeight());
        // Times are in microseconds here, so the 2 s from the drag is 2000000; using >= rather
        // than equality leaves room beyond the exact 2 s.
        assertTrue("start " + track.getStartTime(), track.getStartTime() >= 2000000);
        // The 10 px waveform scroll must yield a stream start time greater than the track's start
        // time on the timeline.
        assertTrue("excerpt start " + track.getStreamStartTime(), track.getStreamStartTime() > track.getStartTime());
    }

    static void tap(ListView list, int position) {
        // Builds the row view from the adapter with no recycled view and passes the position as
        // both position and id. It then runs pending main-thread work so the click's effects are
        // visible.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    private static MediaPlayer player(MusicActivity music) {
        // Reads the screen's private mMusicPlayer field by reflection on every call, so each check
        // sees whatever player the screen holds at that moment.
        return ReflectionHelpers.getField(music, "mMusicPlayer");
    }

    private static void drag(View view, float fromX, float toX) {
        // All three events share the down time t and have event times 50 ms apart, with y fixed at
        // 10 and no meta state. The idle call afterwards lets the bar's posted updates run.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, toX, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, toX, 10, 0));
        idle();
    }
}
