package xywg.garbage.user.net.bean;

/**
 * WeChat pay parameters returned by the server, copied into the PayReq sent to WeChat. code is
 * the code of the order being paid, which the property payment keeps for binding the house.
 */
public class WXPaySuccessBean {
    private String code;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getCode() {
        return code;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
