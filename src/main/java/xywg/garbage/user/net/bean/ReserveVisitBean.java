/*
 * Plain holder for one visit reservation: ids for the village, parent house and user, several
 * names, a contact number, a delivery time and period, a user code, a picture link, remarks and a
 * weight. It declares no constructor and does no parcelling. It starts with every field at 0 or
 * null and is filled through one setter for each of its fifteen fields.
 */
package xywg.garbage.user.net.bean;

public class ReserveVisitBean {

    /**
     * The three int ids default to 0 when unset, so within this class a 0 cannot be told apart
     * from a missing id.
     */
    private int villageId;
    private int houseParentId;
    private int userId;
    private String name;
    private String houseName;
    private String tel;
    /**
     * deliveryTime and deliveryTimePeriod are separate strings, and nothing here checks that they
     * agree.
     */
    private String deliveryTime;
    private String userCode;
    private String picUrl;
    private String remarks;
    private String userName;
    private String villageName;
    private String houseParentName;
    private String deliveryTimePeriod;
    /**
     * Kept as text, not a number. This class does no parsing, so callers must convert the value
     * before doing arithmetic.
     */
    private String weight;

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public String getDeliveryTimePeriod() {
        return deliveryTimePeriod;
    }

    public String getHouseName() {
        return houseName;
    }

    public int getHouseParentId() {
        return houseParentId;
    }

    public String getHouseParentName() {
        return houseParentName;
    }

    public String getName() {
        return name;
    }

    public String getPicUrl() {
        return picUrl;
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

    /**
     * Returns the weight text as stored, which is null if it was never set.
     */
    public String getWeight() {
        return weight;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public void setDeliveryTimePeriod(String deliveryTimePeriod) {
        this.deliveryTimePeriod = deliveryTimePeriod;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public void setHouseParentId(int houseParentId) {
        this.houseParentId = houseParentId;
    }

    public void setHouseParentName(String houseParentName) {
        this.houseParentName = houseParentName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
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

    public void setWeight(String weight) {
        this.weight = weight;
    }
}
