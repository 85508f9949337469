/*
 * Holds shipping details as a plain data object with no logic: company code and name, tracking
 * number, tracking site and an id. Fields are set and read only through the accessors, and Strings
 * stay null until set.
 */
package xywg.garbage.user.net.bean;

public class ExpressInfoBean {
    /**
     * 物流公司
     */
    private String expressCompany;
    /**
     * 物流公司名称
     */
    private String expressCompanyName;
    /**
     * 物流单号
     */
    private String expressNo;
    /**
     * 物流公司网址
     */
    private String expressUrl;
    /**
     * Not parcelled or validated, and it defaults to 0 until setId is called.
     */
    private int id;

    public String getExpressCompany() {
        return expressCompany;
    }

    public String getExpressCompanyName() {
        return expressCompanyName;
    }

    public String getExpressNo() {
        return expressNo;
    }

    public String getExpressUrl() {
        return expressUrl;
    }

    public int getId() {
        return id;
    }

    public void setExpressCompany(String expressCompany) {
        this.expressCompany = expressCompany;
    }

    public void setExpressCompanyName(String expressCompanyName) {
        this.expressCompanyName = expressCompanyName;
    }

    public void setExpressNo(String expressNo) {
        this.expressNo = expressNo;
    }

    public void setExpressUrl(String expressUrl) {
        this.expressUrl = expressUrl;
    }

    public void setId(int id) {
        this.id = id;
    }
}
