package xywg.garbage.user.net.bean;

/**
 * Result of submitting a goods order; orderNo is then used to start the payment.
 */
public class ConfirmOrderSuccessBean {
    private String orderNo;

    public String getOrderNo() {
        return orderNo;
    }
}
