/*
 * Image view used as a spinning indicator: startRotate makes it visible and runs an endlessly
 * repeating linear rotation loaded from a resource, stopRotate only clears that animation, and
 * hide also removes the view from layout. The animation object is built once and reused, while two
 * flags track whether a full turn has finished and whether the spin should end at the next repeat.
 */
package com.zalnera.imageloader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import com.example.imageloader.R;

public class CustomRefreshView extends AsyncImageView {
    private Animation animation;
    private Context mContext;
    private boolean mHasOneRing = false;
    private boolean mIsToHide = false;


    public CustomRefreshView(Context context) {
        this(context, null);
    }

    public CustomRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();

    }

    private void init() {
        mHasOneRing = false;
        mIsToHide = false;
        clearAnimation();
    }

    public void hide() {
        setVisibility(GONE);
        clearAnimation();
    }

    /**
     * Unlike startRotate, this neither starts nor resets the animation.
     */
    public void show() {

        setVisibility(VISIBLE);
    }

    public void startRotate(long duration) {
        init();
        setVisibility(VISIBLE);
        // Built only on the first call, so later calls reuse it and the duration they pass is
        // ignored.
        if (null == animation) {
            animation = AnimationUtils.loadAnimation(mContext, R.anim.rotate_exchange);
            animation.setInterpolator(new LinearInterpolator());
            animation.setDuration(duration);
            animation.setRepeatMode(Animation.RESTART);
            animation.setRepeatCount(Animation.INFINITE);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    mHasOneRing = false;

                }

                @Override
                public void onAnimationEnd(Animation animation) {


                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    // Checked at each cycle boundary, so a pending hide stops the spin after a
                    // whole turn rather than partway through one.
                    if (mIsToHide) {
                        clearAnimation();
                    }
                    mHasOneRing = true;

                }
            });
        }
        startAnimation(animation);
    }

    public void stopRotate() {
        clearAnimation();
    }
}
