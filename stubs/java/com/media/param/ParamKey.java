// Stand-in for the Aliyun short-video SDK's transcoder parameter keys.
package com.media.param;

public enum ParamKey {
    AudioCodecIdKey("audio_codec_id");

    private final String key;

    ParamKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
