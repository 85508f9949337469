/*
 * Holds one store's part of an order being prepared: merchant details, delivery amounts and
 * options, the chosen goods, price and score totals, and the recipient's contact and address.
 * Every field has a plain getter and setter. The object can be passed between Android components
 * as a Parcelable. writeToParcel sets a field order, and both the Parcel constructor and
 * readFromParcel read the fields back in exactly that order, so the three methods must always be
 * edited together. toString gives a one-line dump for logging.
 */
package xywg.garbage.user.net.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;
import java.util.List;

public class SaveStoreBean implements Parcelable {
    /**
     * Android uses this to rebuild instances when it unmarshals a Parcel. newArray only allocates
     * an array of the requested length, filled with nulls.
     */
    public static final Creator<SaveStoreBean> CREATOR = new Creator<SaveStoreBean>() {
        @Override
        public SaveStoreBean createFromParcel(Parcel in) {
            return new SaveStoreBean(in);
        }

        @Override
        public SaveStoreBean[] newArray(int size) {
            return new SaveStoreBean[size];
        }
    };
    /**
     * Primitive fields default to 0 until they are set or read. A bean built with the no-argument
     * constructor and never filled therefore reports merchantId 0 rather than null.
     */
    private int merchantId;
    private int method;
    /**
     * These amounts are doubles, unlike the BigDecimal totals below. A decimal such as 0.1 is held
     * only approximately.
     */
    private double expressMoney;
    private double moneyFree;
    private String merchantName;
    private String provinceName;
    private String merchantAddress;
    private String timePlan;
    private String timePlanPeriod;
    private String type;
    private String activityId;
    private String activityMrId;
    private String remarks;
    /**
     * The list may be null. writeTypedList records that as a length of -1, and
     * createTypedArrayList then returns null, so a null list survives the round trip instead of
     * becoming an empty one.
     */
    private List<SaveGoodsBean> productList;
    /**
     * The BigDecimal totals go through Java serialization, which keeps both the value and the
     * scale. For example, 12.50 comes back as 12.50, not 12.5. A null total is also carried
     * through as null.
     */
    private BigDecimal allGoodsPrice;
    private BigDecimal allGoodsPriceDiscounted;
    private BigDecimal allGoodsScore;
    private String userName;
    private String userTel;
    private String villageName;
    private int addressId;
    private int villageId;
    private String address;

