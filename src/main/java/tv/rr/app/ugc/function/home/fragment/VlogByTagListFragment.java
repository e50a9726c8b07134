/*
 * Shows a paged list of videos filtered by a tag id taken from the fragment arguments. initView
 * reads the id and starts the first load only when the id is non-empty. Refresh and load-more both
 * send the current page, a page size of 20 and the tag id to the presenter. Results arrive through
 * setHotVlogList, which appends them to mData and then gives the adapter the whole list.
 */
package tv.rr.app.ugc.function.home.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import java.util.List;

import tv.rr.app.ugc.common.ui.adapter.BaseListItem;
import tv.rr.app.ugc.function.home.task.VideoListHttpTask;

public class VlogByTagListFragment extends BaseVideoListFragment {

    private String tagId;

    public static VlogByTagListFragment newInstance(Bundle bundle) {
        VlogByTagListFragment fragment = new VlogByTagListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        if (getArguments() != null){
            tagId = getArguments().getString("tagsId;");
        }
        if (!TextUtils.isEmpty(tagId)) {
            visibleLoadData();
        }
    }

    @Override
    public void loadMoreData() {
        super.loadMoreData();
        mPresenter.videoListLoadMoreByHttp(VideoListHttpTask.buildVlogListUrlByTag(), VideoListHttpTask.buildParams(mPage, 20, tagId));
    }

    /**
     * Visibility follows the lifecycle directly: pausing counts as hidden and resuming counts as
     * shown.
     */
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

    /**
     * mData is cleared here, before refresh results arrive, so the append in setHotVlogList does
     * not stack a new first page onto the old pages.
     */
    @Override
    public void pullRefreshStart() {
        mData.clear();
    }

    @Override
    public void refreshData() {
        super.refreshData();
        mPresenter.videoListRefreshByHttp(VideoListHttpTask.buildVlogListUrlByTag(), VideoListHttpTask.buildParams(mPage, 20, tagId), true);
    }

    @Override
    public void setHotVlogList(List<BaseListItem> videoList) {
        mData.addAll(videoList);
        mVideoPlayListAdapter.setData(mData);
    }


}
