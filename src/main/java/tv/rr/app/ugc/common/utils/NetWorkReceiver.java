/*
 * Reacts to connectivity broadcasts while the app runs. On a connected mobile network it may pause
 * the current player and show a tips dialog, on Wi-Fi it resumes the player, and when the
 * connection is lost it shows a toast. The player is the listener held by the VideoManager
 * singleton, cast to VideoPlayerTextureView.
 */
package tv.rr.app.ugc.common.utils;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import iknow.android.utils.NetworkUtil;

import org.greenrobot.eventbus.EventBus;

import tv.rr.app.ugc.common.event.AppEvent;
import tv.rr.app.ugc.common.manager.SharePreferenceManager;
import tv.rr.app.ugc.function.home.view.TipsDialog;
import tv.rr.app.ugc.function.player.MediaPlayerListener;
import tv.rr.app.ugc.function.player.VideoManager;
import tv.rr.app.ugc.function.player.VideoPlayerTextureView;
import tv.rr.app.ugc.utils.LogUtils;
import tv.rr.app.ugc.utils.ToastUtil;

/**
 * 网络变化广播
 */

public class NetWorkReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!SharePreferenceManager.isAppRun(context)) {
            LogUtils.d("app not run");
            return;
        }
        // Any other action, or a null intent, is ignored.
        if (intent == null || !"android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
            return;
        }
        NetworkInfo netWorkInfo = NetworkUtil.getNetworkInfo();
        if (netWorkInfo != null) {
            if (netWorkInfo.isConnected()) {
                MediaPlayerListener mediaPlayerListener = VideoManager.instance().listener();
                VideoPlayerTextureView mVideoPlayerHorizontal = (VideoPlayerTextureView) mediaPlayerListener;

                //网络连接 移动网络 wifi 没连wifi
                if (netWorkInfo.getType() != ConnectivityManager.TYPE_WIFI) {
                    // With auto-play allowed, a mobile connection changes nothing: no event is
                    // posted and nothing pauses.
                    if (SharePreferenceManager.isCanAutoPlay()) {
                        return;
                    }
                    // Posted before the playing check, so listeners hear of the switch even when
                    // nothing is playing.
                    EventBus.getDefault().post(new AppEvent<Boolean>("video_4g_refresh"));
                    if (mVideoPlayerHorizontal != null && mVideoPlayerHorizontal.isPlaying()) {
                        TipsDialog tipsDialog = new TipsDialog(mVideoPlayerHorizontal.getContext(), true);
                        // The dialog shows and the player pauses only when the activity is not
                        // finishing and no tips dialog is already up, so repeated broadcasts do
                        // not stack dialogs.
                        if (((VideoPlayerTextureView) mediaPlayerListener).getContext() != null && !((Activity) mVideoPlayerHorizontal.getContext()).isFinishing() && !TipsDialog.isShow) {
                            tipsDialog.show();
                            mVideoPlayerHorizontal.onVideoPause();
                        }
                    }
                } else {
                    if (mVideoPlayerHorizontal != null && mVideoPlayerHorizontal.getContext() != null && !((Activity) mVideoPlayerHorizontal.getContext()).isFinishing()) {
                        // On Wi-Fi the player resumes whenever its activity is not finishing.
                        mVideoPlayerHorizontal.onVideoResume();
                    }
                }
                LogUtils.e("网络连接，不通知");
                return;
            }

            if (!netWorkInfo.isConnected()) {
                // Reached only when network info exists but is not connected; null network info
                // does nothing.
                ToastUtil.showToast("网络断开");
                LogUtils.e("网络断开，不通知");
            }
        }
    }
}
