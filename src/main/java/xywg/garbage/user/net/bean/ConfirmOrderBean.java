/*
 * Holds an order's delivery address, province, buyer name and phone, village, total, deduction
 * flag, type, source and activity ids, plus a list of SaveStoreBean entries. Each value is set and
 * read back unchanged, and nothing here validates or computes. ConfirmGroupOrderBean builds on it
 * by adding a group code.
 */
package xywg.garbage.user.net.bean;

import java.util.List;

public class ConfirmOrderBean {

    private String address;
    /**
     * A flag kept as a String rather than a boolean, so any text can be stored.
     */
    private String isDeduction;
    private String province;
    private String provinceName;
    private String source;
    /**
     * Money is kept as text, so no rounding or arithmetic happens in this class; a value like
     * "12.50" is returned exactly as given.
     */
    private String totalMoney;
    private String type;
    private String userName;
    private String userTel;
    /**
     * Unlike the int villageId in ApplyQrCodeBean and DeliveryInfoBean, this one is a String and
     * defaults to null.
     */
    private String villageId;
    private String villageName;
    private String activityId;
    private String activityMrId;

    /**
     * Null until setList is called. getList returns the very list that was set, so edits made by a
     * caller change this order's contents.
     */
    private List<SaveStoreBean> list;

    public String getActivityId() {
        return activityId;
    }

    public String getActivityMrId() {
        return activityMrId;
    }

    public String getAddress() {
        return address;
    }

    public String getIsDeduction() {
        return isDeduction;
    }

    public List<SaveStoreBean> getList() {
        return list;
    }

    public String getProvince() {
        return province;
    }

    public String getProvinceName() {
        return provinceName;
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

    public String getUserName() {
        return userName;
    }

    public String getUserTel() {
        return userTel;
    }

    public String getVillageId() {
        return villageId;
    }

    public String getVillageName() {
        return villageName;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setActivityMrId(String activityMrId) {
        this.activityMrId = activityMrId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setIsDeduction(String isDeduction) {
        this.isDeduction = isDeduction;
    }

    public void setList(List<SaveStoreBean> list) {
        this.list = list;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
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

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserTel(String userTel) {
        this.userTel = userTel;
    }

    public void setVillageId(String villageId) {
        this.villageId = villageId;
    }

    public void setVillageName(String villageName) {
        this.villageName = villageName;
    }

}
