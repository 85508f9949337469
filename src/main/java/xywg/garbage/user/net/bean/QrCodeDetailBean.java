/*
 * Carries one record with user, contact, timing, status and handler details, and lets it cross
 * Android component boundaries as a Parcel. writeToParcel writes all sixteen fields in a fixed
 * sequence. CREATOR hands the Parcel to the protected constructor, which reads them back in that
 * same sequence. The public no-argument constructor leaves every field at its default, 0 or null,
 * for callers that fill it through the setters.
 */
package xywg.garbage.user.net.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class QrCodeDetailBean implements Parcelable {
    /**
     * The fields are declared in the same order they are parcelled, which makes the read and write
     * sequences easy to check against each other.
     */
    private int id;
    private String userName;
    private String tel;
    private String userCode;
    private String userDeliveryTime;
    private String address;
    private String createTime;
    private String handleTime;
    private int status;
    private int evaluateStatus;
    private String handleUserName;
    private String handleUserTel;
    private String headImage;
    private String cancelReason;
    private String remarks;
    private String code;

    /**
     * Leaves the ints at 0 and the strings at null until setters fill them.
     */
    public QrCodeDetailBean() {
    }

    /**
     * Must read in the order writeToParcel writes. status and evaluateStatus are both ints, so
     * swapping their reads would not fail; it would silently exchange their values.
     */
    protected QrCodeDetailBean(Parcel in) {
        id = in.readInt();
        userName = in.readString();
        tel = in.readString();
        userCode = in.readString();
        userDeliveryTime = in.readString();
        address = in.readString();
        createTime = in.readString();
        handleTime = in.readString();
        status = in.readInt();
        evaluateStatus = in.readInt();
        handleUserName = in.readString();
        handleUserTel = in.readString();
        headImage = in.readString();
        cancelReason = in.readString();
        remarks = in.readString();
        code = in.readString();
    }

    /**
     * Android finds this field by name during unparcelling. It is the public route to the
     * protected constructor.
     */
    public static final Creator<QrCodeDetailBean> CREATOR = new Creator<QrCodeDetailBean>() {
        @Override
        public QrCodeDetailBean createFromParcel(Parcel in) {
            return new QrCodeDetailBean(in);
        }

        @Override
        public QrCodeDetailBean[] newArray(int size) {
            return new QrCodeDetailBean[size];
        }
    };

    /**
     * Returning 0 declares that no file descriptors are part of the parcelled content.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getAddress() {
        return address;
    }

    public String getCancelReason() {
        return cancelReason;
    }

    public String getCode() {
        return code;
    }

    public String getCreateTime() {
        return createTime;
    }

    /**
     * Returns 0 when the value was never set, the int default.
     */
    public int getEvaluateStatus() {
        return evaluateStatus;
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

    public int getId() {
        return id;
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

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setEvaluateStatus(int evaluateStatus) {
        this.evaluateStatus = evaluateStatus;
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

    public void setId(int id) {
        this.id = id;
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

    /**
     * Each writeX here pairs with the readX at the same position in the Parcel constructor.
     * Changing one sequence without the other shifts every later field. The flags argument is
     * ignored.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(userName);
        dest.writeString(tel);
        dest.writeString(userCode);
        dest.writeString(userDeliveryTime);
        dest.writeString(address);
        dest.writeString(createTime);
        dest.writeString(handleTime);
        dest.writeInt(status);
        dest.writeInt(evaluateStatus);
        dest.writeString(handleUserName);
        dest.writeString(handleUserTel);
        dest.writeString(headImage);
        dest.writeString(cancelReason);
        dest.writeString(remarks);
        dest.writeString(code);
    }
}
