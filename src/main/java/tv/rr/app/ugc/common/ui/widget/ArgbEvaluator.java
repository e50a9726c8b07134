/*
 * Blends two packed ARGB colour ints for property animations by interpolating alpha, red, green
 * and blue separately and repacking them.
 */
package tv.rr.app.ugc.common.ui.widget;

import android.animation.TypeEvaluator;

public class ArgbEvaluator implements TypeEvaluator {
    /**
     * getInstance returns the platform evaluator as a shared instance, not an instance of this
     * class.
     */
    private static final android.animation.ArgbEvaluator sInstance = new android.animation.ArgbEvaluator();

    public static android.animation.ArgbEvaluator getInstance() {
        return sInstance;
    }

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        int startInt = (Integer) startValue;
        // Masking with 0xff after the shift keeps each channel in 0..255, even though the int is
        // negative when alpha is high.
        int startA = (startInt >> 24) & 0xff;
        int startR = (startInt >> 16) & 0xff;
        int startG = (startInt >> 8) & 0xff;
        int startB = startInt & 0xff;

        int endInt = (Integer) endValue;
        int endA = (endInt >> 24) & 0xff;
        int endR = (endInt >> 16) & 0xff;
        int endG = (endInt >> 8) & 0xff;
        int endB = endInt & 0xff;

        // Each channel moves linearly and truncates toward zero. At fraction 0.5 from 0x00 to
        // 0xFF, a channel becomes 0 + (int)(0.5 * 255) = 127.
        return (int) ((startA + (int) (fraction * (endA - startA))) << 24) |
                (int) ((startR + (int) (fraction * (endR - startR))) << 16) |
                (int) ((startG + (int) (fraction * (endG - startG))) << 8) |
                (int) ((startB + (int) (fraction * (endB - startB))));
    }
}
