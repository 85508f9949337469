/*
 * Holds one selected commodity with its property, stock, quantity, prices, score, face value and
 * validity dates, and moves it between Android components as a Parcel. writeToParcel writes the
 * ints, then the doubles other than faceValue, then the strings, and faceValue last. The protected
 * constructor, reached through CREATOR, reads the values back in exactly that sequence. A public
 * no-argument constructor gives an empty object for the setters to fill.
 */
package xywg.garbage.user.net.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SaveGoodsBean implements Parcelable {

    /**
     * All seven ints are parcelled with writeInt and read back with readInt.
     */
    private int commodityId;
    private int propertyId;
    private int stock;
    private int quantity;
    private int discount;
    private int status;

    private int deliveryMethod;

    /**
     * Doubles are binary floating point, so a value such as 0.1 is not held exactly. writeDouble
     * and readDouble copy all 64 bits, so whatever value is stored survives the Parcel unchanged.
     */
    private double exchangePrice;
    private double exchangeScore;
    private double discountedExchangePrice;
    private double unitPrice;
    /**
     * Declared with the other doubles but parcelled last, after endValidityPeriod. Parcel order,
     * not declaration order, is what both sides must agree on.
     */
    private double faceValue;//卡券面值

    private String propertyName;
    private String commodityName;
    private String picUrl;
    private String startValidityPeriod;
    private String endValidityPeriod;

    /**
     * Looked up by name during unparcelling. createFromParcel runs the protected constructor, and
     * newArray returns a null-filled array of the given size.
     */
    public static final Creator<SaveGoodsBean> CREATOR = new Creator<SaveGoodsBean>() {
        @Override
        public SaveGoodsBean createFromParcel(Parcel source) {
            return new SaveGoodsBean(source);
        }

        @Override
        public SaveGoodsBean[] newArray(int size) {
            return new SaveGoodsBean[size];
        }
    };

    /**
     * Leaves the ints and doubles at 0 and the strings at null.
     */
    public SaveGoodsBean(){

    }

    /**
     * Reads seven ints, four doubles, five strings, then faceValue, mirroring writeToParcel.
     * Reading faceValue before the strings would consume string data as a double and misplace
     * every later value.
     */
    protected SaveGoodsBean(Parcel in) {
        commodityId = in.readInt();
        propertyId = in.readInt();
        stock = in.readInt();
        quantity = in.readInt();
        discount = in.readInt();
        status = in.readInt();
        deliveryMethod = in.readInt();
        exchangePrice = in.readDouble();
        exchangeScore = in.readDouble();
        discountedExchangePrice = in.readDouble();
        unitPrice = in.readDouble();
        propertyName = in.readString();
        commodityName = in.readString();
        picUrl = in.readString();
        startValidityPeriod = in.readString();
        endValidityPeriod = in.readString();
        // This is the last value in the stream, so a field added after it must also be written
        // after faceValue.
        faceValue = in.readDouble();
    }

    /**
     * Returning 0 means no file descriptors are in the parcelled content.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public int getCommodityId() {
        return commodityId;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public int getDeliveryMethod() {
        return deliveryMethod;
    }

    public int getDiscount() {
        return discount;
    }

    /**
     * Returned as stored. This class does not compute it from exchangePrice and discount.
     */
    public double getDiscountedExchangePrice() {
        return discountedExchangePrice;
    }

    public String getEndValidityPeriod() {
        return endValidityPeriod;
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

    public String getPicUrl() {
        return picUrl;
    }

    public int getPropertyId() {
        return propertyId;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getStartValidityPeriod() {
        return startValidityPeriod;
    }

    public int getStatus() {
        return status;
    }

    public int getStock() {
        return stock;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public void setCommodityId(int commodityId) {
        this.commodityId = commodityId;
    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }

    public void setDeliveryMethod(int deliveryMethod) {
        this.deliveryMethod = deliveryMethod;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public void setDiscountedExchangePrice(double discountedExchangePrice) {
        this.discountedExchangePrice = discountedExchangePrice;
    }

    public void setEndValidityPeriod(String endValidityPeriod) {
        this.endValidityPeriod = endValidityPeriod;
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

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setPropertyId(int propertyId) {
        this.propertyId = propertyId;
    }

    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setStartValidityPeriod(String startValidityPeriod) {
        this.startValidityPeriod = startValidityPeriod;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }

    /**
     * Must stay in step with the Parcel constructor, with the same types in the same order. The
     * flags argument is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(commodityId);
        dest.writeInt(propertyId);
        dest.writeInt(stock);
        dest.writeInt(quantity);
        dest.writeInt(discount);
        dest.writeInt(status);
        dest.writeInt(deliveryMethod);
        dest.writeDouble(exchangePrice);
        dest.writeDouble(exchangeScore);
        dest.writeDouble(discountedExchangePrice);
        dest.writeDouble(unitPrice);
        dest.writeString(propertyName);
        dest.writeString(commodityName);
        dest.writeString(picUrl);
        dest.writeString(startValidityPeriod);
        dest.writeString(endValidityPeriod);
        dest.writeDouble(faceValue);
    }
}
