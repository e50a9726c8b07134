/*
 * A ring progress indicator. It draws a faint full circle as the track and, over it, an arc from
 * the top, clockwise, covering progress / maxProgress of the ring. setMaxProgress and setProgress
 * redraw the view; progress is clamped to 0..maxProgress.
 */
package tv.rr.app.ugc.common.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressView extends View {

    //最大进度
    private long mMaxProgress = 100;
    //当前进度
    private long mProgress;

    private Paint mTrackPaint, mProgressPaint;
    private RectF mOval = new RectF();
    private float mStrokeWidth;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The stroke is 2 dp, turned into pixels with the screen density.
        mStrokeWidth = 2 * getResources().getDisplayMetrics().density;

        mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTrackPaint.setStyle(Paint.Style.STROKE);
        mTrackPaint.setStrokeWidth(mStrokeWidth);
        mTrackPaint.setColor(Color.parseColor("#4dffffff"));

        mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(mStrokeWidth);
        // Round caps give both ends of the progress arc rounded tips.
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgressPaint.setColor(Color.parseColor("#ffd332"));
    }

    public void setMaxProgress(long maxProgress) {
        mMaxProgress = maxProgress;
        // Neither setter limits its value; onDraw limits the drawn arc instead.
        invalidate();
    }

    public void setProgress(long progress) {
        mProgress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The ring uses the smaller of the inner width and height so it stays circular inside the
        // padding.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        if (size <= 0) {
            return;
        }
        // The stroke is centred on the oval's outline, so insetting by half the stroke keeps it
        // from being clipped at the edges.
        float half = mStrokeWidth / 2;
        // The square is centred in the free space. At width 100, height 60, no padding and a 2 px
        // stroke, size is 60, left is 20 and the oval is 21,1 to 79,59.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        mOval.set(left + half, top + half, left + size - half, top + size - half);
        canvas.drawOval(mOval, mTrackPaint);
        // Nothing is drawn for zero or negative progress, and a zero maximum never reaches the
        // division. The ratio is capped at 1, and the sweep starts at -90 degrees, the top.
        // Progress 25 of 100 sweeps 90 degrees.
        if (mMaxProgress > 0 && mProgress > 0) {
            float ratio = Math.min(1f, (float) mProgress / mMaxProgress);
            canvas.drawArc(mOval, -90, 360 * ratio, false, mProgressPaint);
        }
    }
}
