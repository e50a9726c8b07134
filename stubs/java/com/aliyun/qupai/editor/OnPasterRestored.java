// Stand-in for the Aliyun short-video SDK's OnPasterRestored: hands back the pasters a reopened project already holds.
package com.aliyun.qupai.editor;

import java.util.List;

public interface OnPasterRestored {
    void onPasterRestored(List<AliyunPasterController> controllers);
}
