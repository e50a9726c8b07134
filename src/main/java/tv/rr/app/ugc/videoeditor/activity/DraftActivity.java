/*
 * Shows saved drafts in a vertical list with swipe handling. Opening an item, deleting one draft
 * and deleting all drafts are each handed to the presenter. The presenter pushes the list back
 * through initData or clears it through emptyView.
 */
package tv.rr.app.ugc.videoeditor.activity;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.biz.common.ui.BaseMVPActivity;
import tv.rr.app.ugc.db.bean.DraftBean;
import tv.rr.app.ugc.videoeditor.adapter.DraftAdapter;
import tv.rr.app.ugc.videoeditor.mvp.DraftPresenter;
import tv.rr.app.ugc.videoeditor.mvp.DraftView;
import tv.rr.app.ugc.videoeditor.view.SwipeItemLayout;

public class DraftActivity extends BaseMVPActivity<DraftPresenter> implements DraftView {
    @BindView(R.id.draft_back)
    ImageView draftBack;
    @BindView(R.id.draft_delete)
    TextView draftDelete;
    @BindView(R.id.draft_name)
    TextView draftName;
    @BindView(R.id.draft_devider)
    TextView draftDevider;
    @BindView(R.id.main)
    RelativeLayout main;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;


    DraftAdapter draftAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recyclerview;
    }

    @Override
    protected void setViews(Bundle savedInstanceState) {
        super.setViews(savedInstanceState);
        recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        draftAdapter = new DraftAdapter();
        draftAdapter.setOnDraftClickListener(new DraftAdapter.OnDraftClickListener() {
            @Override
            public void onItemClick(DraftBean draftBean) {
                getPresenter().onItemClick(draftBean);
            }

            @Override
            public void onRemoveClick(DraftBean draftBean, String thumbPath) {
                getPresenter().onDeleteItem(draftBean,thumbPath);
            }
        });
        recyclerview.setAdapter(draftAdapter);
        ((DefaultItemAnimator) recyclerview.getItemAnimator()).setSupportsChangeAnimations(false);
        // Adds the touch listener that drives SwipeItemLayout rows across the whole list.
        recyclerview.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getAttachActivity()));
    }

    @Override
    public void initData(List<DraftBean> list) {
        draftAdapter.setData(list);
    }

    @Override
    public void emptyView() {
        // A null list is passed to mean there are no drafts; the adapter decides how that is
        // shown.
        draftAdapter.setData(null);
    }

    @OnClick(R.id.draft_delete)
    void onAllDeleteClick(){
        // The presenter's dialog is requested only when at least one draft is listed. The null
        // check also guards against an adapter that has not been created yet.
        if(draftAdapter!= null && draftAdapter.getItemCount() > 0) {
            getPresenter().onDialogClick();
        }

    }
    @OnClick(R.id.draft_back)
    void onBack(){
        finish();
    }

}
