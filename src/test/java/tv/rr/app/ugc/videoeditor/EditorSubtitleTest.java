/*
 * Drives the video editor under Robolectric to check subtitle and caption pasters from start to
 * saved project. It waits for the subtitle templates and four fonts to load, then opens the editor
 * on a generated clip. Through the subtitle panel and the text dialog it adds a text subtitle and
 * a caption, colours both, gives the subtitle a downloaded font and deletes the caption. It then
 * pauses the editor, reads the project JSON back and checks that only the styled subtitle was
 * kept. Every tap is followed by idle() so the next view lookup sees the finished panel.
 */
package tv.rr.app.ugc.videoeditor;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.aliyun.qupai.editor.AliyunPasterController;
import com.aliyun.svideo.sdk.internal.common.project.Project;
import com.aliyun.struct.effect.EffectText;

import org.junit.After;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.List;

import tv.rr.app.ugc.AppTest;
import tv.rr.app.ugc.R;
import tv.rr.app.ugc.common.manager.SubtitleControllerManager;
import tv.rr.app.ugc.editor.MediaEditorFactory;
import tv.rr.app.ugc.editor.al.widget.PasterUISimpleImpl;
import tv.rr.app.ugc.editor.widget.TextDialog;
import tv.rr.app.ugc.videoeditor.activity.EditorActivity;
import tv.rr.app.ugc.videoeditor.model.FontModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static tv.rr.app.ugc.videoeditor.EditorTests.click;
import static tv.rr.app.ugc.videoeditor.EditorTests.idle;
import static tv.rr.app.ugc.videoeditor.EditorTests.panel;

/**
 * J22: in the editor a text subtitle and an image caption are added from the server's subtitle templates,
 * their text edited, styled with a colour and a font downloaded from /font/list, and the caption deleted.
 */
public class EditorSubtitleTest extends AppTest {

    private ActivityController<EditorActivity> controller;

    /** The editor's presenter leaves the EventBus. */
    @After
    public void closeEditor() {
        if (controller != null) {
            // Stopping and then destroying runs the activity's teardown, so a later test does not
            // start with this editor's presenter still on the bus.
            controller.stop().destroy();
        }
    }

    /**
     * Compared as an ARGB int against what the caption controller and the saved project report
     * after position 2 of recyclerview_color is tapped.
     */
    private static final int RED = Color.parseColor("#FFFF3B30"); // third colour of R.array.editor_text_colors

    @Test
    public void j22_subtitleAndCaptionAreAddedEditedStyledAndDeleted() throws Exception {
        // The template list must be loaded before the editor opens, or the subtitle panel's
        // recycler would have no rows at positions 0 and 1.
        EditorTests.waitUntil(() -> SubtitleControllerManager.instance().getNormalSubtitleList() != null);
        controller = EditorTests.openEditorOnOwnClip();
        final EditorActivity activity = controller.get();
        // Position 2 of the font list is used below, so the whole list of four must be present
        // before the style panel is opened.
        EditorTests.waitUntil(() -> activity.getPresenter().getFontList() != null && activity.getPresenter().getFontList().size() == 4);

        // subtitle panel: first group holds 标题卡 (caption, id 41) and 底部字幕 (text, id 42)
        activity.findViewById(R.id.tab_effect_subtitle).performClick();
        idle();
        View subtitles = panel(activity, R.id.title_recyclerview);
        // Position 1 is the text subtitle template; tv_add places it and opens the text dialog
        // that typeText fills in.
        item(subtitles.findViewById(R.id.recyclerview), 1).performClick();
        click(subtitles, R.id.tv_add);
        typeText(activity, "海边的早晨");

        // settings -> style: download font 72 and use it, pick red
        click(panel(activity, R.id.tv_add_subtitle), R.id.tv_style);
        View style = panel(activity, R.id.recyclerview_font);
        // Taken before the tap so its downLoadedType can be polled while the download runs.
        final FontModel font = activity.getPresenter().getFontList().get(2);
        item(style.findViewById(R.id.recyclerview_font), 2).performClick();
        // The first tap on a font not yet downloaded starts the download, and waitUntil advances
        // the looper because the downloader posts its callbacks late; the test treats 2 as
        // finished.
        EditorTests.waitUntil(() -> font.downLoadedType == 2);
        // A second tap on the same row, now downloaded, applies the font to the subtitle.
        item(style.findViewById(R.id.recyclerview_font), 2).performClick();
        item(style.findViewById(R.id.recyclerview_color), 2).performClick();
        click(style, R.id.tv_center);
        // Closing the settings panel returns to the subtitle list for the second paster.
        click(panel(activity, R.id.tv_add_subtitle), R.id.tv_center);

        // the caption gets the same colour
        activity.findViewById(R.id.tab_effect_subtitle).performClick();
        idle();
        // The panel found earlier is reused; position 0 is the caption template.
        item(subtitles.findViewById(R.id.recyclerview), 0).performClick();
        click(subtitles, R.id.tv_add);
        typeText(activity, "出发");
        click(panel(activity, R.id.tv_add_subtitle), R.id.tv_style);
        item(style.findViewById(R.id.recyclerview_color), 2).performClick();
        click(style, R.id.tv_center);
        // Child 1 of the paster container is the second paster added, the caption; its tag holds
        // the UI object that gives access to the controller.
        PasterUISimpleImpl caption = (PasterUISimpleImpl) EditorTests.pasterContainer(activity).getChildAt(1).getTag();
        AliyunPasterController captionController = caption.getController();
        assertEquals(AliyunPasterController.PASTER_TYPE_CAPTION, captionController.getPasterType());
        assertEquals("出发", captionController.getText());
        assertEquals(RED, captionController.getTextColor());

        // delete the caption from its frame
        caption.getPasterView().findViewById(R.id.paster_delete).performClick();
        idle();
        assertTrue(caption.isPasterRemoved());

        // the editing stand-in saved one styled subtitle and no caption
        controller.pause();
        Project project = Project.read(new File(MediaEditorFactory.instance().getProjectJsonPath()));
        assertEquals(0, project.captions.size());
        List<EffectText> texts = project.texts;
        assertEquals(1, texts.size());
        assertEquals("海边的早晨", texts.get(0).text);
        assertEquals(RED, texts.get(0).textColor);
        // The saved font is the path held by the downloaded FontModel, and that file must exist on
        // disk.
        assertEquals(font.path, texts.get(0).font);
        assertTrue(new File(texts.get(0).font).isFile());
    }

    /** The TextDialog a paster opens: type the text and confirm. */
    private static void typeText(EditorActivity activity, String text) {
        idle();
        // The dialog is looked up by its fragment tag; assertNotNull fails at once if the paster
        // did not open it.
        TextDialog dialog = (TextDialog) activity.getFragmentManager().findFragmentByTag("textEdit");
        assertNotNull(dialog);
        View view = dialog.getView();
        ((EditText) view.findViewById(R.id.et_content)).setText(text);
        // Confirm hands the text to the paster; idle lets the dialog close before the next step.
        view.findViewById(R.id.btn_confirm1).performClick();
        idle();
    }

    /**
     * A null holder means that row is not laid out, so the assertion message names the missing
     * position.
     */
    private static View item(View recyclerView, int position) {
        RecyclerView.ViewHolder holder = ((RecyclerView) recyclerView).findViewHolderForAdapterPosition(position);
        assertNotNull("no item " + position, holder);
        return holder.itemView;
    }
}
