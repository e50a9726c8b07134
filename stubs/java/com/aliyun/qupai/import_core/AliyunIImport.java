// Stand-in for the Aliyun short-video SDK's AliyunIImport: collects clips and output settings and writes them as a project file.
package com.aliyun.qupai.import_core;

import com.aliyun.struct.common.AliyunDisplayMode;
import com.aliyun.struct.common.AliyunVideoParam;

public interface AliyunIImport {
    void setVideoParam(AliyunVideoParam param);

    /**
     * @param startTime      ms in the source
     * @param endTime        ms in the source
     * @param inTransition   ms
     * @param outTransition  ms
     * @param overlap        ms
     */
    int addVideo(String path, long startTime, long endTime, long inTransition, long outTransition, long overlap,
                 AliyunDisplayMode displayMode);

    /**
     * Writes the project and returns its absolute path; the importer starts empty again.
     */
    String generateProjectConfigure();
}
