/*
 * Cuts the range start..start+duration of an input file into an output file using hardware AAC
 * through NativeTranscode. The call blocks until the latch is released, which happens through the
 * TranscodeCallback that receives this instance.
 */
package com.aliyun.recorder.audio2;

import android.os.Handler;
import android.os.Looper;

import com.aliyun.common.utils.FileUtils;
import com.duanqu.transcode.NativeTranscode;
import com.media.param.AudioCodecType;
import com.media.param.ParamKey;

import java.util.concurrent.CountDownLatch;

public class AudioTranscoder {
    NativeTranscode transcoder = new NativeTranscode();
    private String tempDir = FileUtils.getTempDirectoryPath();
    /**
     * A fresh latch is made on each call.
     */
    CountDownLatch latch;
    Handler handler = new Handler(Looper.getMainLooper());

    public void release() {
        transcoder.dispose();
    }

    public boolean transcodeSegment(final String input, final String output,  long start, long duration) {
        latch = new CountDownLatch(1);

        transcoder.setExtraParam(ParamKey.AudioCodecIdKey.getKey(), AudioCodecType.HardwareAAC.getValue());
        // Times are multiplied by 1000, e.g. start 2000 and duration 3000 pass 2,000,000 and
        // 5,000,000.
        transcoder.setElementParam(input, start * 1000, (start + duration) * 1000, 0L, 0, 0, 0, 0, 0);
        transcoder.init(0, 1, 0, 0, output, tempDir);
        transcoder.setCallback(new TranscodeCallback(this));
        int ret = transcoder.start();
        // A failed start returns without waiting.
        if (ret < 0) {
            return false;
        }

        try {
            // 等待音频生成
            latch.await();
        } catch (InterruptedException e) {
            // An interrupted wait still reports true.
            e.printStackTrace();
        }
        return true;
    }
}
