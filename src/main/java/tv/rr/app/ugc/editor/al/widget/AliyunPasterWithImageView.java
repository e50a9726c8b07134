/*
 * Adds nothing to FrameLayout; its type lets PasterUICaptionImpl's constructor accept only image
 * caption views.
 */
package tv.rr.app.ugc.editor.al.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 动图字幕（图片加文字）的界面，布局 aliyun_svideo_qupai_paster_caption 的根View
 */
public class AliyunPasterWithImageView extends FrameLayout {

    public AliyunPasterWithImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
