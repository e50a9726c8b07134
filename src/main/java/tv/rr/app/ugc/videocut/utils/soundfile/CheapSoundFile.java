/*
 * Parses a WAV file's RIFF chunks, checks that the audio is uncompressed 8- or 16-bit PCM, and
 * reduces the sample data to one peak level per block of 1024 samples per channel. create is the
 * only way to get an instance, and it runs the whole parse before returning, so getNumFrames and
 * getFrameGains are already filled when it returns. The optional ProgressListener is polled after
 * every frame and can end reading early.
 */
package tv.rr.app.ugc.videocut.utils.soundfile;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * 读取音频文件，按帧计算音量（用于绘制音乐波形）
 * 目前支持 PCM 编码的 WAV 文件（8/16 位，单声道或多声道）
 */
public class CheapSoundFile {

    /**
     * 每帧的采样数
     */
    private static final int SAMPLES_PER_FRAME = 1024;

    public interface ProgressListener {
        /**
         * @param fractionComplete 0~1
         * @return false 时停止读取
         */
        boolean reportProgress(double fractionComplete);
    }

    /**
     * Number of 1024-sample frames, rounded up.
     */
    private int mNumFrames;
    /**
     * Peak level per frame, on a 0 to 128 scale for both sample widths.
     */
    private int[] mFrameGains;
    private int mChannels;

    private CheapSoundFile() {
    }

    /**
     * A missing file raises FileNotFoundException; a malformed or unsupported file raises
     * IOException from readWav.
     */
    public static CheapSoundFile create(String path, ProgressListener progressListener) throws Exception {
        File file = new File(path);
        if (!file.exists()) {
            throw new FileNotFoundException(path);
        }
        CheapSoundFile soundFile = new CheapSoundFile();
        soundFile.readWav(file, progressListener);
        return soundFile;
    }

    public int getNumFrames() {
        return mNumFrames;
    }

    public int[] getFrameGains() {
        return mFrameGains;
    }

    private void readWav(File file, ProgressListener progressListener) throws IOException {
        DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)));
        try {
            if (!"RIFF".equals(readTag(in))) {
                throw new IOException("not a RIFF file: " + file);
            }
            // The RIFF size field isn't needed, because chunks are walked until the data chunk is
            // found.
            readIntLE(in);
            if (!"WAVE".equals(readTag(in))) {
                throw new IOException("not a WAVE file: " + file);
            }
            int bitsPerSample = 0;
            boolean hasFormat = false;
            while (true) {
                String tag;
                try {
                    tag = readTag(in);
                } catch (EOFException e) {
                    throw new IOException("no data chunk: " + file);
                }
                // Chunk sizes are unsigned 32-bit values, so the int is widened with a mask to
                // keep sizes above 2 GB from turning negative.
                long size = readIntLE(in) & 0xffffffffL;
                if ("fmt ".equals(tag)) {
                    int format = readShortLE(in);
                    mChannels = readShortLE(in);
                    readIntLE(in); // 采样率
                    // Byte rate and block align are read only to reach the bits-per-sample field.
                    readIntLE(in);
                    readShortLE(in);
                    bitsPerSample = readShortLE(in);
                    // The fmt chunk has 16 fixed bytes, all read above; the rest of a longer
                    // chunk, plus the pad byte RIFF adds after an odd-sized chunk, is skipped. For
                    // example, size 18 skips 2 bytes and size 16 skips none.
                    skip(in, size - 16 + (size & 1));
                    // Format code 1 is PCM; any other format, any other width, or zero channels
                    // stops the parse.
                    if (format != 1 || (bitsPerSample != 8 && bitsPerSample != 16) || mChannels < 1) {
                        throw new IOException("unsupported wav format " + format + "/" + bitsPerSample + " bit: " + file);
                    }
                    hasFormat = true;
                } else if ("data".equals(tag)) {
                    // The sample width comes from fmt, so a data chunk that arrives before fmt is
                    // rejected.
                    if (!hasFormat) {
                        throw new IOException("data before fmt: " + file);
                    }
                    readSamples(in, size, bitsPerSample, progressListener);
                    // Chunks after the data chunk are never read.
                    return;
                } else {
                    // Unknown chunks, such as LIST, are skipped together with their pad byte.
                    skip(in, size + (size & 1));
                }
            }
        } finally {
            in.close();
        }
    }

    private void readSamples(DataInputStream in, long dataSize, int bitsPerSample, ProgressListener progressListener) throws IOException {
        int bytesPerSample = bitsPerSample / 8;
        // Counts samples per channel: 10000 bytes of 16-bit stereo is 10000 / (2 * 2) = 2500.
        long totalSamples = dataSize / (bytesPerSample * mChannels);
        // Ceiling division: 2500 samples give (2500 + 1023) / 1024 = 3 frames.
        mNumFrames = (int) ((totalSamples + SAMPLES_PER_FRAME - 1) / SAMPLES_PER_FRAME);
        mFrameGains = new int[mNumFrames];
        for (int frame = 0; frame < mNumFrames; frame++) {
            int peak = 0;
            // The last frame may be short: frame 2 of 2500 samples holds 2500 - 2048 = 452.
            long samples = Math.min(SAMPLES_PER_FRAME, totalSamples - (long) frame * SAMPLES_PER_FRAME);
            // Channels are interleaved, so the peak is taken across all of them.
            for (long i = 0; i < samples * mChannels; i++) {
                int value;
                if (bytesPerSample == 1) {
                    // 8 位为无符号数，128 为静音
                    value = Math.abs(in.readUnsignedByte() - 128);
                } else {
                    // The signed 16-bit magnitude is shifted down by 8 onto the same 0 to 128
                    // scale as 8-bit samples: -32768 gives 32768 >> 8 = 128.
                    value = Math.abs((short) readShortLE(in)) >> 8;
                }
                if (value > peak) {
                    peak = value;
                }
            }
            mFrameGains[frame] = peak;
            // Returning false leaves the remaining frames at 0, while mNumFrames keeps the full
            // count.
            if (progressListener != null && !progressListener.reportProgress((frame + 1) * 1.0 / mNumFrames)) {
                break;
            }
        }
    }

    private static String readTag(DataInputStream in) throws IOException {
        byte[] tag = new byte[4];
        in.readFully(tag);
        return new String(tag, "US-ASCII");
    }

    private static int readIntLE(DataInputStream in) throws IOException {
        // Little-endian: the first byte read is the least significant. Shifts bind tighter than |,
        // so no parentheses are needed.
        return in.readUnsignedByte() | in.readUnsignedByte() << 8 | in.readUnsignedByte() << 16 | in.readUnsignedByte() << 24;
    }

    private static int readShortLE(DataInputStream in) throws IOException {
        return in.readUnsignedByte() | in.readUnsignedByte() << 8;
    }

    private static void skip(DataInputStream in, long count) throws IOException {
        while (count > 0) {
            long skipped = in.skip(count);
            // in.skip can return 0 before the end of the stream; reading one byte forces progress
            // and raises EOFException at the real end, so the loop can't spin forever.
            if (skipped <= 0) {
                in.readByte();
                skipped = 1;
            }
            count -= skipped;
        }
    }
}
