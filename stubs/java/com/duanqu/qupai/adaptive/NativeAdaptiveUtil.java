// Stand-in for the Aliyun recorder SDK's NativeAdaptiveUtil: keeps the device models (and their flags) the encoder should adapt for; there is no native encoder here.
package com.duanqu.qupai.adaptive;

import java.util.HashMap;
import java.util.Map;

public class NativeAdaptiveUtil {

    private static final Map<String, Integer> sEncoderAdaptive = new HashMap<>();

    public static synchronized void encoderAdaptiveList(String[] models, int[] flags) {
        for (int i = 0; i < models.length; i++) {
            sEncoderAdaptive.put(models[i], i < flags.length ? flags[i] : 0);
        }
    }
}
