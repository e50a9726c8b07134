/*
 * Drives the draft list screen. onViewCreated loads every draft on an io thread and gives the list
 * to the view on the main thread. A click opens a draft in the editor or on the template detail
 * page. Deletions post a DraftDBUpdateEvent and then remove rows through DraftManager, and
 * clearing all goes through a confirmation dialog before onAllDeleteClick runs.
 */
package tv.rr.app.ugc.videoeditor.mvp;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.biz.common.event.EventController;
import tv.rr.app.ugc.biz.common.ui.presenter.BasePagePresenter;
import tv.rr.app.ugc.common.manager.DraftManager;
import tv.rr.app.ugc.db.bean.DraftBean;
import tv.rr.app.ugc.function.template.activity.TemplateDetailActivity;
import tv.rr.app.ugc.videoeditor.activity.EditorActivity;
import tv.rr.app.ugc.videoeditor.event.DraftDBUpdateEvent;

/**
 * 草稿箱控制器
 */

public class DraftPresenter extends BasePagePresenter<DraftView> {

    public DraftPresenter(DraftView uiView) {
        super(uiView);
    }

    public void onItemClick(DraftBean model) {
        // Type 0 opens the editor. Every other value, not only one specific code, opens the
        // template detail page.
        if (model.getType() == 0) {//编辑器草稿
            EditorActivity.goPage(getUIView().getAttachActivity(), model);
        } else {
            TemplateDetailActivity.goPage(getUIView().getAttachActivity(), model);
        }
    }

    public void onDeleteItem(DraftBean model, String thumbPath) {
        // The delete event goes out with the thumbnail path before the database row is removed.
        deleteEvent(thumbPath);
        DraftManager.getInstance().deleteByKey(model.getDraftId());
    }

    /**
     * Needs an attached activity both for the dialog and for the confirm label. The positive
     * button is coloured red only after show, because getButton returns it only once the dialog is
     * shown.
     */
    public void onDialogClick() {
        new AlertDialog.Builder(getUIView().getAttachActivity())
                .setTitle("你确定要清空草稿箱吗？")
                .setPositiveButton(getUIView().getAttachActivity().getString(R.string.bt_confirm), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onAllDeleteClick();
                    }
                })
                .setNegativeButton("取消", null)
                .show()
                .getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.RED);
    }

    public void onAllDeleteClick() {
        // Posts the delete event with a null path for the clear-all case and empties the view. It
        // then calls deleteAll directly on the caller's thread.
        deleteEvent(null);
        getUIView().emptyView();
        DraftManager.getInstance().deleteAll();
    }

    private void deleteEvent(String thumbPath) {
        EventController.postEvent(new DraftDBUpdateEvent(DraftDBUpdateEvent.TYPE_DELETE, thumbPath));//删除
    }

    @Override
    public void onViewCreated(Bundle bundleData, Bundle savedInstanceState) {
        super.onViewCreated(bundleData, savedInstanceState);
        // defer holds the query back until subscription, so it runs on the io scheduler rather
        // than on the thread that builds the chain.
        Observable.defer(new Func0<Observable<List<DraftBean>>>() {
                    @Override
                    public Observable<List<DraftBean>> call() {
                        return Observable.<List<DraftBean>>just(DraftManager.getInstance().queryAllList());
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<DraftBean>>() {
                    @Override
                    public void call(List<DraftBean> data) {
                        // The view may be gone by the time the query finishes; in that case the
                        // result is dropped.
                        if (getUIView() != null) {
                            getUIView().initData(data);
                        }
                    }
                });
    }
}
