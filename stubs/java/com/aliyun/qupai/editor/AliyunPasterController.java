// Stand-in for the Aliyun short-video SDK's AliyunPasterController: one subtitle or caption of the project, with its time range and text.
package com.aliyun.qupai.editor;

import android.graphics.Bitmap;

import com.aliyun.struct.effect.EffectCaption;
import com.aliyun.struct.effect.EffectText;

public class AliyunPasterController {
    public static final int PASTER_TYPE_SUBTITLE = 1;
    public static final int PASTER_TYPE_CAPTION = 2;

    private final AliyunPasterRender mRender;
    private final EffectText mEffect;
    private boolean mOnlyApplyUI;
    private boolean mRemoved;

    /**
     * @param effect an EffectCaption for an image caption, an EffectText for a text subtitle;
     *               the render already holds it
     */
    public AliyunPasterController(AliyunPasterRender render, EffectText effect) {
        mRender = render;
        mEffect = effect;
    }

    public int getPasterType() {
        return mEffect instanceof EffectCaption ? PASTER_TYPE_CAPTION : PASTER_TYPE_SUBTITLE;
    }

    /**
     * @param startTime µs on the source timeline
     */
    public void setPasterStartTime(long startTime) {
        mEffect.start = startTime;
        apply();
    }

    public long getPasterStartTime() {
        return mEffect.start;
    }

    /**
     * @param duration µs
     */
    public void setPasterDuration(long duration) {
        mEffect.duration = duration;
        apply();
    }

    public long getPasterDuration() {
        return mEffect.duration;
    }

    public String getPasterPath() {
        return mEffect.path;
    }

    public String getText() {
        return mEffect.text;
    }

    public void setText(String text) {
        mEffect.text = text;
        apply();
    }

    public int getTextColor() {
        return mEffect.textColor;
    }

    public void setTextColor(int color) {
        mEffect.textColor = color;
        apply();
    }

    public String getPasterTextFont() {
        return mEffect.font;
    }

    public void setPasterTextFont(String fontPath) {
        mEffect.font = fontPath;
        apply();
    }

    /**
     * While true (the UI is editing the paster) the player is not asked to redraw it; setting it
     * back to false redraws it with the current values.
     */
    public void setOnlyApplyUI(boolean onlyApplyUI) {
        mOnlyApplyUI = onlyApplyUI;
        apply();
    }

    public boolean isPasterExists() {
        return !mRemoved;
    }

    public void removePaster() {
        if (!mRemoved) {
            mRemoved = true;
            mRender.removePaster(mEffect);
        }
    }

    private void apply() {
        if (mOnlyApplyUI || mRemoved) {
            return;
        }
        if (mEffect instanceof EffectCaption) {
            mRender.showCaptionPaster((Bitmap) null, (EffectCaption) mEffect);
        } else {
            mRender.showTextPaster((Bitmap) null, mEffect);
        }
    }
}
