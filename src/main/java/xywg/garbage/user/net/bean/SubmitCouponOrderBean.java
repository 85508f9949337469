/*
 * Collects the values needed to submit a coupon order. The commodity id, merchant id and quantity
 * are ints; the other values, including the total money and a deduction flag, are strings. It has
 * no logic and is not Parcelable: each setter stores its value, and each getter returns it
 * unchanged.
 */
package xywg.garbage.user.net.bean;

public class SubmitCouponOrderBean {
    /**
     * The three int fields default to 0, so a bean whose quantity was never set reports 0 items
     * rather than failing.
     */
    private int commodityId;
    private int merchantId;
    private int quantity;
    /**
     * Kept as a String, so whatever code fills the bean decides the exact text. Nothing here
     * parses or checks it.
     */
    private String isDeduction;
    private String type;
    private String source;
    private String userTel;
    private String merchantName;
    private String merchantAddress;
    /**
     * Money is held as text rather than a number. Whatever formatting the caller uses, such as a
     * fixed number of decimal places, passes through unchanged.
     */
    private String totalMoney;
    private String activityId;
    private String activityMrId;

    public String getActivityId() {
        return activityId;
    }

    public String getActivityMrId() {
        return activityMrId;
    }

    public int getCommodityId() {
        return commodityId;
    }

    public String getIsDeduction() {
        return isDeduction;
    }

    public String getMerchantAddress() {
        return merchantAddress;
    }

    public int getMerchantId() {
        return merchantId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getSource() {
        return source;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public String getType() {
        return type;
    }

    public String getUserTel() {
        return userTel;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setActivityMrId(String activityMrId) {
        this.activityMrId = activityMrId;
    }

    public void setCommodityId(int commodityId) {
        this.commodityId = commodityId;
    }

    public void setIsDeduction(String isDeduction) {
        this.isDeduction = isDeduction;
    }

    public void setMerchantAddress(String merchantAddress) {
        this.merchantAddress = merchantAddress;
    }

    public void setMerchantId(int merchantId) {
        this.merchantId = merchantId;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserTel(String userTel) {
        this.userTel = userTel;
    }
}
