/*
 * Extends the shared caption editor with an image. The constructor loads the caption's first frame
 * from its folder into the image view, then restores text, colour and font from the SDK
 * controller. It hides the text view when no text exists. showHintTextEdit later applies a
 * template's hint, length limit, font and text visibility.
 */
package tv.rr.app.ugc.editor.al.widget;

import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import com.aliyun.qupai.editor.AliyunPasterController;

import java.io.File;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.editor.al.TimelineBar;

/**
 * 动图字幕（图片加文字）的编辑界面，图片取自字幕目录下的第一帧
 */
public class PasterUICaptionImpl extends PasterUISimpleImpl {

    public PasterUICaptionImpl(AliyunPasterWithImageView pasterView, AliyunPasterController controller, TimelineBar timelineBar) {
        super(pasterView, controller, timelineBar);
        ImageView imageView = (ImageView) pasterView.findViewById(R.id.paster_image);
        // 字幕目录 .../<字幕id>/<名称>，第一帧图片为 <名称>0.png
        String path = controller.getPasterPath();
        if (path != null) {
            // For example, path /x/42/star gives /x/42/star/star0.png. A missing file leaves the
            // image view unchanged.
            File frame = new File(path, new File(path).getName() + "0.png");
            if (frame.isFile()) {
                imageView.setImageBitmap(BitmapFactory.decodeFile(frame.getAbsolutePath()));
            }
        }
        restoreFromController();
        // Runs after restoreFromController, so the visibility reflects any text restored from the
        // SDK.
        mTextView.setVisibility(getText() == null ? View.GONE : View.VISIBLE);
    }

    /**
     * 显示模板的提示文字
     *
     * @param hasText     模板是否有文字
     * @param placeholder 提示文字
     * @param lengthLimit 文字长度限制
     * @param fontPath    字体路径
     */
    public void showHintTextEdit(boolean hasText, String placeholder, int lengthLimit, String fontPath) {
        // Stored for showTextEdit, which passes them to the text dialog.
        mPlaceholder = placeholder;
        mLengthLimit = lengthLimit;
        mTextView.setHint(placeholder);
        mTextView.setVisibility(hasText ? View.VISIBLE : View.GONE);
        // Unlike applyTypeface alone, this also hands the font to the SDK controller.
        setCurrentStyle(fontPath);
    }
}
