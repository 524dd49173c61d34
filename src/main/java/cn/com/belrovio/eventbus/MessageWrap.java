package cn.com.belrovio.eventbus;

/**
 * EventBus event that App subscribes to; nothing in the app posts it.
 */
public class MessageWrap {
}
