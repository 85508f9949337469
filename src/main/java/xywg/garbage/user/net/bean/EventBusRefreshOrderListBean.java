package xywg.garbage.user.net.bean;

/**
 * EventBus event asking the order lists to reload.
 */
public class EventBusRefreshOrderListBean {
    private String message;

    public EventBusRefreshOrderListBean(String message) {
        this.message = message;
    }
}
