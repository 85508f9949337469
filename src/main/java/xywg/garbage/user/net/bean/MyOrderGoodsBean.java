/*
 * Describes one goods line in an order and serializes it as a Parcelable, so MyOrderDetailBean can
 * carry a list of these inside its own parcel. writeToParcel and the protected parcel constructor
 * must move the twelve fields in the same order and with the same types. CREATOR builds instances
 * from that constructor.
 */
package xywg.garbage.user.net.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A plain mutable holder. Setters store values unchecked, so discount, unitPrice and the other
 * numbers keep whatever the caller supplies.
 */
public class MyOrderGoodsBean implements Parcelable {

    private int commodityId;
    private String commodityName;
    private double exchangeMoney;
    private String picUrl;
    private int propertyId;
    private String propertyName;
    private int quantity;
    private double score;
    private double discountedExchangePrice;//折后兑换价格
    private String typeName;//类型名字
    private double discount;//商品折扣
    private double unitPrice;//单价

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

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }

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

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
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

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }


    /**
     * Empty constructor for building instances through setters.
     */
    public MyOrderGoodsBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The parcel order differs from the order the fields are declared in: typeName comes right
     * after propertyName, and quantity comes near the end. Only the match with the constructor's
     * read order matters. For example, moving writeInt(quantity) ahead of writeDouble(discount)
     * without moving the read would load part of discount's bytes into quantity.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(commodityId);
        dest.writeString(commodityName);
        dest.writeString(picUrl);
        dest.writeInt(propertyId);
        dest.writeString(propertyName);
        dest.writeString(typeName);
        dest.writeDouble(score);
        dest.writeDouble(exchangeMoney);
        dest.writeDouble(discountedExchangePrice);
        dest.writeDouble(discount);
        dest.writeInt(quantity);
        dest.writeDouble(unitPrice);
    }

    /**
     * Mirrors writeToParcel read for read. Strings written as null come back as null.
     */
    protected MyOrderGoodsBean(Parcel in) {
        commodityId = in.readInt();
        commodityName = in.readString();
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

    /**
     * Used by MyOrderDetailBean.readFromParcel through createTypedArrayList as well as by the
     * framework, so renaming or removing it breaks both.
     */
    public static final Creator<MyOrderGoodsBean> CREATOR = new Creator<MyOrderGoodsBean>() {
        @Override
        public MyOrderGoodsBean createFromParcel(Parcel in) {
            return new MyOrderGoodsBean(in);
        }

        @Override
        public MyOrderGoodsBean[] newArray(int size) {
            return new MyOrderGoodsBean[size];
        }
    };
}
