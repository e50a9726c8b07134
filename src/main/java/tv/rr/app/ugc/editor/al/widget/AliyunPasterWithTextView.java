/*
 * Adds nothing to FrameLayout; its type lets PasterUITextImpl's constructor accept only text
 * caption views.
 */
package tv.rr.app.ugc.editor.al.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 文字字幕的界面，布局 aliyun_svideo_qupai_paster_text 的根View
 */
public class AliyunPasterWithTextView extends FrameLayout {

    public AliyunPasterWithTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
