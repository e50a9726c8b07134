/*
 * Records 16-bit mono PCM at 44100 Hz from the microphone on its own RecordThread and hands each
 * chunk to NativeAudio.addSound with a microsecond offset from the base time set by
 * requestTimestamp. When an OnAudioCallBack is set, it also posts a copy of each chunk to a
 * HandlerThread as an AudioDataTask. setNativeAudio and setAudioCallBack must be called before
 * startRecording, because the thread checks both when it starts. setStopNotify ends the loop. The
 * thread then releases the AudioRecord, quits the handler thread and, if asked, calls onStop.
 */
package com.aliyun.recorder.audio2;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.duanqu.qupai.audio.NativeAudio;
import com.qu.preview.callback.OnAudioCallBack;

import java.util.Arrays;

/**
 * 从麦克风录音, 计算时间戳, 把数据交给NativeAudio和OnAudioCallBack.
 */
public class AudioRecorder {
    private AudioRecord audioRecord;
    private int bufferSize;
    private byte buffer[];
    /**
     * Set true by startRecording and false by setStopNotify; the record loop runs while it stays
     * true.
     */
    private volatile boolean recording = false;
    private HandlerThread handlerThread;
    private Handler handler;
    private NativeAudio nativeAudio;
    private RecordCallback listener;

    /**
     * Copied from NativeAudio in setNativeAudio and passed with every addSound call.
     */
    private int soundId = 0;
    /**
     * Decides whether listener.onStop fires once the record loop has ended.
     */
    private boolean stopNotify;
    private RecordThread recordThread;

    public int getSoundId() {
        return soundId;
    }

    public void startRecording(RecordCallback listener) {
        this.listener = listener;
        recording = true;
        // getMinBufferSize reports errors as negative values, and doubling keeps them negative, so
        // the check below still catches them.
        bufferSize = AudioRecord.getMinBufferSize(44100,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT) * 2;//twice the minimum buffer size
        if(bufferSize < 0) {
            Log.e("AudioRecorder", "audio buffer size error");
        } else {
            buffer = new byte[bufferSize];
        }

        // The handler thread exists only if a callback was already registered, so a callback set
        // after this point never gets data, because handler stays null.
        if(audioCallBack != null) {
            handlerThread = new HandlerThread("audio data thread");
            handlerThread.start();
            handler = new Handler(handlerThread.getLooper());
        }

        // Each start makes a new thread; requestTimestamp talks to the latest one.
        recordThread = new RecordThread();
        recordThread.start();
    }

    public void setNativeAudio(NativeAudio nativeAudio) {
        this.nativeAudio = nativeAudio;
        // soundId only changes for a non-null NativeAudio; a null one keeps the old id.
        if(this.nativeAudio != null) {
            this.soundId = this.nativeAudio.getSoundId();
        }
    }

    OnAudioCallBack audioCallBack;
    public void setAudioCallBack(OnAudioCallBack audioCallBack) {
        this.audioCallBack = audioCallBack;
    }


    class RecordThread extends Thread {
        /**
         * Base time in nanoseconds from notifyTimestamp; it stays 0 until requestTimestamp is
         * called.
         */
        private volatile long timestamp;
        private boolean recordOk = true;

        private RecordThread() {}

        @Override
        public void run() {
            try {
                // The AudioRecord is built on the record thread itself, and any failure here only
                // marks the start as failed.
                audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, 44100, AudioFormat.CHANNEL_IN_MONO,
                        AudioFormat.ENCODING_PCM_16BIT, bufferSize);

                audioRecord.startRecording();
            } catch (Exception e) {
                recordOk = false;
            }

            // A missing NativeAudio also counts as a failed start, although the loop below still
            // runs.
            if (nativeAudio == null) {
                recordOk = false;
            }

            // Start callbacks fire only while no base time has been set.
            if (timestamp == 0 && listener != null) {
                if (recordOk) listener.onStarted(); else listener.onStartFailed();
            }

            while(recording) {
                int len = 0;
                try {
                    // len is the number of bytes actually read; a negative value skips the
                    // addSound step below.
                    len = audioRecord.read(buffer, 0, bufferSize);
                    // The copy keeps the posted task from seeing the next read overwrite buffer;
                    // it holds the whole buffer, and len says how many bytes are valid.
                    byte[] buf = Arrays.copyOf(buffer, bufferSize);
                    if(handler != null && audioCallBack != null) {
                        handler.post(new AudioDataTask(this, buf, len));
                    }
                } catch (Exception e) {
                    Log.e("AudioRecorder", "audio read error", e);
                    break;
                }
                if (len > 0) {
                    // Offset in microseconds, e.g. base 1,000,000,000 ns and now 1,020,000,000 ns
                    // gives t = 20,000.
                    long t = (System.nanoTime() - timestamp) / 1000L;
                    if (nativeAudio != null) {
                        // 16-bit mono means two bytes per sample, so 4096 bytes are passed as 2048
                        // samples.
                        nativeAudio.addSound(soundId, len, len / 2, buffer, t);
                    }
                }
            }
            try {
                audioRecord.stop();
            } catch (Exception e) {
            }
            try {
                audioRecord.release();
                audioRecord = null;
            } catch (Exception e) {
            }

            if (handlerThread != null) {
                // Quitting the looper drops any AudioDataTask still queued.
                handlerThread.quit();
                handlerThread = null;
            }

            if(listener != null && stopNotify) {
                Log.e("AliyunMediaRecorder", "onStop");
                listener.onStop();
            }
            // Resetting the base lets a later run report onStarted or onStartFailed again.
            timestamp = 0;
        }

        public void notifyTimestamp() {
            // Runs on the caller's thread; offsets computed after this are measured from here, and
            // listener must already be set.
            this.timestamp = System.nanoTime();
            listener.onTimestamp(timestamp);
        }
    }

    public void setStopNotify(boolean stopNotify) {
        // Stops recording as well as choosing whether onStop is sent.
        this.stopNotify = stopNotify;
        recording = false;
    }

    public void requestTimestamp() {
        if(recordThread != null) {
          recordThread.notifyTimestamp();
        }
    }

    public interface RecordCallback {
        void onTimestamp(long timestamp);
        void onStop();
        void onStarted();
        void onStartFailed();
    }
}
