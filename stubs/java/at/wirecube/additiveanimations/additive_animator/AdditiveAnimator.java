// Stand-in for the AdditiveAnimator library's AdditiveAnimator: animates a view's translation and alpha to target values with an android ValueAnimator.
package at.wirecube.additiveanimations.additive_animator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class AdditiveAnimator {

    /**
     * 每个 view 当前正在运行的动画
     */
    private static final Map<View, ValueAnimator> sRunning = new WeakHashMap<>();

    private final View mView;
    private Float mTranslationX;
    private Float mTranslationY;
    private Float mAlpha;
    private long mDuration = 300;
    private final List<AnimationEndListener> mEndListeners = new ArrayList<>();

    private AdditiveAnimator(View view) {
        mView = view;
    }

    public static AdditiveAnimator animate(View view) {
        return new AdditiveAnimator(view);
    }

    public static void cancelAnimations(View view) {
        ValueAnimator animator = sRunning.get(view);
        if (animator != null) {
            animator.cancel();
        }
    }

    public AdditiveAnimator translationX(float translationX) {
        mTranslationX = translationX;
        return this;
    }

    public AdditiveAnimator translationY(float translationY) {
        mTranslationY = translationY;
        return this;
    }

    public AdditiveAnimator alpha(float alpha) {
        mAlpha = alpha;
        return this;
    }

    public AdditiveAnimator setDuration(long duration) {
        mDuration = duration;
        return this;
    }

    public AdditiveAnimator addEndAction(AnimationEndListener listener) {
        mEndListeners.add(listener);
        return this;
    }

    /**
     * Each start interpolates from the view's values at that moment and runs on its own. The
     * library adds overlapping animations of one property together; here an earlier animator keeps
     * running beside the new one. sRunning remembers only the newest animator for the view, so
     * cancelAnimations stops just that one.
     */
    public void start() {
        final float startX = mView.getTranslationX();
        final float startY = mView.getTranslationY();
        final float startAlpha = mView.getAlpha();
        final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(mDuration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (float) animation.getAnimatedValue();
                if (mTranslationX != null) {
                    mView.setTranslationX(startX + (mTranslationX - startX) * fraction);
                }
                if (mTranslationY != null) {
                    mView.setTranslationY(startY + (mTranslationY - startY) * fraction);
                }
                if (mAlpha != null) {
                    mView.setAlpha(startAlpha + (mAlpha - startAlpha) * fraction);
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean mCanceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                mCanceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (sRunning.get(mView) == animator) {
                    sRunning.remove(mView);
                }
                for (AnimationEndListener listener : mEndListeners) {
                    listener.onAnimationEnd(mCanceled);
                }
            }
        });
        sRunning.put(mView, animator);
        animator.start();
    }
}
