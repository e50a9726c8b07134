/*
 * Shows one kind of message list, picked by the "msgType" intent extra, in a list that can be
 * refreshed and paged. init binds a MyMessageListPresenter and reads the type into mCurrentType.
 * initActionBar and initLoadConfig both switch on that value: one picks the title, the other the
 * empty-state image and text. onCreate asks for the first page at once. refreshData and
 * loadMoreData send the type, the base class's mPage and a page size of 20 to the presenter.
 * Avatar taps in a row open VideoPlayerDetailActivity for that message's author.
 */
package tv.rr.app.ugc.function.my.message.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.common.manager.LoadManager;
import tv.rr.app.ugc.common.ui.activity.BaseSmartLoadRefreshActivity;
import tv.rr.app.ugc.common.ui.adapter.BaseViewHolder;
import tv.rr.app.ugc.common.ui.adapter.MultipleRecyclerViewAdapter;
import tv.rr.app.ugc.common.ui.adapter.RecyclerViewDivider;
import tv.rr.app.ugc.common.ui.widget.EmptyView;
import tv.rr.app.ugc.function.home.bean.VideoBean;
import tv.rr.app.ugc.function.home.fragment.VideoPlayerDetailActivity;
import tv.rr.app.ugc.function.my.message.adapter.MyMessageAdapter;
import tv.rr.app.ugc.function.my.message.contract.MyMessageListContract;
import tv.rr.app.ugc.function.my.message.presenter.MyMessageListPresenter;
import tv.rr.app.ugc.function.my.message.task.MyMessageListHttpTask;

/**
 * @ 类描述：消息列表
 */

public class MyMessageListActivity extends BaseSmartLoadRefreshActivity<MyMessageListContract.Presenter> implements MyMessageListContract.View {

    /**
     * Message type key used by both title and empty-state switches and sent with every page
     * request. init overwrites this default with the "msgType" extra.
     */
    private String mCurrentType = "systemMsg";

    @Override
    protected MultipleRecyclerViewAdapter createContentAdapter() {
        // Rows come from MyMessageAdapter, which picks a layout and holder from each item's type.
        return new MyMessageAdapter(mActivity);
    }

    @Override
    protected void init() {
        super.init();
        // The presenter must be bound before any request, because refreshData and loadMoreData
        // call straight through mPresenter.
        bindPresenter(new MyMessageListPresenter(this));
        mCurrentType = getIntent().getStringExtra("msgType");
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        setActionBar(R.layout.top_bar_normal);
        // The title is cleared first, so a type outside the four cases below keeps a blank title
        // instead of a stale one.
        setTopTitleAndLeft("");
        switch (mCurrentType) {
            case "systemMsg":
                mActionBarManager.setTopTitleAndLeft(getString(R.string.message_sys));
                break;
            case "likeMsg":
                mActionBarManager.setTopTitleAndLeft(getString(R.string.message_like));
                break;
            case "commentMsg":
                mActionBarManager.setTopTitleAndLeft(getString(R.string.message_comment));
                break;
            case "followMsg":
                mActionBarManager.setTopTitleAndLeft(getString(R.string.follow_msg_list));
                break;
        }
    }

    @Override
    protected void initRecyclerView() {
        super.initRecyclerView();

        // Adds a gray horizontal divider between rows, on top of whatever the base setup does.
        rv_content.addItemDecoration(new RecyclerViewDivider(mActivity,
                RecyclerViewDivider.HORIZONTAL_DIVIDER, R.drawable.shape_divide_gray));
    }

    @Override
    protected void initLoadConfig() {
        // LoadManager is given fl_root, then rv_content as its success view, mClickListener for
        // reloads and the empty view built below. init is called only after all of these are set.
        mLoadManager = new LoadManager(fl_root);
        mLoadManager.setSuccessView(rv_content);
        mLoadManager.setReloadViewListener(mClickListener);
        EmptyView emptyView = new EmptyView();
        // The like and comment types share one empty image and differ only in title. Any other
        // type leaves the EmptyView with its defaults.
        switch (mCurrentType) {
            case "systemMsg":
                emptyView.setEmptyImage(R.drawable.ic_kong_xiaoxi);
                emptyView.setTitle(getString(R.string.string_empty_message));
                break;
            case "followMsg":
                emptyView.setEmptyImage(R.drawable.ic_kong_guanzhu);
                emptyView.setTitle(getString(R.string.string_message_follow));
                break;
            case "likeMsg":
                emptyView.setEmptyImage(R.drawable.ic_kong_heart);
                emptyView.setTitle(getString(R.string.string_empty_like));
                break;
            case "commentMsg":
                emptyView.setEmptyImage(R.drawable.ic_kong_heart);
                emptyView.setTitle(getString(R.string.string_empty_comment));
                break;
        }
        mLoadManager.setEmptyView(emptyView.getmEmptyView());
        mLoadManager.init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The first page is requested as soon as the activity is created, with no user action.
        refreshData();
    }

    @Override
    public void refreshData() {
        // super.refreshData runs before mPage is read, so the request uses the page value as the
        // base class leaves it.
        super.refreshData();
        mPresenter.messageListRefreshByHttp(MyMessageListHttpTask.buildUrl(),
                MyMessageListHttpTask.buildParams(mCurrentType, mPage, 20));
    }

    @Override
    public void loadMoreData() {
        // The base class updates its state first, then the request is built from mPage as it now
        // stands. Type and page size are the same as for a refresh.
        super.loadMoreData();
        mPresenter.messageListLoadMoreByHttp(MyMessageListHttpTask.buildUrl(),
                MyMessageListHttpTask.buildParams(mCurrentType, mPage, 20));
    }


    @Override
    protected void onViewClick(View v, BaseViewHolder holder, int position, Object item) {
        super.onViewClick(v, holder, position, item);
        // Only avatar taps are handled here. For these rows the adapter registers the message
        // author as the click item.
        switch (v.getId()) {
            case R.id.iv_head:
                Intent intent = new Intent(MyMessageListActivity.this, VideoPlayerDetailActivity.class);
                // The cast relies on OtherMessageViewHolder and FollowMessageViewHolder passing a
                // VideoBean.AuthorBean for iv_head. The author's id goes out as the "userId"
                // extra.
                VideoBean.AuthorBean bean = (VideoBean.AuthorBean) item;
                intent.putExtra("userId", bean.getId());
                startActivity(intent);
                break;
        }
    }

}
