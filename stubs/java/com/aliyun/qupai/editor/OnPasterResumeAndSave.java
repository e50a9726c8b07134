// Stand-in for the Aliyun short-video SDK's OnPasterResumeAndSave: the player hands the pasters it restored from a project to the paster manager.
package com.aliyun.qupai.editor;

import com.aliyun.struct.effect.EffectPaster;

import java.util.List;

public interface OnPasterResumeAndSave {
    void onPasterResume(List<EffectPaster> pasters);
}
