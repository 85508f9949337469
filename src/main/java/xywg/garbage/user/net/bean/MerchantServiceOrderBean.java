package xywg.garbage.user.net.bean;

/**
 * Result of creating a throw-service order; code is the order code.
 */
public class MerchantServiceOrderBean {
    private String code;

    public String getCode() {
        return code;
    }
}
