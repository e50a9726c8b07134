// Stand-in for the Aliyun short-video SDK's AliyunErrorCodeInternal: turns a player/transcoder result into the SDK's error code.
package com.aliyun.querrorcode;

public class AliyunErrorCodeInternal {
    /**
     * The stand-in engine already reports the SDK's codes: 0 and above is success, a negative
     * value is the error itself.
     */
    public static int getErrorByNative(int nativeCode) {
        return nativeCode >= 0 ? 0 : nativeCode;
    }
}
