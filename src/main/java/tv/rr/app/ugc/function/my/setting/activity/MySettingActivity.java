/*
 * The settings screen shows the cache size and the current auto-play mode. It offers cache
 * cleanup, the about page, a server switch and the auto-play choice, and it runs logout. The
 * server switch is visible only when logging is enabled. MySettingActivity_ViewBinding fills the
 * annotated view fields and wires the back button. The other rows register mClickListener, and
 * onViewClick switches on the clicked view's id. The auto-play row opens SettingAutoPlayActivity
 * for a result with request code 17, so the mode label is refreshed when that screen returns.
 */
package tv.rr.app.ugc.function.my.setting.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.toolbox.RequestFuture;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.common.config.BaseConfig;
import tv.rr.app.ugc.common.manager.ActivityStartManager;
import tv.rr.app.ugc.common.manager.SharePreferenceManager;
import tv.rr.app.ugc.common.net.BaseHttpTask;
import tv.rr.app.ugc.common.ui.activity.BaseActivity;
import tv.rr.app.ugc.common.ui.adapter.BaseViewHolder;
import tv.rr.app.ugc.common.utils.DataCleanManager;

/**
 * 设置页
 */
public class MySettingActivity extends BaseActivity {


    // 布局
    @BindView(R.id.iv_about)
    ImageView iv_about;

    @BindView(R.id.rl_about)
    RelativeLayout rl_about;


    @BindView(R.id.rl_auto_play)
    RelativeLayout mRlAutoPlay;

    @BindView(R.id.tv_cache)
    TextView tv_cache;


    @BindView(R.id.tv_exit)
    TextView tv_exit;

    @BindView(R.id.tv_change_service)
    TextView tv_change_service;

    @BindView(R.id.state_play)
    TextView mStatePlayTv;

    @OnClick(R.id.back_left)
    void back(){
        finish();
    }

    @Override
    protected void init() {
        // Only sets the layout; the bound views are configured in initView.
        setContentView(R.layout.activity_my_setting);
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();

    }


    @Override
    protected void initView() {
        super.initView();

        // BaseConfig.isEnableLog alone decides whether the server-switch entry is visible.
        if (BaseConfig.isEnableLog) {
            tv_change_service.setVisibility(View.VISIBLE);
        } else {
            tv_change_service.setVisibility(View.GONE);
        }
        tv_exit.setOnClickListener(mClickListener);
        rl_about.setOnClickListener(mClickListener);
        tv_change_service.setOnClickListener(mClickListener);
        tv_cache.setOnClickListener(mClickListener);
        mRlAutoPlay.setOnClickListener(mClickListener);
        // Measuring the cache can throw. In that case the label keeps the text from the layout.
        try{
            tv_cache.setText(DataCleanManager.getCacheSize(getCacheDir()));
        }catch (Exception e){
            e.printStackTrace();
        }
        refreshPlayState();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 17 matches the request code used to start SettingAutoPlayActivity. The result code is
        // not checked, so any return refreshes the label.
        if (requestCode == 17) {//视频自动播放 设置变化时刷新
            refreshPlayState();
        }
    }

    /**
     * Maps the stored preference to a label: empty or "1" means Wi-Fi only, "2" means always, and
     * any other value means off. SettingAutoPlayActivity.initView uses the same mapping.
     */
    private void refreshPlayState() {
        String state = SharePreferenceManager.getStateAutoPlay();
        if (TextUtils.isEmpty(state) || "1".equals(state)) {
            mStatePlayTv.setText(R.string.only_wifi_auto_play);
            return;
        }
        if ("2".equals(state)) {
            mStatePlayTv.setText(R.string.all_auto_play);
            return;
        }
        mStatePlayTv.setText(R.string.no_auto_play);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onViewClick(View v, BaseViewHolder viewHolder, int clickTag, Object obj) {
        super.onViewClick(v, viewHolder, clickTag, obj);
        switch (v.getId()) {
            case R.id.rl_about:
                ActivityStartManager.goAboutActivity(mActivity);
                break;
            case R.id.tv_cache:
                // Clears the internal cache, the files and the HTML cache, then shows 0KB without
                // measuring again.
                DataCleanManager.cleanInternalCache(MySettingActivity.this);
                DataCleanManager.cleanFiles(MySettingActivity.this);
                DataCleanManager.clearHtmlCache();
                tv_cache.setText("0KB");
                break;
            case R.id.tv_exit:
                logout();
                break;
            case R.id.tv_change_service:
                ActivityStartManager.goUrlChangeActivity(mActivity);
                break;
            case R.id.rl_auto_play:
                // Started for a result so that onActivityResult can refresh the auto-play label.
                startActivityForResult(new Intent(MySettingActivity.this, SettingAutoPlayActivity.class), 17);
                break;
        }
    }

    private void logout() {
        // The logout request is synchronous, so it runs on a separate thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                BaseHttpTask getHttpTask = new BaseHttpTask();
                RequestFuture<JSONObject> futureGet = RequestFuture.newFuture();
                Map<String, String> params = new HashMap<String, String>();
                params.put("token", SharePreferenceManager.getToken());
                // The future is never read, so the local user and token are cleared without
                // checking the server's reply.
                getHttpTask.postSync(BaseConfig.getServiceUrl() + "/user/logout", params, futureGet);
                SharePreferenceManager.clearUser();
                SharePreferenceManager.clearToken();
                // The caller receives RESULT_OK before this screen closes.
                setResult(Activity.RESULT_OK);
                mActivity.finish();
            }
        }).start();
    }
}
