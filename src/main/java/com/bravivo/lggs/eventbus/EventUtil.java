/*
 * Static helpers around EventBus's default instance. register skips a subscriber that is already
 * registered, which EventBus would otherwise reject, and unregister skips one that is not
 * registered. Plain and sticky posting go to the same instance.
 */
package com.bravivo.lggs.eventbus;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBus 工具类
 * <p>
 * Every call goes to EventBus.getDefault(), so posters and subscribers across the app share one
 * bus.
 */
public class EventUtil {

    /**
     * Private, so the helpers are only used statically.
     */
    private EventUtil() {
    }

    /**
     * 注册订阅者
     */
    public static void register(Object subscriber) {
        // A second register call for the same object does nothing.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    /**
     * 取消注册
     */
    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    /**
     * 发送普通事件
     */
    public static void postEvent(Object event) {
        // Reaches only subscribers registered at this moment; a later subscriber never receives
        // it, unlike a sticky post.
        EventBus.getDefault().post(event);
    }

    /**
     * Posts a sticky event, kept by the bus and delivered again to every later subscriber of its type
     * until removed.
     */
    public static void postStickyEvent(Object event) {
        EventBus.getDefault().postSticky(event);
    }

    /**
     * Removes a sticky event. EventBus removes it only when it is still the one stored for its type;
     * Integer and String events are compared with equals.
     */
    public static void removeStickyEvent(Object event) {
        EventBus.getDefault().removeStickyEvent(event);
    }
}
