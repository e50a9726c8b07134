/*
 * Checks the recorder screen under Robolectric with the main looper's clock driven by the test.
 * One test reaches it from MainActivity's centre button, records two parts by toggling the record
 * button while looper time passes, deletes the last part and completes, expecting EditorActivity
 * to start with a single clip. The other opens it in template mode with a 2000 ms limit and waits
 * on the default EventBus for the TemplateEvent it posts. Every tap goes through click, which
 * idles the looper so the timer text and started intents are current.
 */
package tv.rr.app.ugc.videoeditor;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import tv.rr.app.ugc.AppTest;
import tv.rr.app.ugc.R;
import tv.rr.app.ugc.editor.model.MediaInfoModel;
import tv.rr.app.ugc.function.home.activity.MainActivity;
import tv.rr.app.ugc.function.template.event.TemplateEvent;
import tv.rr.app.ugc.videoeditor.activity.AliyunVideoRecorderPather;
import tv.rr.app.ugc.videoeditor.activity.EditorActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J18: recording a clip through the camera stand-in and handing it on.
 */
public class RecordTest extends AppTest {

    /**
     * Opens the recorder as callers do, through startRecord, then builds it from the started
     * intent so it gets the same extras.
     */
    private static AliyunVideoRecorderPather openRecorder(boolean isTemplate, int durationMs) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AliyunVideoRecorderPather.startRecord(caller, isTemplate, durationMs);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        return Robolectric.buildActivity(AliyunVideoRecorderPather.class, intent).setup().get();
    }

    /**
     * Posted work from the tap runs before the next assertion.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** J18: from the main screen's centre button; two parts, the last one deleted, then complete opens the editor on the clip. */
    @Test
    public void j18_recordedClipOpensInEditor() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.iv_video);
        Intent record = shadowOf(main).getNextStartedActivity();
        assertEquals(AliyunVideoRecorderPather.class.getName(), record.getComponent().getClassName());
        AliyunVideoRecorderPather recorder = Robolectric.buildActivity(AliyunVideoRecorderPather.class, record).setup().get();
        // The first tap starts a part; three seconds of looper time pass before the next tap stops
        // it.
        click(recorder, R.id.aliyun_record_btn);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        click(recorder, R.id.aliyun_record_btn);
        // The third and fourth taps record a second part of about one second, giving 00:04 in all.
        click(recorder, R.id.aliyun_record_btn);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        click(recorder, R.id.aliyun_record_btn);
        assertEquals("00:04", ((TextView) recorder.findViewById(R.id.aliyun_record_time)).getText().toString());

        // Deleting drops the last part, the one-second one, leaving 00:03.
        click(recorder, R.id.aliyun_delete_btn);
        assertEquals("00:03", ((TextView) recorder.findViewById(R.id.aliyun_record_time)).getText().toString());
        click(recorder, R.id.aliyun_complete_btn);

        Intent next = shadowOf(recorder).getNextStartedActivity();
        assertEquals(EditorActivity.class.getName(), next.getComponent().getClassName());
        ArrayList<MediaInfoModel> clips = next.getParcelableArrayListExtra("media_info_param");
        assertEquals(1, clips.size());
        // the stand-in measures the time recorded; the looper may add a frame or two
        assertTrue(clips.get(0).duration >= 3000 && clips.get(0).duration < 3100);
        // The clip starts at zero, so its endTime equals its duration.
        assertEquals(clips.get(0).duration, clips.get(0).endTime);
        // The recorded clip is portrait: height greater than width.
        assertTrue(clips.get(0).height > clips.get(0).width);
        assertTrue(new File(clips.get(0).filePath).length() > 0);
        assertTrue(recorder.isFinishing());
    }

    public static class TemplatePart {
        TemplateEvent event;

        @Subscribe
        public void onTemplateEvent(TemplateEvent event) {
            this.event = event;
        }
    }

    /** J18: a template part stops at its length and goes back to the waiting part. */
    @Test
    public void j18_templatePartFilledByRecording() {
        TemplatePart part = new TemplatePart();
        EventBus.getDefault().register(part);
        try {
            AliyunVideoRecorderPather recorder = openRecorder(true, 2000);
            click(recorder, R.id.aliyun_complete_btn);
            // Completing before anything is recorded posts no event.
            assertNull(part.event);
            click(recorder, R.id.aliyun_record_btn);
            // Three seconds pass, but the part stops by itself at the 2000 ms limit, so the
            // duration asserted next is exactly 2000.
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

            assertEquals(2000, part.event.getMediaInfo().duration);
            assertEquals(2000, part.event.getMediaInfo().endTime);
            assertTrue(recorder.isFinishing());
        } finally {
            // Unregistering in finally keeps this subscriber off the shared default bus for later
            // tests, even when an assertion fails.
            EventBus.getDefault().unregister(part);
        }
    }
}
