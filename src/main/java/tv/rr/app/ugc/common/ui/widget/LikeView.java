/*
 * A heart that pops up over the content when a video is liked. The view stays hidden until start
 * is called; start makes it visible and plays one animation in which the heart grows past its
 * size, settles and fades out, after which the view is hidden again. Calling start while it plays
 * restarts it.
 */
package tv.rr.app.ugc.common.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

public class LikeView extends View {

    /**
     * Length of one run in milliseconds. The phase boundaries in onDraw are fractions of it, so at
     * 800 ms the heart grows until 240 ms, shrinks back by 400 ms and fades from 400 to 800 ms.
     */
    private static final long DURATION = 800;

    private Paint mPaint;
    /**
     * Reused on every frame. buildHeart refills it centred on the origin, so onDraw only has to
     * translate and scale the canvas to place it.
     */
    private Path mHeartPath = new Path();
    //动画进度 0~1
    private float mFraction;
    /**
     * Holds the current run so that a new start or a detach can cancel it. It is null before the
     * first start and after detaching.
     */
    private ValueAnimator mAnimator;

    public LikeView(Context context) {
        this(context, null);
    }

    public LikeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.parseColor("#ff4a5b"));
        // The view starts hidden so nothing shows until start is called.
        setVisibility(INVISIBLE);
    }

    /**
     * 播放点赞动画
     */
    public void start() {
        if (mAnimator != null) {
            // Cancelling first makes the old run's own listener set its mCanceled flag, so its end
            // callback does not hide the view this new run is about to show.
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(DURATION);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mFraction = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            // Each run gets its own flag. ValueAnimator.cancel reports onAnimationCancel before
            // onAnimationEnd, so this is how the end callback tells a cancelled run from a
            // finished one.
            private boolean mCanceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                mCanceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!mCanceled) {
                    // Only a run that plays to the end hides the view. After a cancel, start shows
                    // it again and onDetachedFromWindow hides it itself.
                    setVisibility(INVISIBLE);
                }
            }
        });
        // Reset before showing, so a frame drawn before the first update uses scale 0 instead of
        // the last value of an earlier run.
        mFraction = 0f;
        setVisibility(VISIBLE);
        mAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        // This is needed because the cancelled run's end callback skips hiding the view.
        setVisibility(INVISIBLE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        // There is nothing to draw until layout has given the view a size.
        if (size <= 0) {
            return;
        }
        //前30%放大到1.2倍，随后回到1倍，后50%淡出
        float scale;
        // Worked example: at fraction 0.15 the scale is 1.2 × 0.15 / 0.3 = 0.6, and at 0.4 it is
        // 1.2 − 0.2 × 0.1 / 0.2 = 1.1. Both pieces meet at 1.2 when the fraction is 0.3.
        if (mFraction < 0.3f) {
            scale = 1.2f * mFraction / 0.3f;
        } else if (mFraction < 0.5f) {
            scale = 1.2f - 0.2f * (mFraction - 0.3f) / 0.2f;
        } else {
            scale = 1f;
        }
        // The heart is fully opaque for the first half, then alpha falls linearly. At 0.75 it is
        // (int) (255 × 0.5) = 127, and at 1.0 it is 0.
        int alpha = mFraction < 0.5f ? 255 : (int) (255 * (1f - (mFraction - 0.5f) / 0.5f));
        mPaint.setAlpha(alpha);

        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The base width is 80% of the shorter side, so at the 1.2 peak the heart spans 96% of
        // that side.
        float w = size * 0.8f;
        buildHeart(w);
        // save and restore keep the translate and scale from affecting anything drawn after the
        // heart.
        canvas.save();
        canvas.translate(cx, cy);
        canvas.scale(scale, scale);
        canvas.drawPath(mHeartPath, mPaint);
        canvas.restore();
    }

    /**
     * 以原点为中心、宽度为w的心形
     */
    private void buildHeart(float w) {
        // Height is 90% of width. The outline starts at a notch a quarter of the way down, curves
        // through the left lobe to the tip at the bottom, then mirrors up the right side back to
        // the notch. All x values stay within ±w/2.
        float h = w * 0.9f;
        float top = -h / 2;
        float bottom = h / 2;
        mHeartPath.reset();
        mHeartPath.moveTo(0, top + h * 0.25f);
        mHeartPath.cubicTo(-w * 0.1f, top - h * 0.05f, -w * 0.5f, top, -w * 0.5f, top + h * 0.3f);
        mHeartPath.cubicTo(-w * 0.5f, top + h * 0.6f, -w * 0.15f, bottom - h * 0.15f, 0, bottom);
        mHeartPath.cubicTo(w * 0.15f, bottom - h * 0.15f, w * 0.5f, top + h * 0.6f, w * 0.5f, top + h * 0.3f);
        mHeartPath.cubicTo(w * 0.5f, top, w * 0.1f, top - h * 0.05f, 0, top + h * 0.25f);
        mHeartPath.close();
    }
}
