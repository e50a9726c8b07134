/*
 * Checks that cancelling a second song choice in the editor's music panel leaves the first chosen
 * song as the project's only music track. The test drives EditorActivity through its music tab.
 * For each pick it calls choose, which runs MusicActivity and relies on MusicDownloadManager for
 * the downloaded files. The panel is confirmed, then cancelled, then confirmed again. The editor
 * is then paused and the project JSON is read back from disk.
 */
package tv.rr.app.ugc.videoeditor;

import android.media.MediaMetadataRetriever;
import android.view.View;
import android.widget.ListView;

import com.aliyun.svideo.sdk.internal.common.project.Project;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

import tv.rr.app.ugc.AppTest;
import tv.rr.app.ugc.R;
import tv.rr.app.ugc.common.manager.MusicDownloadManager;
import tv.rr.app.ugc.editor.MediaEditorFactory;
import tv.rr.app.ugc.videoeditor.activity.EditorActivity;
import tv.rr.app.ugc.videoeditor.activity.MusicActivity;
import tv.rr.app.ugc.videoeditor.net.MusicListByCategoryResponse;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static tv.rr.app.ugc.videoeditor.EditorMusicTest.tap;
import static tv.rr.app.ugc.videoeditor.EditorTests.click;
import static tv.rr.app.ugc.videoeditor.EditorTests.idle;
import static tv.rr.app.ugc.videoeditor.EditorTests.panel;

/**
 * J23: a song change that is cancelled leaves the earlier song in place. A class of its own: the download
 * service that the editor tests bind serves one test per JVM.
 */
public class EditorMusicCancelTest extends AppTest {

    /**
     * Held in a field so closeEditor can tear the editor down after the test; it stays null if
     * opening the editor throws.
     */
    private ActivityController<EditorActivity> controller;

    @After
    public void closeEditor() {
        if (controller != null) {
            controller.stop().destroy();
        }
    }

    @Test
    public void j23_aCancelledChangeKeepsTheEarlierSong() throws Exception {
        controller = EditorTests.openEditorOnOwnClip();
        EditorActivity activity = controller.get();
        activity.findViewById(R.id.tab_effect_music).performClick();
        idle();
        View cut = panel(activity, R.id.tv_add_music);
        String first = choose(activity, cut, 0);
        // Confirming here commits the first song, whose local path is kept in first for the final
        // check.
        click(cut, R.id.tv_sure);
        // another song is tried and cancelled; the panel is then confirmed as it is
        activity.findViewById(R.id.tab_effect_music).performClick();
        idle();
        // Index 1 picks a different song from the list, so a change that was wrongly kept would
        // show a second path in the project.
        choose(activity, cut, 1);
        click(cut, R.id.tv_cancel);
        activity.findViewById(R.id.tab_effect_music).performClick();
        idle();
        click(cut, R.id.tv_sure);
        activity.findViewById(R.id.tab_effect_music).performClick();
        idle();
        click(cut, R.id.tv_volume);

        // The project file is read only after the editor is paused. Exactly one track, with the
        // first song's path, shows the cancelled pick was neither added nor swapped in.
        controller.pause();
        Project project = Project.read(new File(MediaEditorFactory.instance().getProjectJsonPath()));
        assertEquals(1, project.musics.size());
        assertEquals(first, project.musics.get(0).getPath());
    }

    /** Opens the song list from the music panel and chooses the song at index (downloaded first). */
    private static String choose(EditorActivity activity, View cut, final int index) throws Exception {
        click(cut, R.id.tv_add_music);
        ActivityController<MusicActivity> musicController =
                Robolectric.buildActivity(MusicActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        MusicActivity music = musicController.get();
        final ListView list = (ListView) music.findViewById(R.id.list);
        // The list fills asynchronously, so the test waits until it holds more than index entries
        // before reading the item at index.
        EditorTests.waitUntil(() -> list.getAdapter().getCount() > index);
        final MusicListByCategoryResponse.Model.MusicListBean song =
                (MusicListByCategoryResponse.Model.MusicListBean) list.getAdapter().getItem(index);
        // The first tap on a song not yet on disk starts its download; the wait below polls until
        // MusicDownloadManager reports it done.
        tap(list, index);
        EditorTests.waitUntil(() -> MusicDownloadManager.isDownLoaded(song.getId()));
        String path = MusicDownloadManager.getLocalPath(song.getId());
        // The local path exists only after the download, so the 12000 ms duration is registered
        // with the player and metadata shadows here, before the second tap previews the song.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(12000, 0));
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "12000");
        tap(list, index);
        music.findViewById(R.id.musicok).performClick();
        idle();
        // The song screen is torn down before returning, so the next choose call starts a fresh
        // MusicActivity from the next intent the editor starts.
        musicController.pause().stop().destroy();
        return path;
    }

}
