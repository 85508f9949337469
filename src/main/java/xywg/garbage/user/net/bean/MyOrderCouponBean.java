/*
 * Holds one commodity entry of a coupon order (name, property, type name, picture, score and price
 * values) behind plain accessors, and passes it through Android Parcels. writeToParcel and the
 * Parcel constructor used by CREATOR share one fixed field sequence. That sequence places picUrl
 * right after commodityName rather than in declaration order, so both methods must be changed
 * together.
 */
package xywg.garbage.user.net.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 兑换券订单实体类
 */

public class MyOrderCouponBean implements Parcelable {

    private int commodityId;
    private String commodityName;
    private int propertyId;
    private String propertyName;
    private String typeName;
    private String picUrl;
    private double score;
    private double exchangeMoney;
    private double discountedExchangePrice;
    /**
     * discount is stored independently. Nothing in this class derives it from, or checks it
     * against, exchangeMoney or discountedExchangePrice.
     */
    private double discount;
    private int quantity;
    private double unitPrice;

    /**
     * Leaves strings null and numbers 0 until setters run.
     */
    public MyOrderCouponBean(){}

    public int getCommodityId() {
        return commodityId;
    }

    public void setCommodityId(int commodityId) {
        this.commodityId = commodityId;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }

    public int getPropertyId() {
        return propertyId;
    }

    public void setPropertyId(int propertyId) {
        this.propertyId = propertyId;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public double getExchangeMoney() {
        return exchangeMoney;
    }

    public void setExchangeMoney(double exchangeMoney) {
        this.exchangeMoney = exchangeMoney;
    }

    public double getDiscountedExchangePrice() {
        return discountedExchangePrice;
    }

    public void setDiscountedExchangePrice(double discountedExchangePrice) {
        this.discountedExchangePrice = discountedExchangePrice;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }

    /**
     * Android finds this static CREATOR to rebuild instances. newArray only allocates an array of
     * nulls.
     */
    public static final Creator<MyOrderCouponBean> CREATOR = new Creator<MyOrderCouponBean>() {
        @Override
        public MyOrderCouponBean createFromParcel(Parcel in) {
            return new MyOrderCouponBean(in);
        }

        @Override
        public MyOrderCouponBean[] newArray(int size) {
            return new MyOrderCouponBean[size];
        }
    };

    /**
     * Reads in writeToParcel's order: an int, two strings, an int, two strings, four doubles, an
     * int and a double. A mismatch here shifts every later value.
     */
    protected MyOrderCouponBean(Parcel in) {
        commodityId = in.readInt();
        commodityName = in.readString();
        // picUrl is read third, right after commodityName, matching writeToParcel.
        picUrl = in.readString();
        propertyId = in.readInt();
        propertyName = in.readString();
        typeName = in.readString();
        score = in.readDouble();
        exchangeMoney = in.readDouble();
        discountedExchangePrice = in.readDouble();
        discount = in.readDouble();
        quantity = in.readInt();
        unitPrice = in.readDouble();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(commodityId);
        parcel.writeString(commodityName);
        parcel.writeString(picUrl);
        parcel.writeInt(propertyId);
        parcel.writeString(propertyName);
        parcel.writeString(typeName);
        parcel.writeDouble(score);
        parcel.writeDouble(exchangeMoney);
        parcel.writeDouble(discountedExchangePrice);
        parcel.writeDouble(discount);
        parcel.writeInt(quantity);
        parcel.writeDouble(unitPrice);
    }
}