    /**
     * Leaves every reference field null and every number 0. Callers fill the bean through the
     * setters.
     */
    public SaveStoreBean() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: two ints, two doubles, nine strings, the
     * goods list, three BigDecimals, three strings, two ints and a final string. Reading one slot
     * out of place shifts every later read. For example, swapping the first two reads would put
     * method's value into merchantId.
     */
    protected SaveStoreBean(Parcel in) {
        merchantId = in.readInt();
        method = in.readInt();
        expressMoney = in.readDouble();
        moneyFree = in.readDouble();
        merchantName = in.readString();
        provinceName = in.readString();
        merchantAddress = in.readString();
        timePlan = in.readString();
        timePlanPeriod = in.readString();
        type = in.readString();
        activityId = in.readString();
        activityMrId = in.readString();
        remarks = in.readString();
        // Each element is rebuilt by SaveGoodsBean.CREATOR, which matches writeTypedList on the
        // writing side.
        productList = in.createTypedArrayList(SaveGoodsBean.CREATOR);
        // The cast relies on this slot holding a BigDecimal. That holds only while writeToParcel
        // keeps writing the three totals at this same position.
        allGoodsPrice = (BigDecimal) in.readSerializable();
        allGoodsPriceDiscounted = (BigDecimal) in.readSerializable();
        allGoodsScore = (BigDecimal) in.readSerializable();
        userName = in.readString();
        userTel = in.readString();
        villageName = in.readString();
        addressId = in.readInt();
        villageId = in.readInt();
        address = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getActivityId() {
        return activityId;
    }

    public String getActivityMrId() {
        return activityMrId;
    }

    public String getAddress() {
        return address;
    }

    public int getAddressId() {
        return addressId;
    }

    public BigDecimal getAllGoodsPrice() {
        return allGoodsPrice;
    }

    public BigDecimal getAllGoodsPriceDiscounted() {
        return allGoodsPriceDiscounted;
    }

    public BigDecimal getAllGoodsScore() {
        return allGoodsScore;
    }

    public double getExpressMoney() {
        return expressMoney;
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

    public int getMethod() {
        return method;
    }

    public double getMoneyFree() {
        return moneyFree;
    }

    public List<SaveGoodsBean> getProductList() {
        return productList;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getTimePlan() {
        return timePlan;
    }

    public String getTimePlanPeriod() {
        return timePlanPeriod;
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

    public int getVillageId() {
        return villageId;
    }

    public String getVillageName() {
        return villageName;
    }

    /**
     * Repeats the constructor's reads onto an existing instance and overwrites every field. It
     * must follow the same order as writeToParcel and be kept in step with the constructor.
     */
    public void readFromParcel(Parcel in) {
        merchantId = in.readInt();
        method = in.readInt();
        expressMoney = in.readDouble();
        moneyFree = in.readDouble();
        merchantName = in.readString();
        provinceName = in.readString();
        merchantAddress = in.readString();
        timePlan = in.readString();
        timePlanPeriod = in.readString();
        type = in.readString();
        activityId = in.readString();
        activityMrId = in.readString();
        remarks = in.readString();
        productList = in.createTypedArrayList(SaveGoodsBean.CREATOR);
        allGoodsPrice = (BigDecimal) in.readSerializable();
        allGoodsPriceDiscounted = (BigDecimal) in.readSerializable();
        allGoodsScore = (BigDecimal) in.readSerializable();
        userName = in.readString();
        userTel = in.readString();
        villageName = in.readString();
        addressId = in.readInt();
        villageId = in.readInt();
        address = in.readString();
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

    public void setAddressId(int addressId) {
        this.addressId = addressId;
    }

    public void setAllGoodsPrice(BigDecimal allGoodsPrice) {
        this.allGoodsPrice = allGoodsPrice;
    }

    public void setAllGoodsPriceDiscounted(BigDecimal allGoodsPriceDiscounted) {
        this.allGoodsPriceDiscounted = allGoodsPriceDiscounted;
    }

    public void setAllGoodsScore(BigDecimal allGoodsScore) {
        this.allGoodsScore = allGoodsScore;
    }

    public void setExpressMoney(double expressMoney) {
        this.expressMoney = expressMoney;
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

    public void setMethod(int method) {
        this.method = method;
    }

    public void setMoneyFree(double moneyFree) {
        this.moneyFree = moneyFree;
    }

    public void setProductList(List<SaveGoodsBean> productList) {
        this.productList = productList;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setTimePlan(String timePlan) {
        this.timePlan = timePlan;
    }

    public void setTimePlanPeriod(String timePlanPeriod) {
        this.timePlanPeriod = timePlanPeriod;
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

    public void setVillageId(int villageId) {
        this.villageId = villageId;
    }

    public void setVillageName(String villageName) {
        this.villageName = villageName;
    }

    @Override
    public String toString() {
        // Quotes most string fields and prints the goods list through each element's own toString.
        // remarks is not part of the output.
        return "SaveStoreBean{" +
                "merchantId=" + merchantId +
                ", method=" + method +
                ", expressMoney=" + expressMoney +
                ", moneyFree=" + moneyFree +
                ", merchantName='" + merchantName + '\'' +
                ", provinceName='" + provinceName + '\'' +
                ", merchantAddress='" + merchantAddress + '\'' +
                ", timePlan='" + timePlan + '\'' +
                ", timePlanPeriod='" + timePlanPeriod + '\'' +
                ", type='" + type + '\'' +
                ", activityId='" + activityId + '\'' +
                ", activityMrId='" + activityMrId + '\'' +
                ", productList=" + productList +
                ", allGoodsPrice=" + allGoodsPrice +
                ", allGoodsPriceDiscounted=" + allGoodsPriceDiscounted +
                ", allGoodsScore=" + allGoodsScore +
                ", userName='" + userName + '\'' +
                ", userTel='" + userTel + '\'' +
                ", villageName='" + villageName + '\'' +
                ", addressId='" + addressId +
                ", villageId='" + villageId +
                ", address='" + address +
                '}';
    }

    /**
     * Sets the order both readers depend on. A field added here must be read at the same position
     * in the Parcel constructor and in readFromParcel. The flags argument is not used here.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(merchantId);
        dest.writeInt(method);
        dest.writeDouble(expressMoney);
        dest.writeDouble(moneyFree);
        dest.writeString(merchantName);
        dest.writeString(provinceName);
        dest.writeString(merchantAddress);
        dest.writeString(timePlan);
        dest.writeString(timePlanPeriod);
        dest.writeString(type);
        dest.writeString(activityId);
        dest.writeString(activityMrId);
        dest.writeString(remarks);
        // Writes the list size first, then each element through its own writeToParcel.
        dest.writeTypedList(productList);
        // writeSerializable writes the class name followed by the serialized object, which is what
        // the cast in the readers expects to find.
        dest.writeSerializable(allGoodsPrice);
        dest.writeSerializable(allGoodsPriceDiscounted);
        dest.writeSerializable(allGoodsScore);
        dest.writeString(userName);
        dest.writeString(userTel);
        dest.writeString(villageName);
        dest.writeInt(addressId);
        dest.writeInt(villageId);
        dest.writeString(address);
    }
}
