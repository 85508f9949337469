package xywg.garbage.user.net.bean;

/**
 * EventBus event asking the QR code application list to reload.
 */
public class EventBusRefreshApplyListBean {
    private String message;

    public EventBusRefreshApplyListBean(String message) {
        this.message = message;
    }
}
