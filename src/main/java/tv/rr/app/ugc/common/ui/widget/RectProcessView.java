/*
 * A flat upload progress bar. It draws a full-width background rectangle, a foreground rectangle
 * proportional to mProgress (0–100), and a percentage label. The size is captured in onMeasure and
 * used by onDraw. setmProgress triggers a redraw.
 */
package tv.rr.app.ugc.common.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import tv.rr.app.ugc.common.utils.UIUtils;

public class RectProcessView extends View {

    //总体宽高
    private int mWidth, mHeight;
    //当前进度
    private int mProgress;

    private Paint mCurrentProgress, mMaxProgress, mPaintText;

    public RectProcessView(Context context) {
        this(context, null);
    }

    public RectProcessView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        mCurrentProgress = new Paint();
        mCurrentProgress.setColor(Color.parseColor("#ffd332"));
        mCurrentProgress.setAntiAlias(true);

        mMaxProgress = new Paint();
        mMaxProgress.setColor(Color.parseColor("#fff1c1"));
        mMaxProgress.setAntiAlias(true);

        mPaintText = new Paint();
        mPaintText.setColor(Color.parseColor("#777777"));
        mPaintText.setAntiAlias(true);
        mPaintText.setTextSize(UIUtils.dip2px(12));
        mPaintText.setTextAlign(Paint.Align.CENTER);

    }

    public int getmProgress() {
        return mProgress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, 0, mWidth, mHeight, mMaxProgress);
        // Integer math truncates the filled width, e.g. 333 * 50 / 100 = 166.
        canvas.drawRect(0, 0, mWidth * mProgress / 100, mHeight, mCurrentProgress);
        // The label is centred horizontally at 60dp, with its baseline 5dp below the vertical
        // middle.
        canvas.drawText(mProgress + "% 上传中", UIUtils.dip2px(60), mHeight / 2 + UIUtils.dip2px(5), mPaintText);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The size is kept from the measure spec so that onDraw fills exactly the measured area.
        mWidth = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        mHeight = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
    }

    public void setmProgress(int mProgress) {
        this.mProgress = mProgress;
        // Requests a redraw so the new percentage appears.
        invalidate();
    }
}
