/*
 * Holds one phone-recycling order and moves it between Android components as a Parcel.
 * writeToParcel writes every field in a fixed sequence. CREATOR rebuilds an object by passing the
 * Parcel to the constructor, which hands it to PhoneRecycleOrderDetailBean to read the fields back
 * in that same sequence. The PhoneRecyclePropertyBean items and the photo strings travel as two
 * lists at the end of the stream. The getters and setters only read and replace fields, with no
 * checks.
 */
package xywg.garbage.user.net.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;
import java.util.List;

/**
 * Its one constructor takes a Parcel, so an instance is built from data that writeToParcel
 * produced, normally through CREATOR.
 */
public class PhoneRecycleOrderListBean implements Parcelable {

    private String appointDuration;

    private String brandName;

    private String brandPhoto;

    private String cancelRemarks;

    private String code;

    private String concatTel;

    private String concatUser;

    private String createTime;

    private int id;

    private int payType;

    /**
     * BigDecimal keeps the amount exact in decimal, so no binary rounding creeps in. It crosses
     * the Parcel through Java serialization rather than as a primitive number.
     */
    private BigDecimal priceActual;

    private String properties;

    private String province;

    private String provinceName;

    private String remarks;

    /**
     * Like priceActual, this is a BigDecimal sent with writeSerializable and read with
     * readSerializable.
     */
    private BigDecimal score;

    private int status;

    private int type;

    private int userId;

    private String address;//地址

    private String handleTime;

    private String handleUserName;

    private int merchantId;

    private String merchantName;

    private String merchantAddress;

    private String merchantTel;

    /**
     * Each element is parcelled with its own writeToParcel and rebuilt by
     * PhoneRecyclePropertyBean.CREATOR.
     */
    private List<PhoneRecyclePropertyBean> detailList;

    private List<String> photoList;

    /**
     * Android looks this static field up by name when unparcelling. createFromParcel runs the
     * Parcel constructor, and newArray returns a null-filled array of the requested size.
     */
    public static final Creator<PhoneRecycleOrderListBean> CREATOR = new Creator<PhoneRecycleOrderListBean>() {
        @Override
        public PhoneRecycleOrderListBean createFromParcel(Parcel source) {
            return new PhoneRecycleOrderListBean(source);
        }

        @Override
        public PhoneRecycleOrderListBean[] newArray(int size) {
            return new PhoneRecycleOrderListBean[size];
        }
    };

    /**
     * It is declared after CREATOR but parcelled as the last plain string, just before the two
     * lists. Where a field sits in the class has no effect on parcel order.
     */
    private String brandAndModel;

    /**
     * All reading is delegated to PhoneRecycleOrderDetailBean, so the Parcel must be positioned
     * where writeToParcel began writing.
     */
    public PhoneRecycleOrderListBean(Parcel parcel){
        PhoneRecycleOrderDetailBean(parcel);
    }

    /**
     * Reads ints with readInt, strings with readString, the two amounts with readSerializable,
     * then the two lists, in exactly the order writeToParcel writes them. Any read out of place
     * shifts every later value: swapping the code and createTime reads, for example, would put the
     * order code into createTime. Because this is a public method rather than a constructor,
     * calling it again on a live object overwrites every field from the Parcel's current position.
     */
    public void PhoneRecycleOrderDetailBean(Parcel source){
        id = source.readInt();
        createTime = source.readString();
        code = source.readString();
        status = source.readInt();
        type = source.readInt();
        userId = source.readInt();
        address = source.readString();
        concatUser = source.readString();
        concatTel = source.readString();
        merchantId = source.readInt();
        merchantName = source.readString();
        merchantAddress = source.readString();
        merchantTel = source.readString();
        brandName = source.readString();
        brandPhoto = source.readString();
        properties = source.readString();
        appointDuration = source.readString();
        remarks = source.readString();
        handleTime = source.readString();
        handleUserName = source.readString();
        payType = source.readInt();
        // The cast holds when the data came from writeToParcel below, which serializes a
        // BigDecimal at this position.
        priceActual = (BigDecimal) source.readSerializable();
        score = (BigDecimal) source.readSerializable();
        cancelRemarks = source.readString();
        province = source.readString();
        provinceName = source.readString();
        brandAndModel = source.readString();
        // A null list written by writeTypedList comes back here as null, not as an empty list.
        detailList = source.createTypedArrayList(PhoneRecyclePropertyBean.CREATOR);
        photoList = source.createStringArrayList();
    }

