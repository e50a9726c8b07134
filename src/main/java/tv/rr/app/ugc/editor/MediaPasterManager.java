/*
 * Marker interface that adds nothing to the SDK's AliyunPasterManager.
 */
package tv.rr.app.ugc.editor;

import com.aliyun.qupai.editor.AliyunPasterManager;

public interface MediaPasterManager extends AliyunPasterManager {
}
