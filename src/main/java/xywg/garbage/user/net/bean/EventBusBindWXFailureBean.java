package xywg.garbage.user.net.bean;

/**
 * EventBus event posted when binding the WeChat account failed; message says why.
 */
public class EventBusBindWXFailureBean {
    private String message;

    public EventBusBindWXFailureBean(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
