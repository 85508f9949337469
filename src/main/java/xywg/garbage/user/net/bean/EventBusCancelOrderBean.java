package xywg.garbage.user.net.bean;

/**
 * EventBus event posted after an order has been cancelled.
 */
public class EventBusCancelOrderBean {
    private String message;

    public EventBusCancelOrderBean(String message) {
        this.message = message;
    }
}
