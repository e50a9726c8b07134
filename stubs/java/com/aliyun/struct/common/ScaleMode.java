// Stand-in for the Aliyun short-video SDK's ScaleMode: how a source is fitted into the output frame.
package com.aliyun.struct.common;

public enum ScaleMode {
    /** letterbox: the whole picture is kept, bars fill the rest */
    LB,
    /** pan and scan: the picture fills the frame, the overflow is cut */
    PS
}
