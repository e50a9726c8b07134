// Stand-in for the Aliyun short-video SDK's project file: the clips, output settings and effects of one edit, kept as JSON.
package com.aliyun.svideo.sdk.internal.common.project;

import com.aliyun.struct.common.AliyunVideoParam;
import com.aliyun.struct.effect.EffectBean;
import com.aliyun.struct.effect.EffectCaption;
import com.aliyun.struct.effect.EffectText;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

public class Project {
    private static final Gson GSON = new Gson();

    public AliyunVideoParam videoParam;
    public List<Clip> clips = new ArrayList<>();
    /** colour filter; null when none */
    public EffectBean filter;
    /** background music tracks */
    public List<EffectBean> musics = new ArrayList<>();
    /** speed change; null when none */
    public TimeEffect timeEffect;
    public List<EffectText> texts = new ArrayList<>();
    public List<EffectCaption> captions = new ArrayList<>();

    public static class TimeEffect {
        public float speed;
        /** ms on the source timeline */
        public long startTime;
        /** ms on the source timeline */
        public long duration;
        public boolean onlyTimeline;
    }

    public static Project read(File file) throws IOException {
        Reader reader = new InputStreamReader(new FileInputStream(file), "UTF-8");
        try {
            Project project = GSON.fromJson(reader, Project.class);
            if (project == null) {
                throw new IOException("empty project file " + file);
            }
            if (project.clips == null) project.clips = new ArrayList<>();
            if (project.musics == null) project.musics = new ArrayList<>();
            if (project.texts == null) project.texts = new ArrayList<>();
            if (project.captions == null) project.captions = new ArrayList<>();
            return project;
        } catch (RuntimeException e) {
            throw new IOException("bad project file " + file, e);
        } finally {
            reader.close();
        }
    }

    public void write(File file) throws IOException {
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        Writer writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
        try {
            GSON.toJson(this, writer);
        } finally {
            writer.close();
        }
    }

    /**
     * Length of the source timeline in ms.
     */
    public long getStreamDuration() {
        long total = 0;
        for (Clip clip : clips) {
            total += clip.getDuration();
        }
        return total;
    }
}
