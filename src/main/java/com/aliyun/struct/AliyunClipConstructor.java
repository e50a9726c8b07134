/*
 * Keeps the ordered list of image and video clips that make up a timeline. The list can be seeded
 * from project Clip objects, then grown, edited, reordered or replaced by index. Most operations
 * report a problem as a negative code instead of throwing; the one exception is addVideo with an
 * end time before its start time. Add methods return the index where the clip landed.
 */
package com.aliyun.struct;

import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.util.Log;

import com.aliyun.struct.common.AliyunClip;
import com.aliyun.struct.common.AliyunDisplayMode;
import com.aliyun.struct.common.AliyunImageClip;
import com.aliyun.struct.common.AliyunVideoClip;
import com.aliyun.svideo.sdk.internal.common.project.Clip;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Builds the list of video and image clips.
 * For video, pass the source and the start/end time of the cutting.
 * For image, pass the path of the image.
 */
public class AliyunClipConstructor implements AliyunIClipConstructor {

    /**
     * Every index-based method refers to positions in this list.
     */
    private List<AliyunClip> mMediaClips = new ArrayList<AliyunClip>();

    /**
     * Each project Clip is turned into the matching builder type, carrying over id, display mode,
     * animations and durations. Videos get a source time range; images get a display duration. A
     * null list leaves the constructor empty.
     */
    public AliyunClipConstructor(List<Clip> bottomClips) {
        AliyunClip clip = null;
        if (bottomClips == null) return;
        for (Clip bottomClip : bottomClips) {
            if (bottomClip.isVideo()) {
                clip = new AliyunVideoClip.Builder()
                        .overlapDuration(bottomClip.getOverlapDuration())
                        .source(bottomClip.getSrc())
                        .startTime(bottomClip.getStartTime())
                        .endTime(bottomClip.getEndTime())
                        .displayMode(AliyunDisplayMode.getInstanceByValue(bottomClip.getDisplayMode()))
                        .startTime(bottomClip.getStartTime())
                        .endTime(bottomClip.getEndTime())
                        .rotation(bottomClip.getRotation())
                        .inAnimation(bottomClip.getInAnimation())
                        .outAnimation(bottomClip.getOutAnimation())
                        .inDuration(bottomClip.getInDuration())
                        .outDuration(bottomClip.getOutDuration())
                        .id(bottomClip.getId())
                        .build();
            } else if (bottomClip.isImage()) {
                clip = new AliyunImageClip.Builder()
                        .overlapDuration(bottomClip.getOverlapDuration())
                        .displayMode(AliyunDisplayMode.getInstanceByValue(bottomClip.getDisplayMode()))
                        .duration(bottomClip.getDuration())
                        .id(bottomClip.getId())
                        .inAnimation(bottomClip.getInAnimation())
                        .inDuration(bottomClip.getInDuration())
                        .outAnimation(bottomClip.getOutAnimation())
                        .outDuration(bottomClip.getOutDuration())
                        .source(bottomClip.getSrc())
                        .build();
            }
            mMediaClips.add(clip);
        }
    }

    /**
     * @param file        SD path of source
     * @param inDuration  in transition duration
     * @param outDuration out transition duration
     * @param overDuration      overlap duration
     * @param imageDuration   display duration of the image
     * @param displayMode 模式
     */
    @Override
    public int addImage(String file, long inDuration, long outDuration, long overDuration,
                        long imageDuration, AliyunDisplayMode displayMode) {
        // Only the file header is read, which gives size and MIME type without decoding any
        // pixels.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file, options);
        // A file BitmapFactory can't read leaves the width below 2, so it is rejected here too,
        // along with non-image MIME types and images smaller than 2 pixels on a side.
        if ((options.outWidth < 2
                || options.outHeight < 2
                || TextUtils.isEmpty(options.outMimeType)
                || !options.outMimeType.startsWith("image"))) {
            Log.e("AliYunLog", "Not supported image for path '" + file + "'");
            return -100004;
        }

        // Animations are fixed at 0 and the image goes at the end of the list.
        AliyunImageClip imageClip = new AliyunImageClip.Builder()
                .source(file)
                .overlapDuration(overDuration)
                .duration(imageDuration)
                .displayMode(displayMode)
                .inAnimation(0)
                .outAnimation(0)
                .inDuration(inDuration)
                .outDuration(outDuration)
                .build();
        return addMediaClip(imageClip);
    }

    @Override
    public int addMediaClip(int pos, AliyunClip mediaPart) {
        if (null == mediaPart) {
            return -700026;
        }
        // pos must be an existing index: with 3 clips, 0 to 2 insert before that clip, and 3
        // returns -700025, so adding at the end needs the one-argument overload.
        if (pos < 0 || pos >= getMediaPartCount()) {
            return -700025;
        } else {
            mMediaClips.add(pos, mediaPart);
            return pos;
        }
    }

