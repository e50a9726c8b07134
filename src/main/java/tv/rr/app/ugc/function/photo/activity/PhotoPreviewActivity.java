/*
 * Shows the photo paths from the intent as a swipeable pager, opening at the given position, with
 * a "current of total" counter in the top bar kept current by the page listener. The mode extra
 * picks the top-right button label. In choose mode, the button returns result code 12 with the
 * current page index and closes. Tapping a page closes the preview without a result.
 */
package tv.rr.app.ugc.function.photo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.common.ui.activity.BaseActivity;
import tv.rr.app.ugc.common.ui.adapter.BaseViewHolder;
import tv.rr.app.ugc.common.ui.adapter.BaseViewPagerAdapter;
import tv.rr.app.ugc.function.photo.adapter.PhotoPreviewAdapter;

public class PhotoPreviewActivity extends BaseActivity {

    @BindView(R.id.vp_photo)
    ViewPager vp_photo;

    /**
     * Replaced in init by the intent's path list.
     */
    private List<String> mPathList = new ArrayList<>();
    /**
     * Zero-based page index; it is set by the intent, kept current by onPageSelected, shown plus
     * one, and returned in choose mode.
     */
    private int mCurrentPosition;
    private PhotoPreviewAdapter mPhotoPreviewAdapter;
    /**
     * Defaults to MODE_DOWNLOAD when the intent gives no mode.
     */
    private int mPhotoMode = 1;

    public static final int MODE_DOWNLOAD = 1;
    public static final int MODE_CHOOSE = 2;

    @Override
    protected void init() {
        setContentView(R.layout.activity_photo_preview);
        mPathList = getIntent().getStringArrayListExtra("extra_photo_path_list");
        mCurrentPosition = getIntent().getIntExtra("extra_photo_current_position", 0);
        mPhotoMode = getIntent().getIntExtra("extra_photo_mode", MODE_DOWNLOAD);
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        setActionBar(R.layout.top_bar_photo);
        setTopTitleAndLeftAndRight("");
        mActionBarManager.setTopLeftImage(R.drawable.ic_back_white);
        // Example: opening at position 0 of 5 paths formats the counter with 1 and 5.
        mActionBarManager.setTopLeftText(getString(R.string.photo_preview_count, mCurrentPosition + 1, mPathList.size()));
        switch (mPhotoMode) {
            case MODE_DOWNLOAD:
                mActionBarManager.setTopRightText(getString(R.string.bt_save));
                break;
            case MODE_CHOOSE:
                mActionBarManager.setTopRightText(getString(R.string.bt_choose));
                break;
            default:
                break;
        }
        mActionBarManager.mTopRight.setOnClickListener(mClickListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewPager();
    }

    @Override
    protected void onViewClick(View view, BaseViewHolder holder, int position, Object obj) {
        super.onViewClick(view, holder, position, obj);
        switch (view.getId()) {
            case R.id.ll_right:
                rightClick();
                break;
            default:
                break;
        }
    }

    private void initViewPager() {
        mPhotoPreviewAdapter = new PhotoPreviewAdapter(mActivity);
        // Any tap on a page just closes the activity, setting no result.
        mPhotoPreviewAdapter.setViewPagerClickListener(new BaseViewPagerAdapter.OnViewPagerClickListener() {
            @Override
            public void onViewClick(View view, BaseViewHolder holder, int position, Object obj) {
                finish();
            }
        });
        vp_photo.setAdapter(mPhotoPreviewAdapter);
        vp_photo.addOnPageChangeListener(mPagerChangeListener);
        // Data is set before setCurrentItem so that the requested page exists.
        mPhotoPreviewAdapter.setData(mPathList);
        vp_photo.setCurrentItem(mCurrentPosition);
    }

    private void rightClick() {
        switch (mPhotoMode) {
            case MODE_DOWNLOAD:

                break;
            case MODE_CHOOSE:
                Intent intent = new Intent();
                // This is an index into mPathList; the chooser adds one for its camera cell.
                intent.putExtra("extra_photo_current_position", mCurrentPosition);
                setResult(12, intent);
                finish();
                break;
            default:
                break;
        }
    }

    private ViewPager.OnPageChangeListener mPagerChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Keeps the stored position matching the visible page, so the choose result returns
            // the page actually shown.
            mCurrentPosition = position;
            mActionBarManager.setTopLeftText(getString(R.string.photo_preview_count, mCurrentPosition + 1, mPathList.size()));
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
