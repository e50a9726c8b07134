package tv.rr.app.ugc.videoeditor.mvp;

import tv.rr.app.ugc.base.view.PageView;

/**
 * 调色滤镜view
 */

public interface ColorFilterView extends PageView{
}
