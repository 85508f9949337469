package xywg.garbage.user.net.bean;

/**
 * EventBus event posted when the WeChat login failed.
 */
public class EventBusLoginWXFailureBean {
    private String message;

    public EventBusLoginWXFailureBean(String message) {
        this.message = message;
    }
}
