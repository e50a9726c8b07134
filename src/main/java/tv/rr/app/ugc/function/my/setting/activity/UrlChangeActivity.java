/*
 * Shows a screen with two pager pages, ServiceUrlFragment and HtmlUrlFragment, under a tab
 * indicator, plus four environment buttons. onCreate builds the pager first, then attaches the
 * indicator to it, and last restores the saved environment index. These steps rely on init having
 * set the layout and mArray. Tapping an environment button selects its child in ll_environment and
 * saves the index. It then posts a UrlChangeEvent with that index through EventController and
 * clears the stored user and token.
 */
package tv.rr.app.ugc.function.my.setting.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.biz.common.event.EventController;
import tv.rr.app.ugc.common.manager.SharePreferenceManager;
import tv.rr.app.ugc.common.manager.SpPublicManager;
import tv.rr.app.ugc.common.ui.activity.BaseActivity;
import tv.rr.app.ugc.common.ui.adapter.BaseFragmentPagerAdapter;
import tv.rr.app.ugc.common.ui.adapter.BaseViewHolder;
import tv.rr.app.ugc.common.ui.widget.CustomPagerIndicator;
import tv.rr.app.ugc.function.my.setting.event.UrlChangeEvent;
import tv.rr.app.ugc.function.my.setting.fragment.HtmlUrlFragment;
import tv.rr.app.ugc.function.my.setting.fragment.ServiceUrlFragment;
import tv.rr.app.ugc.utils.SystemUtils;

public class UrlChangeActivity extends BaseActivity {

    /**
     * Environment indexes. Each one serves as the child index into ll_environment, as the saved
     * preference value and as the UrlChangeEvent payload.
     */
    public static final int POSITION_DEV = 0;
    public static final int POSITION_TEST = 1;
    public static final int POSITION_BETA = 2;
    public static final int POSITION_RELEASE = 3;

    @BindView(R.id.cpi_tab_title)
    CustomPagerIndicator cpi_tab_title;
    @BindView(R.id.ll_tab_line)
    LinearLayout ll_tab_line;
    @BindView(R.id.vp_url)
    ViewPager vp_url;


    /**
     * Holds the four environment buttons; setEnvironment addresses them only by child index.
     */
    @BindView(R.id.ll_environment)
    LinearLayout ll_environment;
    @BindView(R.id.tv_dev)
    TextView tv_dev;
    @BindView(R.id.tv_test)
    TextView tv_test;
    @BindView(R.id.tv_beta)
    TextView tv_beta;
    @BindView(R.id.tv_release)
    TextView tv_release;


    /**
     * Starts at 1 (POSITION_TEST), so the first setEnvironment call deselects that child before it
     * selects the restored one.
     */
    private int mCurrentPosition = 1;

    /**
     * Tab titles for the indicator; their count also divides the screen width into equal tab
     * widths.
     */
    private String[] mArray;

    private BaseFragmentPagerAdapter mPagerAdapter;

    @Override
    protected void initActionBar() {
        super.initActionBar();
        setActionBar(R.layout.top_bar_normal);
        setTopTitleAndLeftAndRight("");
        mActionBarManager.setTopLeftText("切换地址");
    }

    @Override
    protected void initActivityTheme() {
        setActivityLayoutId(R.layout.theme_acitivity_normal);

    }

    @Override
    protected void init() {
        setContentView(R.layout.activity_service_url_change);
        // The two titles match the fragments added in initViewPager in order, so title 0 labels
        // ServiceUrlFragment and title 1 labels HtmlUrlFragment.
        mArray = new String[] {"服务器", "前端"};
    }

