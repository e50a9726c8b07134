// Stand-in for the Aliyun short-video SDK's OnAnimationFilterRestored: hands back the animated filters a reopened project holds.
package com.aliyun.qupai.editor;

import com.aliyun.struct.effect.EffectFilter;

import java.util.List;

public interface OnAnimationFilterRestored {
    void animationFilterRestored(List<EffectFilter> filters);
}
