package xywg.garbage.user.net.bean;

/**
 * EventBus event asking the find (news) page to reload.
 */
public class EventBusFindPageRefreshBean {
    private String message;

    public EventBusFindPageRefreshBean(String message) {
        this.message = message;
    }
}
