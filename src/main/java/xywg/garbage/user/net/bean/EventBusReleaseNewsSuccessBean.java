package xywg.garbage.user.net.bean;

/**
 * EventBus event posted after a news post has been released.
 */
public class EventBusReleaseNewsSuccessBean {
    private String message;

    public EventBusReleaseNewsSuccessBean(String message) {
        this.message = message;
    }
}
