/*
 * Holds two strings, code and payPath, each stored and returned unchanged by its accessors.
 */
package xywg.garbage.user.net.bean;

public class ZFBPaySuccessBean {

    private String code;
    private String payPath;

    public String getCode() {
        return code;
    }

    public String getPayPath() {
        return payPath;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPayPath(String payPath) {
        this.payPath = payPath;
    }
}
