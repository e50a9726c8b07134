package tv.rr.app.ugc.common.event;

/**
 * 事件发送，即业务层事件总线
 */
public class EventController extends tv.rr.app.ugc.biz.common.event.EventController {
}
