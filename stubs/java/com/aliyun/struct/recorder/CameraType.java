// Stand-in for the Aliyun short-video SDK's CameraType: which camera the recorder opens.
package com.aliyun.struct.recorder;

public enum CameraType {
    FRONT, BACK
}
