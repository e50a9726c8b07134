/*
 * Shows a paged list of videos made from one template, with the template id read from the fragment
 * arguments in initView. Refresh and load-more send the page, a page size of 20 and the template
 * id to the presenter. Results are appended to mData, and the adapter is then handed the whole
 * list. Unlike the tag list, this fragment starts no load in initView. Its pause and resume hooks
 * act only while the listener reports item 1 as current.
 */
package tv.rr.app.ugc.function.home.fragment;

import android.os.Bundle;
import android.view.View;

import java.util.List;

import tv.rr.app.ugc.common.ui.adapter.BaseListItem;
import tv.rr.app.ugc.function.home.task.VideoListHttpTask;

public class VlogByTemplateListFragment extends BaseVideoListFragment {

    private String templateId;
    /**
     * Set once the scroll listener has been added in onVisible, so later visible calls do not add
     * it again. This field is separate from the isAutoPlay() method, which returns false.
     */
    private boolean isAutoPlay;

    public static VlogByTemplateListFragment newInstance(Bundle bundle) {
        VlogByTemplateListFragment fragment = new VlogByTemplateListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        if (getArguments() != null){
            templateId = getArguments().getString("templateId");
        }
    }

    @Override
    public boolean isAutoPlay() {
        return false;
    }

    @Override
    public void loadMoreData() {
        super.loadMoreData();
        mPresenter.videoListLoadMoreByHttp(VideoListHttpTask.buildVlogListUrlByTemplate(), VideoListHttpTask.buildTemplateParams(mPage, 20, templateId));
    }

    @Override
    public void onPause() {
        super.onPause();
        // A pause changes visibility only when a listener exists and its current item is 1. With
        // no listener, or with another item showing, visibility is left unchanged.
        if(listener != null && listener.getCurrentItem() == 1){
            onInVisible();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(listener != null && listener.getCurrentItem() == 1){
            onVisible();
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The scroll listener is added only when the list view exists, and only on the first
        // visible call.
        if(rv_content != null && !isAutoPlay){
            addScrollListerner();
            isAutoPlay = true;
        }
    }

    @Override
    public void pullRefreshStart() {
        // Clearing before the refresh keeps setHotVlogList's append from mixing old and new pages.
        mData.clear();
    }

    @Override
    public void refreshData() {
        super.refreshData();
        mPresenter.videoListRefreshByHttp(VideoListHttpTask.buildVlogListUrlByTemplate(), VideoListHttpTask.buildTemplateParams(mPage, 20, templateId), false);
    }

    @Override
    public void setHotVlogList(List<BaseListItem> videoList) {
        mData.addAll(videoList);
        mVideoPlayListAdapter.setData(mData);
    }


}
