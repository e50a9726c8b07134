/*
 * View side of the speed page; its presenter calls initData once the bundle is read.
 */
package tv.rr.app.ugc.videoeditor.mvp;

import tv.rr.app.ugc.base.view.PageView;

public interface VideoSpeedView extends PageView {
    void initData();
}
