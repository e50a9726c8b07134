/*
 * Collects one imported clip's parameters, its file size and its media metadata into a string map,
 * then pushes the map as import event 9001 on the logger found for VideoImporter's class name. The
 * metadata is read through the importer's own MediaMetadataRetriever, so this task reuses that
 * shared object instead of opening its own.
 */
package com.aliyun.qupai.import_core;

import android.media.MediaMetadataRetriever;
import android.util.Log;

import com.aliyun.common.utils.MediaUtil;
import com.aliyun.log.core.AliyunLogger;
import com.aliyun.log.core.f;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

class ImportVideoLogTask implements Runnable {
    final VideoImporter importer;
    final String path;
    final long startTime;
    final long endTime;
    final long duration;

    ImportVideoLogTask(VideoImporter importer, String path, long startTime, long endTime, long duration) {
        this.importer = importer;
        this.path = path;
        this.startTime = startTime;
        this.endTime = endTime;
        this.duration = duration;
    }


    @Override
    public void run() {
        Map<String, String> value = new HashMap<>();
        value.put("path", path);
        // The three times are scaled by 1000 before logging, so a start of 1500 is logged as
        // "1500000".
        value.put("st", String.valueOf(startTime * 1000L));
        value.put("et", String.valueOf(endTime * 1000L));
        value.put("fd", String.valueOf(duration * 1000L));
        File file = new File(path);
        if (file.exists()) {
            try {
                // Size is recorded before any metadata call, so it keeps the real file length even
                // when a later step throws.
                value.put("sz", String.valueOf(file.length()));
                importer.metadataRetriever.setDataSource(file.getPath());
                // Appending "000" joins strings rather than multiplying, so a duration of "4200"
                // becomes "4200000", matching the ×1000 scaling of st, et and fd.
                String dur = importer.metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION) + "000";
                value.put("dr", dur);
                String wid = importer.metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                value.put("wd", wid);
                String hei = importer.metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                value.put("ht", hei);
                String br = String.valueOf(importer.metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE));
                value.put("br", br);
                String fps = String.valueOf(MediaUtil.getFrameRate(path));
                value.put("fps", fps);
            } catch (Exception e) {
                value.put("dr", "0");
                value.put("wd", "0");
                value.put("ht", "0");
                value.put("br", "0");
                Log.e("AliYunLog", "import video log error", e);
            }

        } else {
            value.put("sz", "0");
            value.put("dr", "0");
            value.put("wd", "0");
            value.put("ht", "0");
            value.put("br", "0");
            Log.e("AliYunLog", "import video log error");
        }
        AliyunLogger aliyunLogger = f.b(VideoImporter.class.getName());
        // If no logger is returned, the collected map is dropped.
        if (aliyunLogger != null) {
            aliyunLogger.pushLog(value, "debug", "svideo_pro", "import", 9001);
        }
    }
}
