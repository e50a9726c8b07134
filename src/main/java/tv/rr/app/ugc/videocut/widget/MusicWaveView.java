/*
 * Draws a decorative, randomly generated audio waveform. onDraw fills the view's width with 2 px
 * white bars centred on its vertical middle, and each bar gets a fresh random height, so the shape
 * changes on every redraw. The only state is the paint and the maximum bar height set in init.
 */
package tv.rr.app.ugc.videocut.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

import tv.rr.app.ugc.videoeditor.utils.DensityUtils;

public class MusicWaveView extends View {
    private Paint mMusicPaint = new Paint();
    private int mWaveMaxHeight;

    public MusicWaveView(Context context) {
        this(context, null);
    }

    public MusicWaveView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MusicWaveView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mMusicPaint.setColor(Color.WHITE);
        mMusicPaint.setAntiAlias(true);
        mWaveMaxHeight = DensityUtils.dp2px(getContext(), 25);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawMusic(canvas);
    }

    private void drawMusic(Canvas canvas) {
        // One bar is drawn per 3 px, from the right edge leftwards; for example, a width of 100
        // gives 33 bars at x = 96, 93, ..., 0. Each bar reaches height pixels above and below
        // baseLine, so its total height stays under mWaveMaxHeight.
        int num = getWidth() / 3;
        int baseLine = getHeight() / 2;
        while (num-- > 0) {
            int left = num * 3;
            int height = getNum(0, mWaveMaxHeight / 2);
            canvas.drawRect(new Rect(left, baseLine - height, left + 2, baseLine + height), mMusicPaint);
        }
    }

    public static int getNum(int start, int end) {
        // The guard keeps the bound passed to nextInt positive, which nextInt requires. If
        // mWaveMaxHeight were under 2, end would be 0 and every bar would be flat.
        return end > start ? new Random().nextInt(end - start) + start : 0;
    }
}
