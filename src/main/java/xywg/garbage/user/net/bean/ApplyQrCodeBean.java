/*
 * Gathers a user's name, code, phone, village, full house name, delivery date and period, and
 * remarks into one object of settable fields. Every value passes through its setter and getter
 * unchanged; nothing here validates, formats or combines them.
 */
package xywg.garbage.user.net.bean;

public class ApplyQrCodeBean {
    /**
     * Both delivery values are free text; nothing here parses them or checks that the period fits
     * the time.
     */
    private String deliveryTime;
    private String deliveryTimePeriod;
    private String houseNameAll;
    private String remarks;
    private String tel;
    private String userCode;
    /**
     * userId and villageId are ints and default to 0, while every other field is a String that
     * defaults to null.
     */
    private int userId;
    private String userName;
    /**
     * villageId and villageName are set independently, so nothing keeps them naming the same
     * village.
     */
    private int villageId;
    private String villageName;

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public String getDeliveryTimePeriod() {
        return deliveryTimePeriod;
    }

    public String getHouseNameAll() {
        return houseNameAll;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getTel() {
        return tel;
    }

    public String getUserCode() {
        return userCode;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public int getVillageId() {
        return villageId;
    }

    public String getVillageName() {
        return villageName;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public void setDeliveryTimePeriod(String deliveryTimePeriod) {
        this.deliveryTimePeriod = deliveryTimePeriod;
    }

    public void setHouseNameAll(String houseNameAll) {
        this.houseNameAll = houseNameAll;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setVillageId(int villageId) {
        this.villageId = villageId;
    }

    public void setVillageName(String villageName) {
        this.villageName = villageName;
    }
}
