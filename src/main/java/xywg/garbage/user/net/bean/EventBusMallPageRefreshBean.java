package xywg.garbage.user.net.bean;

/**
 * EventBus event asking the mall page to reload.
 */
public class EventBusMallPageRefreshBean {
    private String message;

    public EventBusMallPageRefreshBean(String message) {
        this.message = message;
    }
}
