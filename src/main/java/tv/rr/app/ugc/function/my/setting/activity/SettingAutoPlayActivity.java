/*
 * Lets the user pick one of three auto-play modes and shows a mark beside the chosen row. It
 * stores "1" for rl_auto_play, "0" for no_auto_play_rl and "2" for rl_about. initView reads the
 * stored value with the same mapping MySettingActivity uses, so the mark here matches the label
 * there.
 */
package tv.rr.app.ugc.function.my.setting.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.common.event.AppEvent;
import tv.rr.app.ugc.common.manager.SharePreferenceManager;
import tv.rr.app.ugc.common.ui.activity.BaseActivity;

public class SettingAutoPlayActivity extends BaseActivity {

    /**
     * Three mark images; each click shows one of them and hides the other two.
     */
    @BindView(R.id.one)
    ImageView allAutoImg;

    @BindView(R.id.two)
    ImageView wifiAutoImg;

    @BindView(R.id.three)
    ImageView noAutoImg;

    @Override
    protected void init() {
        setContentView(R.layout.setting_auto_paly_layout);
    }

    @OnClick({R.id.rl_auto_play, R.id.no_auto_play_rl, R.id.rl_about})
    void selectOnClick(View v) {
        switch (v.getId()) {
            case R.id.rl_auto_play:
                wifiAutoImg.setVisibility(View.VISIBLE);
                noAutoImg.setVisibility(View.GONE);
                allAutoImg.setVisibility(View.GONE);
                // An empty preference is also read as "1", so before any choice is made this row
                // is the one marked.
                SharePreferenceManager.setAutoPlay("1");
                break;
            case R.id.no_auto_play_rl:
                noAutoImg.setVisibility(View.VISIBLE);
                allAutoImg.setVisibility(View.GONE);
                wifiAutoImg.setVisibility(View.GONE);
                SharePreferenceManager.setAutoPlay("0");
                // Only the switch to "0" posts the video_4g_refresh event on the default EventBus;
                // the other two choices post nothing.
                EventBus.getDefault().post(new AppEvent<>("video_4g_refresh"));
                break;
            case R.id.rl_about:
                allAutoImg.setVisibility(View.VISIBLE);
                wifiAutoImg.setVisibility(View.GONE);
                noAutoImg.setVisibility(View.GONE);
                SharePreferenceManager.setAutoPlay("2");
                break;
        }
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        this.setActionBar(R.layout.top_bar_normal);
        this.setTopTitleAndLeft("");
        this.setTopTitleAndLeft("视频自动播放开关");
    }

    @Override
    protected void initView() {
        super.initView();
        String state = SharePreferenceManager.getStateAutoPlay();
        // Only one mark is made visible here; the other two keep the visibility set in the layout.
        if (TextUtils.isEmpty(state) || "1".equals(state)) {
            wifiAutoImg.setVisibility(View.VISIBLE);
        } else if ("2".equals(state)) {
            allAutoImg.setVisibility(View.VISIBLE);
        } else {
            noAutoImg.setVisibility(View.VISIBLE);
        }
    }
}
