/*
 * Holds one activity's details as plain fields. Each field is reached only through a matching
 * getter and setter, with no checks or conversions. The times stay as text, the id is an int, and
 * a list of GoodsDetailBean items rides along.
 */
package xywg.garbage.user.net.bean;

import java.util.List;

public class ActivityBean {

    private String activityTime;
    private String endTime;
    private int id;
    private String introduction;
    private String picUrl;
    private String title;
    /**
     * Stays null until setGoodList is called. The setter keeps the caller's list reference, so
     * later changes to that list show through getGoodList.
     */
    private List<GoodsDetailBean> goodList;

    /**
     * Kept as text here, unlike ActivityTypeBean, where type is an int.
     */
    private String type;

    public String getActivityTime() {
        return activityTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getId() {
        return id;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setActivityTime(String activityTime) {
        this.activityTime = activityTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<GoodsDetailBean> getGoodList() {
        return goodList;
    }

    public void setGoodList(List<GoodsDetailBean> goodList) {
        this.goodList = goodList;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
