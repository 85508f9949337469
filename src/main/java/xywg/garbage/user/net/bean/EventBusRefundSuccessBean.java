package xywg.garbage.user.net.bean;

/**
 * EventBus event posted after a refund has been applied for.
 */
public class EventBusRefundSuccessBean {
    private String message;

    public EventBusRefundSuccessBean(String message) {
        this.message = message;
    }
}
