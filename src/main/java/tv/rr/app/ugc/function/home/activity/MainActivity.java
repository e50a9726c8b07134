/*
 * The main screen: four tabs on vp_main (home feed, themes, templates, mine), a title bar with the
 * settings and message icons and the unread badge, the centre record button, and the upload
 * progress bar. goPage opens it on a tab (a host of RouterConstant or "mine") or with an
 * UpLoadModel, which is handed to UploadService; the service's callbacks come from worker threads
 * and are moved to the main thread here.
 */
package tv.rr.app.ugc.function.home.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import org.greenrobot.eventbus.EventBus;

import butterknife.BindView;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.appcontext.Starter;
import tv.rr.app.ugc.common.event.AppEvent;
import tv.rr.app.ugc.common.manager.ActivityStartManager;
import tv.rr.app.ugc.common.manager.SharePreferenceManager;
import tv.rr.app.ugc.common.ui.activity.BaseActivity;
import tv.rr.app.ugc.common.ui.adapter.BaseFragmentPagerAdapter;
import tv.rr.app.ugc.common.ui.adapter.BaseViewHolder;
import tv.rr.app.ugc.common.ui.widget.NoScrollViewPager;
import tv.rr.app.ugc.common.ui.widget.RectProcessView;
import tv.rr.app.ugc.common.config.BaseConfig;
import tv.rr.app.ugc.function.home.contract.MainContract;
import tv.rr.app.ugc.function.home.fragment.VideoListFragment;
import tv.rr.app.ugc.function.home.fragment.VideoPlayerDetailActivity;
import tv.rr.app.ugc.function.my.main.fragment.MyFragment;
import tv.rr.app.ugc.function.my.message.contract.MyMessageContract;
import tv.rr.app.ugc.function.my.message.presenter.MyMessagePresenter;
import tv.rr.app.ugc.function.my.product.upload.UploadIBinderInterface;
import tv.rr.app.ugc.function.my.product.upload.UploadService;
import tv.rr.app.ugc.function.router.RouterConstant;
import tv.rr.app.ugc.function.template.fragment.TemplateListFragment;
import tv.rr.app.ugc.function.theme.fragment.ThemeListFragment;
import tv.rr.app.ugc.utils.ToastUtil;
import tv.rr.app.ugc.videoeditor.activity.AliyunVideoRecorderPather;
import tv.rr.app.ugc.videoeditor.model.UpLoadModel;

public class MainActivity extends BaseActivity<MyMessageContract.Presenter> implements MainContract.View, MyMessageContract.View {

    private static final String EXTRA_HOST = "host";
    private static final String EXTRA_UPLOAD = "upload_model";
    private static final int REQUEST_SETTING = 18;

