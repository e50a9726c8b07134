/*
 * Shows one template as two swipeable pages: a detail fragment and a list of videos made with it.
 * Two tab labels switch between the pages, and their colors track the selected page. initView
 * resolves the template id, first from the templateId extra and otherwise from a parcelled
 * DraftBean. It then calls createFragment to build both fragments and initViewPager to attach
 * them. The detail fragment pushes its title, description and button visibility back through a
 * listener, while the header's skip and save buttons forward clicks to it.
 */
package tv.rr.app.ugc.function.template.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.common.ui.activity.BaseActivity;
import tv.rr.app.ugc.common.ui.adapter.BaseFragmentPagerAdapter;
import tv.rr.app.ugc.common.ui.adapter.BaseViewHolder;
import tv.rr.app.ugc.db.bean.DraftBean;
import tv.rr.app.ugc.function.home.fragment.VideoPlayerDetailActivity;
import tv.rr.app.ugc.function.home.fragment.VlogByTemplateListFragment;
import tv.rr.app.ugc.function.template.fragment.TemplateDetailFragment;

public class TemplateDetailActivity extends BaseActivity {

    /**
     * This is the key for the DraftBean, shared by the goPage extra, initView and the detail
     * fragment's arguments.
     */
    public static final String DRAFT_BEAN_PARAM = "draft_bean_param";
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_skip)
    TextView tvSkip;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.template_make)
    TextView mTvMakeTab;
    @BindView(R.id.video_list_template)
    TextView mTvVideoListTab;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    private String templateId;
    /**
     * Index of the visible page, 0 for the detail page and 1 for the video list. The page listener
     * and the tab clicks both update it.
     */
    private int mCurrentItem = 0;
    /**
     * This is only read from the intent when no templateId extra was given; otherwise it stays
     * null and the fragment receives a null parcelable.
     */
    private DraftBean draftBean;
    private TemplateDetailFragment templateDetailFragment;
    private VlogByTemplateListFragment videoListFragment;

    /**
     * Both fragments get the same templateId, which can still be null if neither the extra nor the
     * draft supplied one.
     */
    private void createFragment() {
        Bundle bundle = new Bundle();
        bundle.putString("templateId", templateId);
        bundle.putParcelable(DRAFT_BEAN_PARAM, draftBean);
        templateDetailFragment = TemplateDetailFragment.newInstance(bundle);
        // The callbacks write straight into the header views, so they rely on those bound fields
        // being non-null whenever the fragment calls them.
        templateDetailFragment.setOnDateListener(new TemplateDetailFragment.OnDataListener() {
            @Override
            public void onDataTitle(String templateTitle, String templateDesc) {
                tvName.setText(templateTitle);
                tvContent.setText(templateDesc);
            }

            @Override
            public void onViewVisibility(boolean isVisible) {
                // Skip and save always show or hide together, driven by the fragment.
                if (isVisible) {
                    tvSkip.setVisibility(View.VISIBLE);
                    tvSave.setVisibility(View.VISIBLE);
                } else {
                    tvSkip.setVisibility(View.GONE);
                    tvSave.setVisibility(View.GONE);
                }
            }
        });

        Bundle videoListBundle = new Bundle();
        videoListBundle.putString("templateId", templateId);
        videoListFragment = VlogByTemplateListFragment.newInstance(videoListBundle);
    }

    /**
     * This opens the page from a draft only. The cast throws ClassCastException if the given
     * DraftBean is not Parcelable.
     */
    public static void goPage(Context context, DraftBean draftBean) {
        Intent intent = new Intent(context, TemplateDetailActivity.class);
        intent.putExtra(DRAFT_BEAN_PARAM, (Parcelable) draftBean);
        context.startActivity(intent);
    }

    private void initViewPager() {
        // The list order fixes the indices used everywhere else: 0 is the detail fragment and 1 is
        // the video list.
        List<Fragment> mFragments = new ArrayList<>(2);
        mFragments.add(templateDetailFragment);
        mFragments.add(videoListFragment);
        // This gives the video-list fragment a way to read and move this pager from inside the
        // fragment.
        videoListFragment.setCurrentListener(itemListener);
        BaseFragmentPagerAdapter mAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mAdapter);
        mAdapter.setData(mFragments);
        // Keeps the tab colors and mCurrentItem in step with swipes; for example, swiping to page
        // 1 darkens the video-list tab and dims the make tab.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                mCurrentItem = position;
                if (position == 0) {
                    mTvMakeTab.setTextColor(Color.parseColor("#ff333333"));
                    mTvVideoListTab.setTextColor(Color.parseColor("#ffdddddd"));
                } else {
                    mTvMakeTab.setTextColor(Color.parseColor("#ffdddddd"));
                    mTvVideoListTab.setTextColor(Color.parseColor("#ff333333"));
                }
            }
        });
    }

    @OnClick(R.id.drag_view_top)
    void drag_view_top() {
    }

    @Override
    public String getPage() {
        return "8";
    }

    @Override
    protected void init() {
        // Only the layout is inflated here; the views are used later, in initView.
        setContentView(R.layout.new_template_detail_layout);
    }

    @Override
    protected void initView() {
        super.initView();

        mTvMakeTab.setOnClickListener(mClickListener);
        mTvVideoListTab.setOnClickListener(mClickListener);

        // The templateId extra, as RouterActivity sets it, takes priority; the draft is read only
        // when that extra is null or empty.
        templateId = getIntent().getStringExtra("templateId");
        if (TextUtils.isEmpty(templateId)) {
            draftBean = getIntent().getParcelableExtra(DRAFT_BEAN_PARAM);
            if (draftBean != null) {
                templateId = draftBean.getTemplateId();
            }
        }

        // createFragment must run before initViewPager, which adds the fragment fields to the
        // pager and calls setCurrentListener on the video list.
        createFragment();

        initViewPager();
    }

    @OnClick(R.id.tv_skip)
    void onSkipClick() {
        templateDetailFragment.onSkipClick();
    }

    @OnClick(R.id.tv_save)
    void onSaveClick() {
        templateDetailFragment.onSaveClick();
    }

    @OnClick(R.id.img_back)
    void back() {
        finish();
    }

    @Override
    protected void onViewClick(View v, BaseViewHolder holder, int position, Object data) {
        super.onViewClick(v, holder, position, data);
        switch (v.getId()) {
            case R.id.template_make:
                // Tapping the tab that is already selected does nothing. Otherwise the colors, the
                // pager and mCurrentItem all change, and the page listener repeats the color
                // change when setCurrentItem selects the new page.
                if (mCurrentItem != 0) {
                    mTvMakeTab.setTextColor(Color.parseColor("#ff333333"));
                    mTvVideoListTab.setTextColor(Color.parseColor("#ffdddddd"));
                    mViewPager.setCurrentItem(0);
                    mCurrentItem = 0;
                }
                break;
            case R.id.video_list_template:
                if (mCurrentItem != 1) {
                    mTvMakeTab.setTextColor(Color.parseColor("#ffdddddd"));
                    mTvVideoListTab.setTextColor(Color.parseColor("#ff333333"));
                    mViewPager.setCurrentItem(1);
                    mCurrentItem = 1;
                }
                break;
        }
    }

    /**
     * Lets the video-list fragment query and change the pager page; setAuthorId does nothing on
     * this screen.
     */
    private VideoPlayerDetailActivity.OnCurrentItemListener itemListener = new VideoPlayerDetailActivity.OnCurrentItemListener() {

        @Override
        public int getCurrentItem() {
            return mViewPager.getCurrentItem();
        }

        @Override
        public void setCurrentItem(int currentItem) {
            // The null check covers calls that arrive after the binding has cleared mViewPager.
            if (mViewPager != null) {
                mViewPager.setCurrentItem(currentItem);
            }
        }

        @Override
        public void setAuthorId(String authorId) {

        }
    };

}
