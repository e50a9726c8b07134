// Stand-in for the Aliyun short-video SDK's paster manager: makes subtitle and caption overlays and puts them in the player.
package com.aliyun.qupai.editor.impl;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.aliyun.querrorcode.AliyunErrorCodeInternal;
import com.aliyun.qupai.editor.AliyunPasterController;
import com.aliyun.qupai.editor.AliyunPasterManager;
import com.aliyun.qupai.editor.AliyunPasterRender;
import com.aliyun.qupai.editor.OnPasterRestored;
import com.aliyun.qupai.editor.OnPasterResumeAndSave;
import com.aliyun.struct.effect.EffectCaption;
import com.aliyun.struct.effect.EffectPaster;
import com.aliyun.struct.effect.EffectText;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class AliyunPasterManagerImpl implements AliyunPasterManager, OnPasterResumeAndSave {
    private final AliyunEditor mEditor;
    private final AliyunPasterRender mRender;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnPasterRestored mOnPasterRestored;

    AliyunPasterManagerImpl(AliyunEditor editor, AliyunPasterRender render) {
        mEditor = editor;
        mRender = render;
        mRender.setOnPasterResumeAndSave(this);
    }

    @Override
    public void setDisplaySize(int width, int height) {
        if (width <= 0 || height <= 0) {
            throw new IllegalStateException("Paster display size must be positive, got " + width + "x" + height);
        }
        mRender.setDisplaySize(width, height);
    }

    @Override
    public void setOnPasterRestoreListener(OnPasterRestored listener) {
        mOnPasterRestored = listener;
    }

    /**
     * The new subtitle runs from the current position to the end.
     */
    @Override
    public AliyunPasterController addSubtitle(String text, String fontPath) {
        EffectText effect = new EffectText();
        effect.text = text;
        effect.font = fontPath;
        effect.start = mEditor.getCurrentStreamPosition();
        effect.duration = Math.max(0, mEditor.getStreamDuration() - effect.start);
        int ret = AliyunErrorCodeInternal.getErrorByNative(mRender.addSubtitle((Bitmap) null, effect));
        if (ret != 0) {
            return null;
        }
        return new AliyunPasterController(mRender, effect);
    }

    @Override
    public AliyunPasterController addPasterWithStartTime(String path, long startTime, long duration) {
        if (path == null || !new File(path, "config.json").isFile()) {
            return null;
        }
        EffectCaption effect = new EffectCaption();
        effect.path = path;
        effect.start = startTime;
        effect.duration = duration;
        int ret = AliyunErrorCodeInternal.getErrorByNative(mRender.addCaptionPaster((Bitmap) null, effect));
        if (ret != 0) {
            return null;
        }
        return new AliyunPasterController(mRender, effect);
    }

    @Override
    public void onPasterResume(List<EffectPaster> pasters) {
        final List<AliyunPasterController> controllers = new ArrayList<>();
        for (EffectPaster paster : pasters) {
            if (paster instanceof EffectText) {
                controllers.add(new AliyunPasterController(mRender, (EffectText) paster));
            }
        }
        if (controllers.isEmpty()) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mOnPasterRestored != null) {
                    mOnPasterRestored.onPasterRestored(controllers);
                }
            }
        });
    }
}