    @Override
    protected void initView() {
        super.initView();
        // onViewClick below switches on these four ids to pick the environment.
        tv_dev.setOnClickListener(mClickListener);
        tv_test.setOnClickListener(mClickListener);
        tv_beta.setOnClickListener(mClickListener);
        tv_release.setOnClickListener(mClickListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The pager and its adapter must exist before the indicator is given vp_url. The
        // environment restore needs the bound ll_environment.
        initViewPager();
        initViewPagerIndicator();
        initEnvironment();
    }

    private void initViewPager() {
        // setData hands over the fragments after the adapter is attached to vp_url. The list order
        // fixes page 0 as ServiceUrlFragment and page 1 as HtmlUrlFragment.
        mPagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager());
        List<Fragment> fragmentList = new ArrayList<>();
        ServiceUrlFragment serviceUrlFragment = new ServiceUrlFragment();
        HtmlUrlFragment htmlUrlFragment = new HtmlUrlFragment();
        fragmentList.add(serviceUrlFragment);
        fragmentList.add(htmlUrlFragment);
        vp_url.setAdapter(mPagerAdapter);
        mPagerAdapter.setData(fragmentList);
    }

    private void initViewPagerIndicator() {
        // Each tab gets an equal share of the width. For example, if getWidth() returns 1080 and
        // there are two titles, each tab is 540 wide.
        cpi_tab_title.setTabWidth(SystemUtils.getWidth() / mArray.length);
        cpi_tab_title.setTabSelectedListener(new CustomPagerIndicator.TabSelectedListener(){

            @Override
            public void onViewSelected(int position, View view) {
                // A selected tab's text becomes 14sp and fake-bold; onViewUnSelected below returns
                // it to 12sp with normal weight.
                TextView textView = (TextView)view.findViewById(R.id.tab_text);
                textView.setTextSize(14);
                textView.getPaint().setFakeBoldText(true);
            }

            @Override
            public void onViewUnSelected(int position, View view) {
                TextView textView = (TextView)view.findViewById(R.id.tab_text);
                textView.setTextSize(12);
                textView.getPaint().setFakeBoldText(false);
            }
        });
        cpi_tab_title.setIndicator(ll_tab_line);
        cpi_tab_title.setItemLayout(R.layout.layout_pager_indicator_text_common);
        cpi_tab_title.setViewPager(vp_url);
        cpi_tab_title.setTitleList(Arrays.asList(mArray));
    }

    private void initEnvironment() {
        // Falls back to POSITION_TEST when no index has been saved yet.
        int position =
                SpPublicManager.getInstance().getInt("public_current_url_environment", POSITION_TEST);
        setEnvironment(position);
    }

    private void setEnvironment(int position) {
        // An index at or past the child count is ignored entirely, so nothing is selected, saved
        // or changed. For example, with four children, 5 leaves mCurrentPosition as it was. The
        // old child is deselected before the new one is selected, so picking the current index
        // again leaves it selected.
        if (position < ll_environment.getChildCount()) {
            ll_environment.getChildAt(mCurrentPosition).setSelected(false);
            ll_environment.getChildAt(position).setSelected(true);
            // Runs on restore too, so initEnvironment writes the value it just read back to
            // storage.
            SpPublicManager.getInstance().putInt("public_current_url_environment", position);
            mCurrentPosition = position;
        }
    }

    /**
     * Each environment id first updates the selection and the saved index, then posts the same
     * index for HtmlUrlFragment's subscriber. The user and token clears after the switch run for
     * every view that reaches this method, not only the four buttons.
     */
    @Override
    protected void onViewClick(View view, BaseViewHolder viewHolder, int position, Object bean) {
        super.onViewClick(view, viewHolder, position, bean);
        switch (view.getId()) {
            case R.id.tv_dev:
                setEnvironment(POSITION_DEV);
                EventController.postEvent(new UrlChangeEvent(POSITION_DEV));
                break;
            case R.id.tv_test:
                setEnvironment(POSITION_TEST);
                EventController.postEvent(new UrlChangeEvent(POSITION_TEST));
                break;
            case R.id.tv_beta:
                setEnvironment(POSITION_BETA);
                EventController.postEvent(new UrlChangeEvent(POSITION_BETA));
                break;
            case R.id.tv_release:
                setEnvironment(POSITION_RELEASE);
                EventController.postEvent(new UrlChangeEvent(POSITION_RELEASE));
                break;
        }
        // 清除用户登录状态
        SharePreferenceManager.clearUser();
        SharePreferenceManager.clearToken();
    }

}
