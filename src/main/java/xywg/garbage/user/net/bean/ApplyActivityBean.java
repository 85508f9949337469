/*
 * Collects the ids of an activity, one of its commodities and a merchant, plus a phone number as
 * text, in settable fields with no checks.
 */
package xywg.garbage.user.net.bean;

public class ApplyActivityBean {
    /**
     * The three ids are ints, so any left unset read back as 0 instead of null.
     */
    private int activityCommodityId;
    private int activityId;
    private int merchantId;
    private String tel;

    public int getActivityCommodityId() {
        return activityCommodityId;
    }

    public int getActivityId() {
        return activityId;
    }

    public int getMerchantId() {
        return merchantId;
    }

    public String getTel() {
        return tel;
    }

    public void setActivityCommodityId(int activityCommodityId) {
        this.activityCommodityId = activityCommodityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public void setMerchantId(int merchantId) {
        this.merchantId = merchantId;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }
}
