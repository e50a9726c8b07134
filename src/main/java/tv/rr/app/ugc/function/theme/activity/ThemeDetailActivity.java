/*
 * Shows the detail page of one theme: the activity reads the theme id from its launch intent,
 * hosts a ThemeDetailFragment built with that id, and receives callbacks from it. The fragment
 * reports scrolling through onScrolled, which swaps between a full and a compact header. It hands
 * over loaded data through setThemeData, which fills the title and greys the join button for
 * expired themes. Until setThemeData has run, the join button does nothing; afterwards it sends
 * logged-out users to login, rejects expired themes with a toast, and otherwise opens recording
 * for the theme.
 */
package tv.rr.app.ugc.function.theme.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.vod.common.utils.ToastUtil;

import java.util.Date;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.common.manager.ActivityStartManager;
import tv.rr.app.ugc.common.manager.StatusBarManager;
import tv.rr.app.ugc.common.ui.activity.BaseActivity;
import tv.rr.app.ugc.common.utils.AppCommonUtils;
import tv.rr.app.ugc.common.utils.UIUtils;
import tv.rr.app.ugc.function.home.fragment.ThemeDetailFragment;
import tv.rr.app.ugc.function.home.net.ThemeDetailResponse;
import tv.rr.app.ugc.function.template.activity.TemplateDetailActivity;
import tv.rr.app.ugc.utils.DateFormatUtils;

public class ThemeDetailActivity extends BaseActivity implements ThemeDetailFragment.OnScrolledListener {
    /**
     * Read in init and passed both to the fragment and to the template page, so initView depends
     * on init having set it first.
     */
    private String themeId;
    /**
     * Running total of vertical scroll distance in pixels, built from each dy the fragment
     * reports.
     */
    private int mInstance=0;
    private ThemeDetailResponse.ThemeInfo info;

    @BindView(R.id.ll_top)
    RelativeLayout mLLTop;

    @BindView(R.id.scroll_container)
    RelativeLayout mScrollContainer;

    @BindView(R.id.theme_title)
    TextView mThemeTitle;

    @BindView(R.id.tv_join)
    TextView mParticipate;

    @BindView(R.id.tv_right)
    TextView tvRight;

    @OnClick(R.id.back)
    void back() {
        finish();
    }

    @OnClick(R.id.iv_left)
    void finishPage() {
        finish();
    }

    @OnClick(R.id.tv_join)
    void participate() {
        // Theme data arrives later through setThemeData; taps before that are ignored.
        if (info == null) {
            return;
        }
        Date dateByFormat = DateFormatUtils.getDateByFormat(info.getEndDate(), DateFormatUtils.dateFormatYMD);
        if (AppCommonUtils.isLogin()) {
            // A theme counts as expired once its parsed end date lies before the current moment;
            // the end date is parsed again on each tap.
            if(dateByFormat.before(new Date())) {
                ToastUtil.showToast(this, "已过期");
            } else {
                ActivityStartManager.goRecordedActivity(ThemeDetailActivity.this, String.valueOf(info.getId()), info.getName());
            }
        } else {
            ActivityStartManager.goLoginActivity(ThemeDetailActivity.this);
        }
    }

    @Override
    public String getPage() {
        return "7";
    }

    @Override
    protected void init() {
        setContentView(R.layout.activity_theme_detail);
        themeId = getIntent().getStringExtra("extra_theme_id");
    }

    @Override
    protected void initActivityTheme() {
        super.initActivityTheme();
        setActivityLayoutId(R.layout.theme_acitivity_normal);
    }

    @Override
    protected void initView() {
        super.initView();
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        Bundle args = new Bundle();
        // The fragment receives the theme id under the same key the activity was launched with.
        args.putString("extra_theme_id", themeId);
        transaction.replace(R.id.container, ThemeDetailFragment.newInstance(args)).commit();

        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ThemeDetailActivity.this, TemplateDetailActivity.class);
                // The theme id is sent under the template id key.
                intent.putExtra("templateId", themeId);
                startActivity(intent);
            }
        });
    }

    @Override
    protected int getStatusBarColor() {
        return UIUtils.getColor(R.color.bg_transparent);
    }

    @Override
    protected boolean isSysWindow() {
        return false;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // The headers switch with a gap between the two limits: the compact header appears once
        // the total passes 200 px, but the full header returns only when the total is back at
        // exactly 0. Example: scrolling down 250 px shows the compact bar; scrolling back up 180
        // px leaves 70, so the compact bar stays until the list returns to its top.
        mInstance += dy;
        if(mInstance > 200) {
            mLLTop.setVisibility(View.GONE);
            mScrollContainer.setVisibility(View.VISIBLE);
            StatusBarManager.getInstance().initStatusBarStyle(mActivity, mRootView, true, UIUtils.getColor(R.color.black_000000));
        } else if(mInstance == 0){
            mLLTop.setVisibility(View.VISIBLE);
            mScrollContainer.setVisibility(View.GONE);
            StatusBarManager.getInstance().initStatusBarStyle(mActivity, mRootView, false, UIUtils.getColor(R.color.bg_transparent));
        }
    }

    @Override
    public void setThemeData(ThemeDetailResponse.ThemeInfo info) {
        this.info = info;
        Date dateByFormat = DateFormatUtils.getDateByFormat(info.getEndDate(), DateFormatUtils.dateFormatYMD);
        // This only greys the button; the click handler repeats the same expiry check to block
        // joining.
        if(dateByFormat.before(new Date())) {
            //参与活动按钮设置为灰色
            mParticipate.setBackgroundResource(R.drawable.shape_button_gray);
        }
        mThemeTitle.setText(info.getName());
    }
}
