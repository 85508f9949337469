package xywg.garbage.user.net.bean;

/**
 * An activity entry the user has joined. type "0" is goods, anything else a coupon;
 * activityStatus is the status text shown on the row.
 */
public class MyActivityGoodsBean {
    private int commodityId;
    private String type;
    private String activityCommodityName;
    private String picUrl;
    private double originalPrice;
    private String activityStatus;

    public int getCommodityId() {
        return commodityId;
    }

    public String getType() {
        return type;
    }

    public String getActivityCommodityName() {
        return activityCommodityName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public String getActivityStatus() {
        return activityStatus;
    }
}
