/*
 * Editor for a plain text caption. The constructor first reads the font path from the SDK
 * controller. It then either restores everything from the controller or only applies that font.
 * showHintTextEdit applies a template's hint, length limit, colour and text box size.
 */
package tv.rr.app.ugc.editor.al.widget;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.aliyun.qupai.editor.AliyunPasterController;

import iknow.android.utils.UnitConverter;

import tv.rr.app.ugc.editor.al.TimelineBar;

/**
 * 文字字幕的编辑界面
 */
public class PasterUITextImpl extends PasterUISimpleImpl {

    /**
     * @param isNew 为 true 时从SDK已有的字幕恢复文字和样式
     */
    public PasterUITextImpl(AliyunPasterWithTextView pasterView, AliyunPasterController controller, TimelineBar timelineBar, boolean isNew) {
        super(pasterView, controller, timelineBar);
        // Read first, so mFontPath is set on both branches and the non-restoring branch has a font
        // to apply.
        mFontPath = controller.getPasterTextFont();
        if (isNew) {
            restoreFromController();
        } else {
            applyTypeface(mFontPath);
        }
    }

    /**
     * 显示字幕模板的提示文字和样式
     *
     * @param hasText     模板是否有文字
     * @param placeholder 提示文字
     * @param lengthLimit 文字长度限制
     * @param textColor   文字颜色，如 #FFFFFF
     * @param height      文字区域高度（dp）
     * @param width       文字区域宽度（dp）
     */
    public void showHintTextEdit(boolean hasText, String placeholder, int lengthLimit, String textColor, int height, int width) {
        mPlaceholder = placeholder;
        mLengthLimit = lengthLimit;
        mTextView.setHint(placeholder);
        if (!TextUtils.isEmpty(textColor)) {
            // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
            // IllegalArgumentException for an unknown string. A null or empty colour keeps the
            // current one.
            setCurrentColor(Color.parseColor(textColor));
        }
        ViewGroup.LayoutParams params = mTextView.getLayoutParams();
        // A zero or negative size keeps the layout's own width or height; positive sizes are
        // converted from dp to pixels.
        if (width > 0) {
            params.width = UnitConverter.dpToPx(width);
        }
        if (height > 0) {
            params.height = UnitConverter.dpToPx(height);
        }
        // Setting the params again makes the view lay out with the new size.
        mTextView.setLayoutParams(params);
    }
}
