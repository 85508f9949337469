/*
 * Carries everything about a coupon purchase being confirmed and passes it between Android
 * components as a Parcelable. It holds the quantity, commodity, merchant, picture, name, end time,
 * several prices and scores, face value, phone, type and activity ids. writeToParcel writes the
 * nineteen fields in one fixed order, and both the Parcel constructor (used by CREATOR) and
 * readFromParcel read that order back, so all three must change together. No field is derived from
 * another; each getter returns what its setter stored.
 */
package xywg.garbage.user.net.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ConfirmCouponOrderBean implements Parcelable {

    /**
     * quantity and the two ids are ints that default to 0, so an unset count or id cannot be told
     * apart from a real 0.
     */
    private int quantity;
    private int commodityId;
    private String merchantAddress;
    private String merchantName;
    private int merchantId;
    private String source;
    private String picUrl;
    private String name;
    private String endTime;
    /**
     * Prices and scores are kept as doubles, each in a full and a discounted form. Nothing here
     * computes a discount or a total; for example, quantity 2 at unitPrice 5.0 never yields 10.0
     * in this class.
     */
    private double exchangePrice;
    private double discountExchangePrice;
    private double exchangeScore;
    private double discountExchangeScore;
    private double unitPrice;
    private double faceValue;
    private String tel;
    private String type;
    /**
     * Activity ids are Strings here, while ApplyActivityBean uses an int activityId, so passing
     * one to the other needs a conversion.
     */
    private String activityId;
    private String activityMrId;

    /**
     * No-argument constructor for building an order field by field through the setters.
     */
    public ConfirmCouponOrderBean() {
    }

    /**
     * Each read must match the type and position of the corresponding write in writeToParcel.
     * Reading a double where an int was written, or skipping one line, garbles every field after
     * it.
     */
    protected ConfirmCouponOrderBean(Parcel in) {
        quantity = in.readInt();
        commodityId = in.readInt();
        merchantAddress = in.readString();
        merchantName = in.readString();
        merchantId = in.readInt();
        source = in.readString();
        picUrl = in.readString();
        name = in.readString();
        endTime = in.readString();
        exchangePrice = in.readDouble();
        discountExchangePrice = in.readDouble();
        exchangeScore = in.readDouble();
        discountExchangeScore = in.readDouble();
        unitPrice = in.readDouble();
        faceValue = in.readDouble();
        tel = in.readString();
        type = in.readString();
        activityId = in.readString();
        activityMrId = in.readString();
    }

    /**
     * Lets Android recreate this object from a Parcel; newArray returns an array of nulls of the
     * requested size.
     */
    public static final Creator<ConfirmCouponOrderBean> CREATOR = new Creator<ConfirmCouponOrderBean>() {
        @Override
        public ConfirmCouponOrderBean createFromParcel(Parcel in) {
            return new ConfirmCouponOrderBean(in);
        }

        @Override
        public ConfirmCouponOrderBean[] newArray(int size) {
            return new ConfirmCouponOrderBean[size];
        }
    };

    public String getActivityId() {
        return activityId;
    }

    public String getActivityMrId() {
        return activityMrId;
    }

    public int getCommodityId() {
        return commodityId;
    }

    public double getDiscountExchangePrice() {
        return discountExchangePrice;
    }

    public double getDiscountExchangeScore() {
        return discountExchangeScore;
    }

    public String getEndTime() {
        return endTime;
    }

    public double getExchangePrice() {
        return exchangePrice;
    }

    public double getExchangeScore() {
        return exchangeScore;
    }

    public double getFaceValue() {
        return faceValue;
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

    public String getName() {
        return name;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getSource() {
        return source;
    }

    public String getTel() {
        return tel;
    }

    public String getType() {
        return type;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    /**
     * Refills an existing instance using the same sequence as the Parcel constructor, overwriting
     * all nineteen fields. The Parcel must sit at the start of data written by writeToParcel.
     */
    public void readFromParcel(Parcel in) {
        quantity = in.readInt();
        commodityId = in.readInt();
        merchantAddress = in.readString();
        merchantName = in.readString();
        merchantId = in.readInt();
        source = in.readString();
        picUrl = in.readString();
        name = in.readString();
        endTime = in.readString();
        exchangePrice = in.readDouble();
        discountExchangePrice = in.readDouble();
        exchangeScore = in.readDouble();
        discountExchangeScore = in.readDouble();
        unitPrice = in.readDouble();
        faceValue = in.readDouble();
        tel = in.readString();
        type = in.readString();
        activityId = in.readString();
        activityMrId = in.readString();
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setActivityMrId(String activityMrId) {
        this.activityMrId = activityMrId;
    }

    public void setCommodityId(int commodityId) {
        this.commodityId = commodityId;
    }

    public void setDiscountExchangePrice(double discountExchangePrice) {
        this.discountExchangePrice = discountExchangePrice;
    }

    public void setDiscountExchangeScore(double discountExchangeScore) {
        this.discountExchangeScore = discountExchangeScore;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setExchangePrice(double exchangePrice) {
        this.exchangePrice = exchangePrice;
    }

    public void setExchangeScore(double exchangeScore) {
        this.exchangeScore = exchangeScore;
    }

    public void setFaceValue(double faceValue) {
        this.faceValue = faceValue;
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

    public void setName(String name) {
        this.name = name;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }

    /**
     * 0: nothing flattened here needs special handling such as a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Defines the wire order: ints and strings first, the six doubles in the middle, then tel,
     * type and the two activity ids. The flags argument is not consulted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(quantity);
        dest.writeInt(commodityId);
        dest.writeString(merchantAddress);
        dest.writeString(merchantName);
        dest.writeInt(merchantId);
        dest.writeString(source);
        dest.writeString(picUrl);
        dest.writeString(name);
        dest.writeString(endTime);
        dest.writeDouble(exchangePrice);
        dest.writeDouble(discountExchangePrice);
        dest.writeDouble(exchangeScore);
        dest.writeDouble(discountExchangeScore);
        dest.writeDouble(unitPrice);
        dest.writeDouble(faceValue);
        dest.writeString(tel);
        dest.writeString(type);
        dest.writeString(activityId);
        dest.writeString(activityMrId);
    }
}
