/*
 * View contract for the draft screen: it receives the loaded drafts and is told to show its empty
 * state after everything is cleared.
 */
package tv.rr.app.ugc.videoeditor.mvp;

import java.util.List;

import tv.rr.app.ugc.biz.common.ui.view.BasePageView;
import tv.rr.app.ugc.db.bean.DraftBean;

/**
 * 草稿箱View
 */

public interface DraftView extends BasePageView {
    void initData(List<DraftBean> drafts);

    void emptyView();
}
