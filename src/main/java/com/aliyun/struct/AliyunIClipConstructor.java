/*
 * Contract for building an ordered list of image and video clips. Add methods return the index of
 * the new clip, updates return its position, and failures come back as negative codes. In these
 * signatures, transition, animation and videoInterval stand for the in-transition, out-transition
 * and overlap durations described in the parameter docs.
 */
package com.aliyun.struct;

import com.aliyun.struct.common.AliyunClip;
import com.aliyun.struct.common.AliyunDisplayMode;

import java.io.IOException;
import java.util.List;

public interface AliyunIClipConstructor {
    /**
     * @param file SD path of image
     * @param transition    in transition duration
     * @param animation   out transition duration
     * @param videoInterval        overlap duration
     * @param endTime         显示图片持续多久
     * @param displayMode       显示模式
     */
    int addImage(String file, long transition, long animation, long videoInterval,
                 long endTime, AliyunDisplayMode displayMode);

    /**
     * Inserts before an existing position.
     */
    int addMediaClip(int pos, AliyunClip mediaPart);

    /**
     * Appends at the end and returns the new index.
     */
    int addMediaClip(AliyunClip mediaPart);

    /**
     * @param file SD path of source
     * @param startTime     cutting start time of source
     * @param endTime       cutting end time of source
     * @param transition       In-Transition duration
     * @param animation       Out-Transition duration
     * @param videoInterval       overlap duration
     * @param displayMode   display mode
     */
    int addVideo(String file, long startTime, long endTime, long transition, long animation, long videoInterval,
                 AliyunDisplayMode displayMode);

    /**
     * Uses the whole source file; its length comes from the file itself.
     */
    int addVideo(String file, long transition, long animation, long videoInterval,
                 AliyunDisplayMode displayMode) throws IOException;

    /**
     * Removes the last clip.
     *
     * @return 0, or an error code if there is no clip.
     */
    int deleteMediaClip();

    /**
     * Removes the clip at the given position.
     *
     * @param pos position of the clip
     * @return 0, or an error code if the position is invalid.
     */
    int deleteMediaClip(int pos);

    /**
     * Returns a list separate from the internal one.
     */
    List<AliyunClip> getAllClips();

    /**
     * @param pos AliyunClip's pos.
     * @return the AliyunClip, or null if the position is invalid.
     */
    AliyunClip getMediaPart(int pos);

    /**
     * get the number of clips.
     *
     * @return AliyunClipCount.
     */
    int getMediaPartCount();

    /**
     * Removes by index without reporting a result.
     */
    void removeMedia(int index);

    void removeVideo(String source) throws IllegalAccessException;

    /**
     * Exchanges two positions in the order.
     */
    void swap(int position1, int position2);

    /**
     * Replaces the whole list with the given clips.
     */
    void updateAllClips(List<AliyunClip> aliClips);

    /**
     * Replaces the clip at pos and returns pos, or a negative code.
     */
    int updateMediaClip(int pos, AliyunClip mediaPart);
}
