package xywg.garbage.user.net.bean;

/**
 * EventBus event carrying the result of a WeChat payment.
 */
public class EventBusWXPayResultBean {
    private boolean success;

    public EventBusWXPayResultBean(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
