/*
 * Forwards paster, caption, subtitle, watermark and paint calls straight to a PlayerControl, so
 * effects are drawn by the player. Add calls turn the player's native return code into an SDK
 * error code through AliyunErrorCodeInternal. The BitmapGenerator overloads do nothing, and the
 * ones that return a value always return 0. Show, hide and remove calls pass the effect object
 * through as is.
 */
package com.aliyun.qupai.editor.impl;

import android.graphics.Bitmap;

import com.aliyun.nativerender.BitmapGenerator;
import com.aliyun.querrorcode.AliyunErrorCodeInternal;
import com.aliyun.qupai.editor.AliyunPasterRender;
import com.aliyun.qupai.editor.OnPasterResumeAndSave;
import com.aliyun.struct.effect.EffectCaption;
import com.aliyun.struct.effect.EffectImage;
import com.aliyun.struct.effect.EffectPaint;
import com.aliyun.struct.effect.EffectPaster;
import com.aliyun.struct.effect.EffectText;

/**
 * 贴纸实现，交由播放器处理
 */

class AliyunPasterRenderToLocal implements AliyunPasterRender {

    /**
     * Every call goes to this player, which is fixed at construction.
     */
    private final PlayerControl player;

    AliyunPasterRenderToLocal(PlayerControl player) {
        this.player = player;
    }

    @Override
    public void setDisplaySize(int width, int height) {
        player.setPasterDisplaySize(width,height);
    }

    @Override
    public int addEffectPaster(EffectPaster args) {
        // getErrorByNative converts the player's native result into the SDK's error code space.
        return AliyunErrorCodeInternal.getErrorByNative(player.addEffectPaster(args));
    }
    @Override
    public int setEffectWaterMark(EffectImage effectImage) {
        return AliyunErrorCodeInternal.getErrorByNative(player.setEffectWaterMark(effectImage));
    }

    @Override
    public int addSubtitle(Bitmap bmp, EffectText title) {
        return AliyunErrorCodeInternal.getErrorByNative(player.addSubtitle(bmp,title));
    }

    @Override
    public int addSubtitle(BitmapGenerator bitmapGenerator, EffectText title) {
        // Returns 0 without calling the player, so subtitles given as a generator never reach it.
        return 0;
    }

    @Override
    public int addCaptionPaster(Bitmap bmp, EffectCaption effectCaption) {
        return AliyunErrorCodeInternal.getErrorByNative(player.addCaptionPaster(bmp,effectCaption));
    }

    @Override
    public int addCaptionPaster(BitmapGenerator bitmapGenerator, EffectCaption effectCaption) {
        // Returns 0 without calling the player, so captions given as a generator never reach it.
        return 0;
    }

    @Override
    public int applyPaintCanvas(EffectPaint mEffectPaint) {
        // Unlike the add calls, this result is returned without getErrorByNative conversion.
        return player.applyPaintCanvas(mEffectPaint);
    }

    @Override
    public void showPaster(EffectPaster paster) {
        player.showPaster(paster);
    }

    @Override
    public void hidePaster(EffectPaster paster) {
        player.hidePaster(paster);
    }

    @Override
    public void removePaster(EffectPaster paster) {
        player.removePaster(paster);
    }

    @Override
    public void removeCanvas() {
        player.removeCanvas();
    }

    /**
     * Empty: a caption given as a generator is not shown.
     */
    @Override
    public void showCaptionPaster(BitmapGenerator bitmapGenerator, EffectCaption effectCaption) {

    }

    @Override
    public void showCaptionPaster(Bitmap bmp, EffectCaption effectCaption) {
        player.showCaptionPaster(bmp,effectCaption);
    }

    /**
     * Empty: a text given as a generator is not shown.
     */
    @Override
    public void showTextPaster(BitmapGenerator bitmapGenerator, EffectText title) {

    }
    @Override
    public void showTextPaster(Bitmap bmp, EffectText title) {
        player.showTextPaster(bmp,title);
    }

    @Override
    public void setOnPasterResumeAndSave(OnPasterResumeAndSave onPasterResumeAndSave) {
        // The callback is handed to the player, which keeps it.
        player.setOnPasterResumeAndSave(onPasterResumeAndSave);
    }




}
