package xywg.garbage.user.net.bean;

/**
 * EventBus event asking the web page screen to close.
 */
public class EventBusFinishPageBean {
    private String message;

    public EventBusFinishPageBean(String message) {
        this.message = message;
    }
}