    /**
     * Returning 0 declares that the parcelled content contains no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getAddress() {
        return address;
    }

    public String getAppointDuration() {
        return appointDuration;
    }

    public String getBrandAndModel() {
        return brandAndModel;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getBrandPhoto() {
        return brandPhoto;
    }

    public String getCancelRemarks() {
        return cancelRemarks;
    }

    public String getCode() {
        return code;
    }

    public String getConcatTel() {
        return concatTel;
    }

    public String getConcatUser() {
        return concatUser;
    }

    public String getCreateTime() {
        return createTime;
    }

    /**
     * Returns the stored list itself, so a caller's changes show up in this object and in a later
     * writeToParcel.
     */
    public List<PhoneRecyclePropertyBean> getDetailList() {
        return detailList;
    }

    public String getHandleTime() {
        return handleTime;
    }

    public String getHandleUserName() {
        return handleUserName;
    }

    public int getId() {
        return id;
    }

    public String getMerchantAddress() {
        return merchantAddress;
    }

    public int getMerchantId() {
        return merchantId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getMerchantTel() {
        return merchantTel;
    }

    public int getPayType() {
        return payType;
    }

    public List<String> getPhotoList() {
        return photoList;
    }

    public BigDecimal getPriceActual() {
        return priceActual;
    }

    public String getProperties() {
        return properties;
    }

    public String getProvince() {
        return province;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getRemarks() {
        return remarks;
    }

    public BigDecimal getScore() {
        return score;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public int getUserId() {
        return userId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAppointDuration(String appointDuration) {
        this.appointDuration = appointDuration;
    }

    public void setBrandAndModel(String brandAndModel) {
        this.brandAndModel = brandAndModel;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setBrandPhoto(String brandPhoto) {
        this.brandPhoto = brandPhoto;
    }

    public void setCancelRemarks(String cancelRemarks) {
        this.cancelRemarks = cancelRemarks;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setConcatTel(String concatTel) {
        this.concatTel = concatTel;
    }

    public void setConcatUser(String concatUser) {
        this.concatUser = concatUser;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDetailList(List<PhoneRecyclePropertyBean> detailList) {
        this.detailList = detailList;
    }

    public void setHandleTime(String handleTime) {
        this.handleTime = handleTime;
    }

    public void setHandleUserName(String handleUserName) {
        this.handleUserName = handleUserName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMerchantAddress(String merchantAddress) {
        this.merchantAddress = merchantAddress;
    }

    public void setMerchantId(int merchantId) {
        this.merchantId = merchantId;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setMerchantTel(String merchantTel) {
        this.merchantTel = merchantTel;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setPhotoList(List<String> photoList) {
        this.photoList = photoList;
    }

    public void setPriceActual(BigDecimal priceActual) {
        this.priceActual = priceActual;
    }

    public void setProperties(String properties) {
        this.properties = properties;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setScore(BigDecimal score) {
        this.score = score;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * This write order is the format the constructor expects. Adding, removing or moving a field
     * here needs the same change in PhoneRecycleOrderDetailBean, or every later field is misread.
     * The flags argument is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(createTime);
        dest.writeString(code);
        dest.writeInt(status);
        dest.writeInt(type);
        dest.writeInt(userId);
        dest.writeString(address);
        dest.writeString(concatUser);
        dest.writeString(concatTel);
        dest.writeInt(merchantId);
        dest.writeString(merchantName);
        dest.writeString(merchantAddress);
        dest.writeString(merchantTel);
        dest.writeString(brandName);
        dest.writeString(brandPhoto);
        dest.writeString(properties);
        dest.writeString(appointDuration);
        dest.writeString(remarks);
        dest.writeString(handleTime);
        dest.writeString(handleUserName);
        dest.writeInt(payType);
        dest.writeSerializable(priceActual);
        dest.writeSerializable(score);
        dest.writeString(cancelRemarks);
        dest.writeString(province);
        dest.writeString(provinceName);
        dest.writeString(brandAndModel);
        // writeTypedList writes each element without its class name, so the reader must supply the
        // type. Here that is PhoneRecyclePropertyBean.CREATOR.
        dest.writeTypedList(detailList);
        dest.writeStringList(photoList);
    }

}