    @Override
    public int addMediaClip(AliyunClip mediaPart) {
        if (null == mediaPart) {
            return -700026;
        } else {
            mMediaClips.add(mediaPart);
            // With 3 clips already present, the new one gets index 3.
            return getMediaPartCount() - 1;
        }
    }

    /**
     * @param file     SD path of source
     * @param startTime cutting start time of source
     * @param endTime   cutting end time of source
     * @param inDuration  插入Transition 时长
     * @param outDuration out transition duration
     * @param overDuration      overlap duration
     * @param displayMode 显示模式
     */
    @Override
    public int addVideo(String file, long startTime, long endTime, long inDuration,long outDuration,
                        long overDuration, AliyunDisplayMode displayMode) {
        // Equal start and end pass; this is the only check made on the time range.
        if (endTime < startTime) {
            throw new RuntimeException("video duration invalid");
        }
        AliyunVideoClip videoClip = new AliyunVideoClip.Builder()
                .source(file)
                .overlapDuration(overDuration)
                .startTime(startTime)
                .endTime(endTime)
                .displayMode(displayMode)
                .inDuration(inDuration)
                .inAnimation(0)
                .outDuration(outDuration)
                .outAnimation(0)
                .build();
        return addMediaClip(videoClip);
    }

    @Override
    public int addVideo(String file, long inDuration, long outDuration, long overDuration, AliyunDisplayMode displayMode) throws IOException {
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try{
            // The whole file is used, from 0 to the duration read from its metadata.
            mediaMetadataRetriever.setDataSource(file);
            // Missing or non-numeric metadata fails here, and the catch turns that into -100002.
            long duration = Long.parseLong(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            return addVideo(file, 0, duration, inDuration,outDuration, overDuration, displayMode);
        } catch (Exception e) {
            Log.e("AliYunLog", "Imported video file is invalid!");
        } finally {
            // Runs on both success and failure, so the retriever is always released.
            mediaMetadataRetriever.release();
        }
        return -100002;
    }


    /**
     * Removes the last clip.
     *
     * @return 0, or an error code if there is no clip.
     */
    @Override
    public int deleteMediaClip() {
        if (0 == getMediaPartCount()) {
            return -700027;
        } else {
            mMediaClips.remove(getMediaPartCount() - 1);
            return 0;
        }
    }

    @Override
    public int deleteMediaClip(int pos) {
        if (pos < 0 || pos >= getMediaPartCount()) {
            return -700025;
        } else {
            mMediaClips.remove(pos);
            return 0;
        }
    }

    @Override
    public List<AliyunClip> getAllClips() {
        // Collections.copy needs a destination at least as long as the source, so the list is
        // first filled with nulls. The caller gets its own list, but the clip objects are shared.
        List<AliyunClip> removeDuplicatePoints = new ArrayList<>(Arrays.asList(new AliyunClip[getMediaPartCount()]));
        Collections.copy(removeDuplicatePoints, mMediaClips);
        return removeDuplicatePoints;
    }

    @Override
    public AliyunClip getMediaPart(int pos) {
        if (pos < 0 || pos >= getMediaPartCount()) {
            return null;
        } else {
            return mMediaClips.get(pos);
        }
    }

    /**
     * get the number of clips.
     *
     * @return clip count.
     */
    @Override
    public int getMediaPartCount() {
        return mMediaClips.size();
    }

    @Override
    public void removeMedia(int pos) {
        // The result code of the delete is ignored.
        deleteMediaClip(pos);
    }

    @Override
    public void removeVideo(String source) throws IllegalAccessException {
        // Always throws, whatever the source.
        throw new IllegalAccessException("This function is deprecated");
    }

    @Override
    public void swap(int position1, int position2) {
        // Swaps only distinct positions that are both in range; any other call does nothing.
        if (position1 != position2
                && position1 < getMediaPartCount()
                && position2 < getMediaPartCount()
                && position1 >= 0
                && position1 < getMediaPartCount()
                && position2 >= 0
                && position2 < getMediaPartCount()) {
            Collections.swap(mMediaClips, position1, position2);
        }
    }

    @Override
    public void updateAllClips(List<AliyunClip> aliyunClips) {
        mMediaClips.clear();
        // Nulls pad the list to the new size so Collections.copy can fill it; the list ends up
        // holding the caller's clip objects.
        Collections.addAll(mMediaClips, new AliyunClip[aliyunClips.size()]);
        Collections.copy(mMediaClips, aliyunClips);
    }

    @Override
    public int updateMediaClip(int pos, AliyunClip mediaPart) {
        if (null == mediaPart) {
            return -700026;
        }
        if (pos < 0 || pos >= getMediaPartCount()) {
            return -700025;
        } else {
            // Replaces in place and returns the same position.
            mMediaClips.set(pos, mediaPart);
            return pos;
        }
    }
}
