// Stand-in for the Aliyun short-video SDK's EffectType: the effect groups that resetEffect clears.
package com.aliyun.editor;

public enum EffectType {
    /** speed changes */
    EFFECT_TYPE_TIME,
    /** background music mixed in */
    EFFECT_TYPE_MIX,
    /** MV overlays */
    EFFECT_TYPE_MV,
    /** voice pitch */
    EFFECT_TYPE_PITCH,
    /** music that came with an MV */
    EFFECT_TYPE_MV_AUDIO
}
