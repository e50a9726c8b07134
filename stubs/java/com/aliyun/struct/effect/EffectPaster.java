// Stand-in for the Aliyun short-video SDK's EffectPaster: an overlay shown on the timeline from start for duration (µs).
package com.aliyun.struct.effect;

public class EffectPaster {
    /** resource folder of the paster, or null for a plain text */
    public String path;
    public long start;
    public long duration;
}
