/*
 * Plain data holder with eight fields: two image links, a commodity id and type, a show flag, a
 * parent id, a link address and a status. Each field has one getter and one setter, and there is
 * no other logic.
 */
package xywg.garbage.user.net.bean;

public class PromotionInfoBean {

    private String buyPic;//可购买广告位图片
    /**
     * An int left unset reads as 0, so within this class a 0 cannot be told apart from an absent
     * id.
     */
    private int commodityId;
    private String commodityType;//商品类型
    private String goodsPic;//暂无货广告位图片
    /**
     * Stored as text rather than a boolean, so callers must compare string values. This class does
     * no conversion.
     */
    private String isShow;
    private int parentId;//广告位
    private String url;//链接地址
    private String userStatus;//认证状态

    public String getBuyPic() {
        return buyPic;
    }

    public int getCommodityId() {
        return commodityId;
    }

    public String getCommodityType() {
        return commodityType;
    }

    public String getGoodsPic() {
        return goodsPic;
    }

    /**
     * Returns the text as stored, which is null if it was never set.
     */
    public String getIsShow() {
        return isShow;
    }

    public int getParentId() {
        return parentId;
    }

    public String getUrl() {
        return url;
    }

    public String getUserStatus() {
        return userStatus;
    }

    public void setBuyPic(String buyPic) {
        this.buyPic = buyPic;
    }

    public void setCommodityId(int commodityId) {
        this.commodityId = commodityId;
    }

    public void setCommodityType(String commodityType) {
        this.commodityType = commodityType;
    }

    public void setGoodsPic(String goodsPic) {
        this.goodsPic = goodsPic;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserStatus(String userStatus) {
        this.userStatus = userStatus;
    }
}
