package tv.rr.app.ugc.biz.common.event;

import org.greenrobot.eventbus.EventBus;

/**
 * 事件总线（EventBus）封装
 */
public class EventController {

    public static void regist(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unRegist(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void postEvent(Object event) {
        EventBus.getDefault().post(event);
    }
}
