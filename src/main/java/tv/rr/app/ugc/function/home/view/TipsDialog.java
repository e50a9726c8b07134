/*
 * Shows a centered confirm dialog whose OK button either resumes the currently registered video
 * player or broadcasts "mob_net_play", then records in the static isShow flag that the user
 * agreed. Cancel and outside touches just close it and leave the flag unchanged.
 */
package tv.rr.app.ugc.function.home.view;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import org.greenrobot.eventbus.EventBus;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.common.event.AppEvent;
import tv.rr.app.ugc.function.player.MediaPlayerListener;
import tv.rr.app.ugc.function.player.VideoManager;
import tv.rr.app.ugc.function.player.VideoPlayerTextureView;

public class TipsDialog extends Dialog {

    private Context mContext;
    /**
     * Static, so once any instance is confirmed, the flag stays true for every later dialog in the
     * process.
     */
    public static boolean isShow = false; //用户点击确认后置为true
    /**
     * Chooses what OK does: true resumes the existing player, false posts the play event.
     */
    private boolean isResume = false;

    public TipsDialog(@NonNull Context context, boolean isResume) {
        super(context, R.style.dim_back_dialog);
        this.mContext = context;
        this.isResume = isResume;
        initView();
        init();

    }

    private void init() {
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            DisplayMetrics d = mContext.getResources().getDisplayMetrics();
            WindowManager.LayoutParams params = window.getAttributes();
            // Multiplying before dividing keeps the integer math from truncating 4 / 5 to zero; a
            // 1080-pixel-wide screen gives 1080 * 4 / 5 = 864.
            params.width = d.widthPixels * 4 / 5;
            params.gravity = Gravity.CENTER;
            setCanceledOnTouchOutside(true);
        }
    }


    private void initView() {
        setContentView(R.layout.tips_layout);
        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isResume) {
                    MediaPlayerListener listener = VideoManager.instance().listener();
                    if (listener != null) {
                        // The registered listener is treated as the texture view itself so
                        // onVideoResume can be called on it.
                        VideoPlayerTextureView textureView = (VideoPlayerTextureView) listener;
                        textureView.onVideoResume();
                    }
                    // Set in both branches, after the resume or the event post.
                    isShow = true;
                } else {
                    EventBus.getDefault().post(new AppEvent("mob_net_play"));
                    isShow = true;
                }

                dismiss();
            }
        });
    }


}