    @BindView(R.id.vp_main)
    NoScrollViewPager vp_main;
    @BindView(R.id.sdv_home_select)
    SimpleDraweeView sdv_home_select;
    @BindView(R.id.sdv_theme_select)
    SimpleDraweeView sdv_theme_select;
    @BindView(R.id.sdv_template_select)
    SimpleDraweeView sdv_template_select;
    @BindView(R.id.sdv_my_select)
    SimpleDraweeView sdv_my_select;
    @BindView(R.id.tv_home)
    TextView tv_home;
    @BindView(R.id.tv_theme)
    TextView tv_theme;
    @BindView(R.id.tv_template)
    TextView tv_template;
    @BindView(R.id.tv_my)
    TextView tv_my;
    @BindView(R.id.ll_home)
    LinearLayout ll_home;
    @BindView(R.id.ll_theme)
    LinearLayout ll_theme;
    @BindView(R.id.ll_template)
    LinearLayout ll_template;
    @BindView(R.id.rl_my)
    RelativeLayout rl_my;
    @BindView(R.id.iv_video)
    ImageView iv_video;
    @BindView(R.id.iv_notice)
    ImageView iv_notice;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_setting)
    ImageView mSettingImg;
    @BindView(R.id.iv_message)
    ImageView mMessageImg;
    @BindView(R.id.message_count_like)
    TextView unReadMessage;
    @BindView(R.id.progress_container)
    FrameLayout mProgressContainer;
    @BindView(R.id.rect_progress_view)
    RectProcessView mRectProgressView;
    @BindView(R.id.tv_cancel_upload)
    TextView mCancelUpload;

    private UploadIBinderInterface mUploadBinder;
    private UpLoadModel mPendingUpload;

    public static void goPage(Starter starter, String host) {
        Intent intent = new Intent(starter.getAttatchContext(), MainActivity.class);
        intent.putExtra(EXTRA_HOST, host);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        starter.startActivity(intent);
    }

    public static void goPage(Starter starter, UpLoadModel model) {
        Intent intent = new Intent(starter.getAttatchContext(), MainActivity.class);
        intent.putExtra(EXTRA_HOST, RouterConstant.MINE);
        intent.putExtra(EXTRA_UPLOAD, model);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        starter.startActivity(intent);
    }

    @Override
    protected void init() {
        setContentView(R.layout.activity_main);
        bindPresenter(new MyMessagePresenter(this));
    }

    @Override
    protected void initView() {
        super.initView();
        VideoListFragment videoListFragment = VideoListFragment.newInstance(null);
        videoListFragment.setCurrentListener(new VideoPlayerDetailActivity.OnCurrentItemListener() {
            @Override
            public int getCurrentItem() {
                return vp_main.getCurrentItem();
            }

            @Override
            public void setCurrentItem(int currentItem) {
                vp_main.setCurrentItem(currentItem, false);
            }

            @Override
            public void setAuthorId(String authorId) {
            }
        });
        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getSupportFragmentManager());
        vp_main.setNoScroll(true);
        vp_main.setOffscreenPageLimit(3);
        vp_main.setAdapter(adapter);
        adapter.setData(videoListFragment, new ThemeListFragment(), new TemplateListFragment(), new MyFragment());
        for (View tab : new View[]{ll_home, ll_theme, ll_template, rl_my, iv_video, mSettingImg, mMessageImg, mCancelUpload}) {
            tab.setOnClickListener(mClickListener);
        }
        mProgressContainer.setVisibility(View.GONE);
        unReadMessage.setVisibility(View.GONE);
        // The tab is chosen once the pager has attached its fragments, so that the chosen one loads when it becomes visible.
        vp_main.post(new Runnable() {
            @Override
            public void run() {
                handleIntent(getIntent());
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        String host = intent.getStringExtra(EXTRA_HOST);
        if (RouterConstant.THEME_LIST.equals(host)) {
            selectTab(1);
        } else if (RouterConstant.TEMPLATE_LIST.equals(host)) {
            selectTab(2);
        } else if (RouterConstant.MINE.equals(host)) {
            selectTab(3);
        } else {
            selectTab(0);
        }
        UpLoadModel model = intent.getParcelableExtra(EXTRA_UPLOAD);
        if (model != null) {
            intent.removeExtra(EXTRA_UPLOAD);
            startUpload(model);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(SharePreferenceManager.getToken())) {
            mPresenter.messageUnReadCountByHttp(BaseConfig.getServiceUrl() + "/message/count");
        }
    }

    private void selectTab(int index) {
        vp_main.setCurrentItem(index, false);
        TextView[] titles = {tv_home, tv_theme, tv_template, tv_my};
        View[] marks = {sdv_home_select, sdv_theme_select, sdv_template_select, sdv_my_select};
        for (int i = 0; i < titles.length; i++) {
            titles[i].setSelected(i == index);
            marks[i].setVisibility(i == index ? View.VISIBLE : View.INVISIBLE);
        }
        mTvTitle.setText(titles[index].getText());
    }

    @Override
    protected void onViewClick(View v, BaseViewHolder holder, int position, Object data) {
        super.onViewClick(v, holder, position, data);
        switch (v.getId()) {
            case R.id.ll_home:
                selectTab(0);
                break;
            case R.id.ll_theme:
                selectTab(1);
                break;
            case R.id.ll_template:
                selectTab(2);
                break;
            case R.id.rl_my:
                selectTab(3);
                break;
            case R.id.iv_video:
                if (UploadService.isUploading) {
                    ToastUtil.showToast(getString(R.string.wait_upload));
                } else {
                    AliyunVideoRecorderPather.startRecord(this, false, 0);
                }
                break;
            case R.id.iv_setting:
                ActivityStartManager.goMySettingActivity(this, REQUEST_SETTING);
                break;
            case R.id.iv_message:
                if (TextUtils.isEmpty(SharePreferenceManager.getToken())) {
                    ActivityStartManager.goLoginActivity(this);
                } else {
                    ActivityStartManager.goMyMessageActivity(this);
                }
                break;
            case R.id.tv_cancel_upload:
                if (mUploadBinder != null) {
                    mUploadBinder.cancelUpload();
                }
                mProgressContainer.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The settings screen answers RESULT_OK after a logout: the mine tab shows the logged-out state.
        if (requestCode == REQUEST_SETTING && resultCode == Activity.RESULT_OK) {
            unReadMessage.setVisibility(View.GONE);
            EventBus.getDefault().post(new AppEvent("my_fragment_refresh"));
        }
    }

    private void startUpload(UpLoadModel model) {
        if (mUploadBinder != null) {
            mUploadBinder.startUpload(model);
        } else {
            mPendingUpload = model;
            bindService(new Intent(this, UploadService.class), mConnection, Context.BIND_AUTO_CREATE);
        }
    }

    private final ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mUploadBinder = (UploadIBinderInterface) service;
            mUploadBinder.setListener(mUploadListener);
            if (mPendingUpload != null) {
                mUploadBinder.startUpload(mPendingUpload);
                mPendingUpload = null;
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mUploadBinder = null;
        }
    };

    private final UploadService.UploadListener mUploadListener = new UploadService.UploadListener() {
        @Override
        public void start() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mRectProgressView.setmProgress(0);
                    mProgressContainer.setVisibility(View.VISIBLE);
                }
            });
        }

        @Override
        public void notifyUploadSuccess() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mProgressContainer.setVisibility(View.GONE);
                    EventBus.getDefault().post(new AppEvent("my_fragment_refresh"));
                }
            });
        }

        @Override
        public void notifyUploadFail() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // a cancel has hidden the bar already and reports nothing
                    if (mProgressContainer.getVisibility() == View.VISIBLE) {
                        mProgressContainer.setVisibility(View.GONE);
                        ToastUtil.showToast(getString(R.string.upload_fail));
                    }
                }
            });
        }

        @Override
        public void updateProgress(final int progress) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mRectProgressView.setmProgress(progress);
                }
            });
        }

        @Override
        public Context getContent() {
            return MainActivity.this;
        }
    };

    @Override
    public void clearMessage() {
    }

    @Override
    public void showUnReadCount(String likeCount, String commentCount, String systemCount, String followCount) {
        int count = Integer.valueOf(likeCount) + Integer.valueOf(commentCount) + Integer.valueOf(systemCount) + Integer.valueOf(followCount);
        unReadMessage.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
        unReadMessage.setText(String.valueOf(count));
    }

    @Override
    public String getPage() {
        return "1";
    }

    @Override
    protected void onDestroy() {
        if (mUploadBinder != null) {
            unbindService(mConnection);
        }
        super.onDestroy();
    }
}
