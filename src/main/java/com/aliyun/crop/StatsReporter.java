/*
 * Builds a map of statistics about the finished output file and pushes it to the AliyunLogger
 * looked up by the cropper's class name. Size, elapsed time and path come first, then metadata
 * read from the file, with fixed defaults if that read fails. Nothing is reported when the output
 * file does not exist.
 */
package com.aliyun.crop;

import android.media.MediaMetadataRetriever;

import com.aliyun.common.utils.MediaUtil;
import com.aliyun.log.core.AliyunLogger;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

class StatsReporter implements Runnable {
    final VideoCropper task;
    final long startNanos;

    StatsReporter(VideoCropper task, long startNanos) {
        this.task = task;
        this.startNanos = startNanos;
    }

    @Override
    public void run() {
        File file = new File(task.params.getOutputPath());
        if (file.exists()) {
            Map<String, String> params = new HashMap<>();

            // sz, tc and op are set before any metadata call, so they survive the catch below.
            try
            {
                params.put("sz", String.valueOf(file.length()));
                // Elapsed time since startNanos in microseconds, so 2,500,000,000 ns gives
                // 2500000.
                params.put("tc", String.valueOf((System.nanoTime() - startNanos) / 1000L));
                params.put("op", task.params.getOutputPath());

                task.retriever.setDataSource(file.getPath());
                // Appending three zeros scales the millisecond duration text by 1000, so "4000"
                // becomes "4000000"; adr and vdr reuse the same value.
                params.put("dr", task.retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION) + "000");
                params.put("wd", task.retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                params.put("ht", task.retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                params.put("cc", task.retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE));
                params.put("fm", task.retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE));
                params.put("br", task.retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE));
                params.put("fps", String.valueOf(MediaUtil.getFrameRate(task.params.getOutputPath())));
                params.put("adr", task.retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION) + "000");
                params.put("vdr", task.retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION) + "000");
            } catch (Exception e)
            {
                // A failed read replaces every metadata key with 0 or unknown, so the map keeps
                // the same keys either way.
                params.put("dr", "0");
                params.put("wd", "0");
                params.put("ht", "0");
                params.put("cc", "unknown");
                params.put("fm", "unknown");
                params.put("br", "0");
                params.put("fps", "0");
                params.put("adr", "0");
                params.put("vdr", "0");
            } finally
            {
                // Added on success and on failure alike.
                params.put("crc64", com.aliyun.log.b.b.a(task.params.getOutputPath()));
            }

            AliyunLogger logger = com.aliyun.log.core.f.b(VideoCropper.class.getName());
            // The lookup may return null, and then the statistics are dropped.
            if (logger != null)
                logger.pushLog(params, "debug", "svideo_pro", "cut", 8004);
        }
    }
}
