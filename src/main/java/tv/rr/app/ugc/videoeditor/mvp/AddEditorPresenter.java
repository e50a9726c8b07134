/*
 * Turns add actions from the view into AddEditorEvent posts through EventController, one event
 * code per method. The presenter holds no state and leaves the actual adding to whatever handles
 * the event.
 */
package tv.rr.app.ugc.videoeditor.mvp;

import tv.rr.app.ugc.biz.common.event.EventController;
import tv.rr.app.ugc.videoeditor.event.AddEditorEvent;

/**
 * 增加视频、字幕等事件触发
 */

public class AddEditorPresenter extends BaseEditorPresenter<BaseEditorView> {

    public AddEditorPresenter(BaseEditorView uiView) {
        super(uiView);
    }

    public void onAddVideo() {
        EventController.postEvent(new AddEditorEvent(AddEditorEvent.ADD_VIDEO));//添加视频
    }

    public void onAddShooting() {
        EventController.postEvent(new AddEditorEvent(AddEditorEvent.ADD_SHOOTING));//添加拍摄
    }

    public void onAddSubtitle() {
        EventController.postEvent(new AddEditorEvent(AddEditorEvent.ADD_SUBTITLE));//添加字幕
    }

}
