package tv.rr.app.ugc.common.event;

/**
 * 事件发送，转交业务层事件总线
 */
public class EventController {

    public static void postEvent(Object event) {
        tv.rr.app.ugc.biz.common.event.EventController.postEvent(event);
    }
}
