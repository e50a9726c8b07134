/*
 * Callbacks a publish page implements so its presenter can set up the screen, show a new cover
 * path and show the tag list.
 */
package tv.rr.app.ugc.videoeditor.ui.view;

import java.util.List;

import tv.rr.app.ugc.biz.common.ui.view.BasePageView;
import tv.rr.app.ugc.function.home.bean.VideoBean;

/***
 * 上传相关界面
 *
 */

public interface PublishProductView extends BasePageView{
    void initView();
    void updateCover(String s);
    void updateTags(List<VideoBean.TagsBean> tagsBeans);
}
