/*
 * Detaches a view from its parent ViewGroup, and abandons audio focus through the application
 * Context's AudioManager.
 */
package tv.rr.app.ugc.utils;

import android.content.Context;
import android.media.AudioManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import tv.rr.app.ugc.common.utils.UIUtils;

/**
 * View 工具
 */
public class ViewUtils {

    public static void removeSelfFromParent(View view) {
        if (view != null) {
            ViewParent parent = view.getParent();
            // instanceof is false for a null parent, so a view that is already detached is left
            // alone.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }
        }
    }

    /**
     * 释放音频焦点
     */
    public static void abandonAudioFocus() {
        AudioManager audioManager = (AudioManager) UIUtils.getContext().getSystemService(Context.AUDIO_SERVICE);
        // getSystemService can return null, in which case the call is skipped.
        if (audioManager != null) {
            audioManager.abandonAudioFocus(null);
        }
    }
}
