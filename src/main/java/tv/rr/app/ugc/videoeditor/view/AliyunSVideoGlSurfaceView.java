/*
 * GLSurfaceView subclass adding nothing but the two constructors, the second of which is the one
 * layout inflation uses; all renderer setup is left to callers.
 */
package tv.rr.app.ugc.videoeditor.view;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

/**
 * 录制预览的 GL 画面
 */
public class AliyunSVideoGlSurfaceView extends GLSurfaceView {

    public AliyunSVideoGlSurfaceView(Context context) {
        super(context);
    }

    public AliyunSVideoGlSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
