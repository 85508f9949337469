package xywg.garbage.user.net.bean;

/**
 * EventBus event asking the login screen to close.
 */
public class EventBusFinishLoginActivityBean {
    private String message;

    public EventBusFinishLoginActivityBean(String message) {
        this.message = message;
    }
}
