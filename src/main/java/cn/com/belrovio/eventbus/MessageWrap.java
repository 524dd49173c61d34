package cn.com.belrovio.eventbus;

/**
 * EventBus event carrying a text message.
 */
public class MessageWrap {

    public final String message;

    public MessageWrap(String message) {
        this.message = message;
    }
}
