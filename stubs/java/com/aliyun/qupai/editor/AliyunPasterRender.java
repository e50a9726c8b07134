// Stand-in for the Aliyun short-video SDK's AliyunPasterRender: where the paster manager puts its overlays.
package com.aliyun.qupai.editor;

import android.graphics.Bitmap;

import com.aliyun.nativerender.BitmapGenerator;
import com.aliyun.struct.effect.EffectCaption;
import com.aliyun.struct.effect.EffectImage;
import com.aliyun.struct.effect.EffectPaint;
import com.aliyun.struct.effect.EffectPaster;
import com.aliyun.struct.effect.EffectText;

public interface AliyunPasterRender {
    void setDisplaySize(int width, int height);

    int addEffectPaster(EffectPaster paster);

    int setEffectWaterMark(EffectImage effectImage);

    int addSubtitle(Bitmap bmp, EffectText text);

    int addSubtitle(BitmapGenerator generator, EffectText text);

    int addCaptionPaster(Bitmap bmp, EffectCaption caption);

    int addCaptionPaster(BitmapGenerator generator, EffectCaption caption);

    int applyPaintCanvas(EffectPaint paint);

    void showPaster(EffectPaster paster);

    void hidePaster(EffectPaster paster);

    void removePaster(EffectPaster paster);

    void removeCanvas();

    void showCaptionPaster(BitmapGenerator generator, EffectCaption caption);

    void showCaptionPaster(Bitmap bmp, EffectCaption caption);

    void showTextPaster(BitmapGenerator generator, EffectText text);

    void showTextPaster(Bitmap bmp, EffectText text);

    void setOnPasterResumeAndSave(OnPasterResumeAndSave listener);
}
