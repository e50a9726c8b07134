/*
 * Filter picker dialog. setViews fills a horizontal RecyclerView with the names from
 * AliUtils.getEditorResourcesList("filter", false). Cancel posts a FilterEvent whose model has a
 * null path and then dismisses. OK only dismisses and posts nothing.
 */
package tv.rr.app.ugc.videoeditor.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.biz.common.event.EventController;
import tv.rr.app.ugc.editor.model.FilterModel;
import tv.rr.app.ugc.videoeditor.adapter.FilterAdapter;
import tv.rr.app.ugc.videoeditor.event.FilterEvent;
import tv.rr.app.ugc.videoeditor.mvp.ColorFilterPresenter;
import tv.rr.app.ugc.videoeditor.utils.AliUtils;

public class ColorFilterEditorFragment extends BaseEditorDialogFragment<ColorFilterPresenter> {
    @BindView(R.id.filter_recycler_view)
    RecyclerView mRecyclerView;

    private FilterAdapter mFilterAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_filter;
    }

    @OnClick(R.id.cancel)
    void onClickCancel() {
        // The posted model has only its path set, to null, and is posted before dismiss; its other
        // fields keep FilterModel's defaults.
        FilterModel filterInfo = new FilterModel();
        filterInfo.setPath(null);
        EventController.postEvent(new FilterEvent(filterInfo));
        dismiss();
    }

    @OnClick(R.id.ok)
    void onClickOk() {
        dismiss();
    }

    @Override
    protected void setViews(View view, @Nullable Bundle savedInstanceState) {
        super.setViews(view, savedInstanceState);
        // HORIZONTAL with reverseLayout false lays out the filters from left to right.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mFilterAdapter = new FilterAdapter(getActivity());
        // The name list is fetched each time setViews runs and handed to FilterAdapter.
        List<String> nameList = AliUtils.getEditorResourcesList("filter", false);
        mFilterAdapter.setDataList(nameList);
        mRecyclerView.setAdapter(mFilterAdapter);
    }
}
