/*
 * Holds one door-service order record as a plain data object with a getter and setter per field,
 * and can be passed between Android components as a Parcelable. writeToParcel writes every field
 * in a fixed sequence, the protected Parcel constructor reads them back in that same sequence, and
 * CREATOR is the static hook the platform uses to rebuild the object from a Parcel. Parcel stores
 * values without names, so the read and write sequences must stay identical. Any field added later
 * has to be written and read at the same position in both methods.
 */
package xywg.garbage.user.net.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DoorRecyclerBean implements Parcelable {
    private int id;
    private String userName;
    private String villageName;
    private String houseName;
    private String weight;
    private String picUrl;
    private String name;
    private String orderTime;
    private String handleTime;
    private String userCode;
    private String code;
    private String tel;
    private String remarks;
    private String handleRemarks;
    private String address;
    private String receiverName;
    private String handleUserName;
    private String handleUserTel;
    private String headImage;
    /**
     * status is declared before evaluateStatus, but the parcel sequence puts evaluateStatus first.
     * Only the read and write sequence matters, not the declaration order.
     */
    private int status;
    private int evaluateStatus;
    private String userNameShow;
    private String headImageShow;
    private String phoneShow;
    /**
     * 预约时间
     */
    private String userDeliveryTime;

    /**
     * Leaves every String field null and every int field 0 until the setters fill them. Objects
     * built this way are not read from a Parcel.
     */
    public DoorRecyclerBean() {
    }

    /**
     * Rebuilds the object by reading values in exactly the sequence writeToParcel writes them.
     * Parcel keeps no field names, so swapping two String reads silently swaps their values.
     * Reading an int where a String was written shifts every later read out of place.
     */
    protected DoorRecyclerBean(Parcel in) {
        id = in.readInt();
        userName = in.readString();
        villageName = in.readString();
        houseName = in.readString();
        weight = in.readString();
        picUrl = in.readString();
        name = in.readString();
        orderTime = in.readString();
        handleTime = in.readString();
        userCode = in.readString();
        code = in.readString();
        tel = in.readString();
        remarks = in.readString();
        handleRemarks = in.readString();
        address = in.readString();
        receiverName = in.readString();
        handleUserName = in.readString();
        handleUserTel = in.readString();
        headImage = in.readString();
        // evaluateStatus is read before status to match writeToParcel. Reversing the pair on only
        // one side would swap the two values with no error.
        evaluateStatus = in.readInt();
        status = in.readInt();
        userNameShow = in.readString();
        headImageShow = in.readString();
        phoneShow = in.readString();
        userDeliveryTime = in.readString();
    }

    /**
     * The platform finds this public static field by name when unparcelling. createFromParcel
     * hands the Parcel to the protected constructor, and newArray lets the platform allocate a
     * typed array of the requested size.
     */
    public static final Creator<DoorRecyclerBean> CREATOR = new Creator<DoorRecyclerBean>() {
        @Override
        public DoorRecyclerBean createFromParcel(Parcel in) {
            return new DoorRecyclerBean(in);
        }

        @Override
        public DoorRecyclerBean[] newArray(int size) {
            return new DoorRecyclerBean[size];
        }
    };

    public String getAddress() {
        return address;
    }

    public String getCode() {
        return code;
    }

    public int getEvaluateStatus() {
        return evaluateStatus;
    }

    public String getHandleRemarks() {
        return handleRemarks;
    }

    public String getHandleTime() {
        return handleTime;
    }

    public String getHandleUserName() {
        return handleUserName;
    }

    public String getHandleUserTel() {
        return handleUserTel;
    }

    public String getHeadImage() {
        return headImage;
    }

    public String getHeadImageShow() {
        return headImageShow;
    }

    public String getHouseName() {
        return houseName;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getPhoneShow() {
        return phoneShow;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public String getRemarks() {
        return remarks;
    }

    public int getStatus() {
        return status;
    }

    public String getTel() {
        return tel;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getUserDeliveryTime() {
        return userDeliveryTime;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserNameShow() {
        return userNameShow;
    }

    public String getVillageName() {
        return villageName;
    }

    public String getWeight() {
        return weight;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setEvaluateStatus(int evaluateStatus) {
        this.evaluateStatus = evaluateStatus;
    }

    public void setHandleRemarks(String handleRemarks) {
        this.handleRemarks = handleRemarks;
    }

    public void setHandleTime(String handleTime) {
        this.handleTime = handleTime;
    }

    public void setHandleUserName(String handleUserName) {
        this.handleUserName = handleUserName;
    }

    public void setHandleUserTel(String handleUserTel) {
        this.handleUserTel = handleUserTel;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public void setHeadImageShow(String headImageShow) {
        this.headImageShow = headImageShow;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public void setPhoneShow(String phoneShow) {
        this.phoneShow = phoneShow;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public void setUserDeliveryTime(String userDeliveryTime) {
        this.userDeliveryTime = userDeliveryTime;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserNameShow(String userNameShow) {
        this.userNameShow = userNameShow;
    }

    public void setVillageName(String villageName) {
        this.villageName = villageName;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    @Override
    public int describeContents() {
        // Returns 0 because every field is an int or a String, so no file descriptors are carried.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(userName);
        dest.writeString(villageName);
        dest.writeString(houseName);
        dest.writeString(weight);
        dest.writeString(picUrl);
        dest.writeString(name);
        dest.writeString(orderTime);
        dest.writeString(handleTime);
        dest.writeString(userCode);
        dest.writeString(code);
        dest.writeString(tel);
        dest.writeString(remarks);
        dest.writeString(handleRemarks);
        dest.writeString(address);
        dest.writeString(receiverName);
        dest.writeString(handleUserName);
        dest.writeString(handleUserTel);
        dest.writeString(headImage);
        dest.writeInt(evaluateStatus);
        dest.writeInt(status);
        dest.writeString(userNameShow);
        dest.writeString(headImageShow);
        dest.writeString(phoneShow);
        // userDeliveryTime is the last value on both sides, so appending a new field after it in
        // both methods keeps earlier positions unchanged.
        dest.writeString(userDeliveryTime);
    }
}
