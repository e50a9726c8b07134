/*
 * Main video feed list that keeps a tag header, a BaseListItem of type 1, at position 0, followed
 * by video items from the presenter. A refresh requests a page of 20 videos together with the tag
 * list, while load-more asks only for the next page. isPullDown decides whether adapter updates
 * use narrow notifications after a pull refresh or full ones otherwise. Visibility handling runs
 * only while the host's current pager item is 0.
 */
package tv.rr.app.ugc.function.home.fragment;

import android.os.Bundle;
import android.view.View;

import java.util.List;

import tv.rr.app.ugc.common.ui.adapter.BaseListItem;
import tv.rr.app.ugc.function.home.bean.VideoBean;
import tv.rr.app.ugc.function.home.contract.HomeContract;
import tv.rr.app.ugc.function.home.task.VideoListHttpTask;

public class VideoListFragment extends BaseVideoListFragment {

    /**
     * Set to true by pullRefreshStart; nothing in this class sets it back to false.
     */
    private boolean isPullDown = false;


    public static VideoListFragment newInstance(Bundle bundle) {
        VideoListFragment fragment = new VideoListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        // Placeholder header with no tags; setTopTagsList later replaces it at index 0.
        mData.add(new BaseListItem(1, null));
    }


    @Override
    public void loadMoreData() {
        super.loadMoreData();
        ((HomeContract.Presenter) mPresenter).videoListLoadMoreByHttp(VideoListHttpTask.buildUrl(), VideoListHttpTask.buildParams(mPage, 20));
    }


    @Override
    public void notifyRefreshStart() {
        super.notifyRefreshStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Visibility is toggled only while the host pager shows item 0, so pausing while another
        // page is current does not count as hiding this list.
        if (listener != null && listener.getCurrentItem() == 0) {
            onInVisible();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (listener != null && listener.getCurrentItem() == 0) {
            onVisible();
        }
    }

    @Override
    public void pullRefreshStart() {
        isPullDown = true;
        mData.clear();
        // Re-adding the header keeps index 0 reserved for setTopTagsList after the list is
        // cleared.
        mData.add(new BaseListItem(1, null));
    }


    @Override
    public void refreshData() {
        super.refreshData();
        ((HomeContract.Presenter) mPresenter).videoListRefreshByHttp(VideoListHttpTask.buildUrl(), VideoListHttpTask.buildParams(mPage, 20), true);
        // Tags are requested on every refresh, and their result arrives in setTopTagsList.
        mPresenter.allTagsByHttp(VideoListHttpTask.buildTagsUrl());
    }

    @Override
    public void setHotVlogList(List<BaseListItem> data) {
        if (data != null) {
            mData.addAll(data);
            mVideoPlayListAdapter.setNewData(mData);
            // 判断是上拉加载还是刷新
            // 刷新
            if (isPullDown) {
                // After a pull refresh only the new batch is reported, starting at position 1; for
                // example, 20 items mark positions 1 to 20, leaving the header at 0 alone.
                mVideoPlayListAdapter.notifyItemRangeChanged(1, data.size());
            } else {
                // 上拉
                mVideoPlayListAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void setTopTagsList(List<VideoBean.TagsBean> tagList) {
        // Needs a non-empty mData; index 0 is replaced rather than inserted, so there is still one
        // header at the top.
        mData.remove(0);
        mData.add(0, new BaseListItem(1, tagList));

        // After a pull refresh only row 0 is redrawn; otherwise the whole list is handed to the
        // adapter again.
        if (isPullDown) {
            mVideoPlayListAdapter.notifyItemChanged(0);
        } else {
            mVideoPlayListAdapter.setData(mData);
        }
    }

    @Override
    protected void updateData() {
        super.updateData();
        // 在末尾追加一个标签项
        mData.add(new BaseListItem(1, null));
    }
}
