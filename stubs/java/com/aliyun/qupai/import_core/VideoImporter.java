// Stand-in for the Aliyun short-video SDK's VideoImporter: keeps the clips it is given and writes them with the output settings as a project file under the app's files folder.
package com.aliyun.qupai.import_core;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.util.Log;

import com.aliyun.struct.common.AliyunDisplayMode;
import com.aliyun.struct.common.AliyunVideoClip;
import com.aliyun.struct.common.AliyunVideoParam;
import com.aliyun.svideo.sdk.internal.common.project.Clip;
import com.aliyun.svideo.sdk.internal.common.project.Project;

import java.io.File;
import java.io.IOException;

class VideoImporter implements AliyunIImport {
    private static final String TAG = "VideoImporter";
    private static final String PROJECT_DIR = "AliyunEditorProject";

    final MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();
    private final Context mContext;
    private Project mProject = new Project();

    VideoImporter(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        new ImportStartLogTask(this).run();
    }

    @Override
    public void setVideoParam(AliyunVideoParam param) {
        mProject.videoParam = param;
    }

    /**
     * An end at or before the start means the whole source; its length then comes from the
     * file's metadata.
     */
    @Override
    public int addVideo(String path, long startTime, long endTime, long inTransition, long outTransition,
                        long overlap, AliyunDisplayMode displayMode) {
        if (endTime <= startTime) {
            long duration = readDuration(path);
            if (duration <= 0) {
                return -100002;
            }
            endTime = duration;
        }
        AliyunVideoClip clip = new AliyunVideoClip.Builder()
                .source(path)
                .startTime(startTime)
                .endTime(endTime)
                .inDuration(inTransition)
                .outDuration(outTransition)
                .overlapDuration(overlap)
                .displayMode(displayMode)
                .id(mProject.clips.size())
                .build();
        mProject.clips.add(Clip.from(clip));
        new ImportVideoLogTask(this, path, startTime, endTime, endTime - startTime).run();
        return mProject.clips.size() - 1;
    }

    @Override
    public String generateProjectConfigure() {
        File dir = new File(new File(mContext.getFilesDir(), PROJECT_DIR), String.valueOf(System.nanoTime()));
        File file = new File(dir, "project.json");
        try {
            mProject.write(file);
        } catch (IOException e) {
            Log.e(TAG, "can't write project " + file, e);
            return null;
        }
        mProject = new Project();
        new ImportEndLogTask(this).run();
        return file.getAbsolutePath();
    }

    private long readDuration(String path) {
        try {
            metadataRetriever.setDataSource(path);
            String duration = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? -1 : Long.parseLong(duration);
        } catch (RuntimeException e) {
            Log.e(TAG, "can't read duration of " + path, e);
            return -1;
        }
    }
}
