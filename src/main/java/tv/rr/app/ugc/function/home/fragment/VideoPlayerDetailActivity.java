/*
 * Full-screen pager showing a video player page followed by the author's page, built from the
 * "videoId", "userId" and "video" intent extras. The player page is added only when a video id is
 * given, so the pager holds one or two pages. Both pages share one OnCurrentItemListener to read
 * or change the current page and to pass an author id to the author page; when only one page
 * exists, changing page closes the activity. Back on page 1 returns to page 0, and finish returns
 * the player's VideoBean as the result.
 */
package tv.rr.app.ugc.function.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.WindowManager;

import butterknife.BindView;

import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.common.manager.SharePreferenceManager;
import tv.rr.app.ugc.common.ui.activity.BaseActivity;
import tv.rr.app.ugc.common.ui.adapter.BaseFragmentPagerAdapter;
import tv.rr.app.ugc.function.home.bean.VideoBean;
import tv.rr.app.ugc.function.my.main.fragment.AuthorFragment;
import tv.rr.app.ugc.utils.ListUtils;

public class VideoPlayerDetailActivity extends BaseActivity implements AuthorFragment.OnFollowHelperListener {

    BaseFragmentPagerAdapter fragmentPagerAdapter;
    /**
     * Page order: index 0 is the player when present, and the author page is last.
     */
    List<Fragment> fragmentList;

    @BindView(R.id.viewpager)
    ViewPager viewPager;

    @Override
    protected void init() {
        setContentView(R.layout.video_detail_play_activity);
    }


    @Override
    protected void initActivityTheme() {
        super.initActivityTheme();
        setActivityLayoutId(R.layout.theme_acitivity_normal);
    }

    @Override
    protected void initView() {
        super.initView();

        // 设置全屏效果
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        initViewPager();
    }


    private void initViewPager() {
        fragmentPagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager());
        fragmentList = new ArrayList<>();

        String videoId = getIntent().getStringExtra("videoId");
        String userId = getIntent().getStringExtra("userId");
        VideoBean video = (VideoBean) getIntent().getSerializableExtra("video");
        Bundle bundle = new Bundle();
        bundle.putString("videoId", videoId);
        bundle.putSerializable("video",video);
        // The player fragment is built even without a video id, but it only joins the pager when
        // an id exists.
        VideoPlayerFragment playerFragment = VideoPlayerFragment.newInstance(bundle);
        playerFragment.setCurrentListener(listener);
        // 如果传过来的是 videoId，添加播放视频的fragment
        if (!TextUtils.isEmpty(videoId)) {
            fragmentList.add(playerFragment);
        }

        Bundle bundle02 = new Bundle();
        bundle02.putString("userId", userId);
        AuthorFragment authorFragment = AuthorFragment.newInstance(bundle02);
        authorFragment.setCurrentListener(listener);
        fragmentList.add(authorFragment);

        viewPager.setAdapter(fragmentPagerAdapter);
        fragmentPagerAdapter.setData(fragmentList);
    }

    /**
     * Reads viewPager and the adapter when called, so it only works once initViewPager has run.
     */
    private OnCurrentItemListener listener = new OnCurrentItemListener() {
        @Override
        public int getCurrentItem() {
            return viewPager.getCurrentItem();
        }

        @Override
        public void setCurrentItem(int item) {
            // With a single page there is nowhere to move, so any page change closes the activity
            // instead.
            if (fragmentPagerAdapter.getCount() == 1) {
                finish();
            } else {
                if (viewPager != null)
                    viewPager.setCurrentItem(item);
            }
        }

        @Override
        public void setAuthorId(String authorId) {
            if (!ListUtils.isEmpty(fragmentList)) {
                // The author page sits at index 1 only when there are two pages; with one page the
                // author id is not passed on.
                if (fragmentList.size() == 2) {
                    Fragment fragment = fragmentList.get(1);
                    if (fragment instanceof AuthorFragment) {
                        ((AuthorFragment) fragment).setUerId(authorId);
                    }
                }
            }
        }
    };

    @Override
    public void followHelper(boolean followState,int currentItem) {
        // With a single page, index 0 is the author page, and the instanceof check then skips it.
        Fragment fragment = fragmentPagerAdapter.getItem(currentItem);
        if (currentItem == 0) {
            if (fragment instanceof VideoPlayerFragment) {
                 ((VideoPlayerFragment) fragment).followState(followState);
            }
        } else {
            if (fragment instanceof AuthorFragment) {
                ((AuthorFragment) fragment).followState(followState);
            }
        }

    }

    public interface OnCurrentItemListener {
        int getCurrentItem();

        void setCurrentItem(int currentItem);

        void setAuthorId(String authorId);
    }

    @Override
    public void backPress() {
        // Back on the author page returns to the player instead of leaving.
        if (viewPager.getCurrentItem() == 1) {
            viewPager.setCurrentItem(0);
        } else {
            // With autoplay off, the player is released before leaving; if page 0 is the author
            // page, the instanceof check skips this.
            if (!SharePreferenceManager.isCanAutoPlay()) {
                Fragment fragment = fragmentPagerAdapter.getItem(0);
                if (fragment instanceof VideoPlayerFragment) {
                    ((VideoPlayerFragment) fragment).release();
                }
            }
            super.backPress();
        }
    }

    @Override
    public void finish() {
        Intent intent = new Intent();

        // The result carries "video" only when page 0 is the player, but RESULT_OK is set in every
        // case.
        Fragment fragment = fragmentPagerAdapter.getItem(0);
        if (fragment instanceof VideoPlayerFragment) {
            VideoBean video = ((VideoPlayerFragment) fragment).videoBean;
            intent.putExtra("video",video);
        }
        setResult(RESULT_OK,intent);
        super.finish();
    }


    @Override
    protected int getStatusBarColor() {
        return R.color.bg_transparent;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public String getPage() {
        return "6";
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each result is also handed to the share library's handler.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
