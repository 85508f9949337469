/*
 * Groups a titled, described set of entries, each a nested Content holding one item's name,
 * picture, prices and status strings. The outer object and every Content are plain holders: values
 * go in through setters and come back unchanged through getters, with no validation or computed
 * fields.
 */
package xywg.garbage.user.net.bean;

import java.util.List;

public class ActivityGoodsBean {
    private String introduction;
    private String title;
    /**
     * Null until setList is called; getList hands back the same reference that was set.
     */
    private List<Content> list;

    public String getIntroduction() {
        return introduction;
    }

    public List<Content> getList() {
        return list;
    }

    public String getTitle() {
        return title;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setList(List<Content> list) {
        this.list = list;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Static nested, so a Content can be built without an outer ActivityGoodsBean instance.
     */
    public static class Content {

        private String activityType;
        private String commodityName;
        /**
         * The three amounts are doubles that default to 0.0. Nothing here derives one from another
         * or checks their order, so a discountPrice above originalPrice is stored as given.
         */
        private double discountPrice;
        private double faceValue;
        /**
         * Unlike ActivityBean's int id, this id is a String, so it defaults to null rather than 0.
         */
        private String id;
        private double originalPrice;
        private String picUrl;
        private String type;
        private String userStatus;

        public String getActivityType() {
            return activityType;
        }

        public String getCommodityName() {
            return commodityName;
        }

        public double getDiscountPrice() {
            return discountPrice;
        }

        public double getFaceValue() {
            return faceValue;
        }

        public String getId() {
            return id;
        }

        public double getOriginalPrice() {
            return originalPrice;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getType() {
            return type;
        }

        public String getUserStatus() {
            return userStatus;
        }

        public void setActivityType(String activityType) {
            this.activityType = activityType;
        }

        public void setCommodityName(String commodityName) {
            this.commodityName = commodityName;
        }

        public void setDiscountPrice(double discountPrice) {
            this.discountPrice = discountPrice;
        }

        public void setFaceValue(double faceValue) {
            this.faceValue = faceValue;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setOriginalPrice(double originalPrice) {
            this.originalPrice = originalPrice;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUserStatus(String userStatus) {
            this.userStatus = userStatus;
        }
    }
}
