/*
 * Each new instance registers itself with EventController in its constructor; the class declares
 * nothing else.
 */
package tv.rr.app.ugc.videoeditor.event;

import tv.rr.app.ugc.biz.common.event.EventController;

public class UpLoadEventController {

    public UpLoadEventController() {
        EventController.regist(this);
    }

}
