package xywg.garbage.user.net.bean;

/**
 * Current status of an order, and the reason text kept with it.
 */
public class OrderStatusBean {
    private int status;
    private String reason;

    public int getStatus() {
        return status;
    }

    public String getReason() {
        return reason;
    }
}
