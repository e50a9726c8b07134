/*
 * Shows the video list for one theme, reading the theme id from the fragment arguments and asking
 * the shared presenter for refresh and load-more pages of 20 items for that id. Results arrive in
 * setHotVlogList, which appends them to the shared mData list and hands it to the adapter. If the
 * host activity implements OnScrolledListener, it receives every scroll event and any theme info
 * found at the head of a batch. Visibility tracking follows onResume and onPause.
 */
package tv.rr.app.ugc.function.home.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import java.util.List;

import tv.rr.app.ugc.common.ui.adapter.BaseListItem;
import tv.rr.app.ugc.function.home.contract.HomeContract;
import tv.rr.app.ugc.function.home.net.ThemeDetailResponse;
import tv.rr.app.ugc.function.home.task.ThemeDetailHttpTask;
import tv.rr.app.ugc.utils.ListUtils;

public class ThemeDetailFragment extends BaseVideoListFragment {


    /**
     * Stays null when arguments are missing or lack "extra_theme_id", and then initView starts no
     * load.
     */
    private String themeDetailId;


    /**
     * Set only in onAttach when the activity implements the interface; otherwise it stays null,
     * which is why each use is guarded.
     */
    private OnScrolledListener scrolledListener;


    public static ThemeDetailFragment newInstance(Bundle bundle) {
        ThemeDetailFragment fragment = new ThemeDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        if (getArguments() != null) {
            themeDetailId = getArguments().getString("extra_theme_id");
        }

        if (!TextUtils.isEmpty(themeDetailId)) {
            visibleLoadData();
        }
    }


    @Override
    public void loadMoreData() {
        // The base call runs first, so the request uses mPage as it stands after the base class
        // has handled it.
        super.loadMoreData();
        ((HomeContract.Presenter) mPresenter).getThemeDetailLoadMoreByHttp(ThemeDetailHttpTask.buildUrl(), ThemeDetailHttpTask.buildParams(themeDetailId, mPage, 20));
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // A host that does not implement the listener still works; scroll events and theme info
        // are simply not forwarded.
        if (activity instanceof OnScrolledListener) {
            scrolledListener = (OnScrolledListener) activity;
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        onInVisible();
    }

    @Override
    public void onResume() {
        super.onResume();
        onVisible();
    }


    @Override
    public void pullRefreshStart() {
        // Only clears the list, so the next setHotVlogList rebuilds from empty; no header item is
        // re-added here, unlike VideoListFragment.
        mData.clear();
    }


    @Override
    public void refreshData() {
        super.refreshData();
        ((HomeContract.Presenter) mPresenter).getThemeDetailRefreshByHttp(ThemeDetailHttpTask.buildUrl(), ThemeDetailHttpTask.buildParams(themeDetailId, mPage, 20));
    }

    @Override
    protected void scrolled(RecyclerView recyclerView, int dx, int dy) {
        super.scrolled(recyclerView, dx, dy);

        if (scrolledListener != null) {
            scrolledListener.onScrolled(recyclerView, dx, dy);
        }
    }


    @Override
    public void setHotVlogList(List<BaseListItem> data) {
        // Appends to what is already there; a refresh shows a fresh list only because
        // pullRefreshStart cleared mData first.
        mData.addAll(data);
        mVideoPlayListAdapter.setData(mData);

        // 第一个item若是主题信息，则传给监听者
        if (!ListUtils.isEmpty(data)) {
            BaseListItem listItem = data.get(0);
            // Only the first item of each batch is checked, so theme info at any other position is
            // not forwarded.
            if (listItem.getData() instanceof ThemeDetailResponse.ThemeInfo) {
                if (scrolledListener != null) {
                    scrolledListener.setThemeData(((ThemeDetailResponse.ThemeInfo) listItem.getData()));
                }
            }
        }


    }


    /**
     * Implemented by the host activity to mirror this list's scrolling and receive the theme
     * header data.
     */
    public interface OnScrolledListener {

        void onScrolled(RecyclerView recyclerView, int dx, int dy);

        // 设置 主题信息
        void setThemeData(ThemeDetailResponse.ThemeInfo themeInfo);
    }
}
