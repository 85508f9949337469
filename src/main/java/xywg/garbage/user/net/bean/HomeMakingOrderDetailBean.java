/*
 * Carries the full detail of one order as a flat set of strings, ints and doubles plus a list of
 * MyOrderGoodsBean items, and lets it pass between Android components as a Parcel. writeToParcel
 * flattens every field in one fixed sequence. CREATOR.createFromParcel hands the Parcel to the
 * protected constructor, and readFromParcel refills an existing instance; both read that same
 * sequence back. The nested product list is delegated to MyOrderGoodsBean's own parcel code
 * through writeTypedList and createTypedArrayList. Beyond that, the getters and setters only read
 * and store fields, with no validation and no derived values.
 */
package xywg.garbage.user.net.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Implements Parcelable, so the framework needs writeToParcel, describeContents and the public
 * static CREATOR field. The three parcel routines below must stay in step field for field, or
 * values land in the wrong fields after a round trip.
 */
public class HomeMakingOrderDetailBean implements android.os.Parcelable {
    /**
     * Fields are declared alphabetically, but the parcel format follows the sequence in
     * writeToParcel, which starts with id, code and merchantId. Declaration order has no effect on
     * what is written.
     */
    private String address;
    private int addressId;
    private String cancelRemarks;
    private String code;
    private String createTime;
    /**
     * Amounts such as deductMoney, exchangeMoney and orderMoney are held as double. They are
     * written with writeDouble and must be read back with readDouble; reading an int where a
     * double was written shifts every later read.
     */
    private double deductMoney;
    private double discountedExchangePrice;
    private double discountedExpressMoney;
    private String dispatchName;
    private String dispatchPhoto;
    private String dispatchTel;
    private String districtName;
    private String evaluateComments;
    private String evaluateHeadImage;
    private int evaluateStar;
    private int evaluateStatus;
    private String evaluateUserName;
    private double exchangeMoney;
    private double exchangePriceAfterDiscount;
    private String exchangeTime;
    private double expressMoney;
    private String groupCode;
    private String handleTime;
    private int id;
    private String isActivity;
    private String merchantAddress;
    private int merchantId;
    private String merchantName;
    private String merchantTel;
    private int method;
    private double moneyFree;
    private double orderMoney;
    private String planRemarks;
    /**
     * The only field that is neither a primitive nor a String. Each element is flattened by
     * MyOrderGoodsBean itself, so a change to that class's parcel format also changes what this
     * bean reads and writes.
     */
    private List<MyOrderGoodsBean> productList;
    private int promptnessRate;
    private String provinceName;
    private int quantity;
    private String remarks;
    private double score;
    private int serviceAttitude;
    private int status;
    private String timeActual;
    private String timePlan;
    private String timePlanPeriod;
    private String type;
    private String userCode;
    private int userId;
    private String userName;
    private String userTel;
    private int villageId;
    private String villageName;

    /**
     * Leaves every field at its Java default until setters fill it: null for the Strings and
     * productList, and 0 or 0.0 for the numbers.
     */
    public HomeMakingOrderDetailBean() {
    }

    /**
     * Rebuilds an instance from a Parcel; it is reached through CREATOR.createFromParcel. It
     * expects the parcel to be positioned at the first value written by writeToParcel.
     */
    protected HomeMakingOrderDetailBean(Parcel in) {
        // Each read consumes the next value in the parcel, so this sequence must match
        // writeToParcel line for line. For example, id is the first int written and must be the
        // first int read, followed by the code string.
        this.id = in.readInt();
        this.code = in.readString();
        this.merchantId = in.readInt();
        this.userId = in.readInt();
        this.score = in.readDouble();
        this.quantity = in.readInt();
        this.exchangeMoney = in.readDouble();
        this.moneyFree = in.readDouble();
        this.discountedExchangePrice = in.readDouble();
        this.expressMoney = in.readDouble();
        this.discountedExpressMoney = in.readDouble();
        this.userCode = in.readString();
        this.villageId = in.readInt();
        this.villageName = in.readString();
        this.cancelRemarks = in.readString();
        this.status = in.readInt();
        this.method = in.readInt();
        this.merchantName = in.readString();
        this.merchantAddress = in.readString();
        this.merchantTel = in.readString();
        this.userName = in.readString();
        this.userTel = in.readString();
        this.address = in.readString();
        this.timePlan = in.readString();
        this.timePlanPeriod = in.readString();
        this.planRemarks = in.readString();
        this.createTime = in.readString();
        this.exchangeTime = in.readString();
        this.handleTime = in.readString();
        this.timeActual = in.readString();
        this.evaluateStatus = in.readInt();
        this.evaluateStar = in.readInt();
        this.evaluateComments = in.readString();
        this.evaluateHeadImage = in.readString();
        this.evaluateUserName = in.readString();
        this.isActivity = in.readString();
        this.districtName = in.readString();
        this.deductMoney = in.readDouble();
        this.orderMoney = in.readDouble();
        this.type = in.readString();
        this.provinceName = in.readString();
        this.dispatchName = in.readString();
        this.dispatchTel = in.readString();
        this.dispatchPhoto = in.readString();
        this.serviceAttitude = in.readInt();
        this.promptnessRate = in.readInt();
        this.remarks = in.readString();
        // exchangePriceAfterDiscount is a separate field from discountedExchangePrice; both are
        // parcelled independently, and nothing here derives one from the other.
        this.exchangePriceAfterDiscount = in.readDouble();
        // createTypedArrayList reads the count written by writeTypedList and rebuilds each element
        // with MyOrderGoodsBean.CREATOR. A list written as null comes back as null, and an empty
        // list comes back as an empty ArrayList, so callers of getProductList must handle both.
        this.productList = in.createTypedArrayList(MyOrderGoodsBean.CREATOR);
        // addressId and groupCode come after the list in the parcel, so they are read correctly
        // only if every list entry was consumed in full first.
        this.addressId = in.readInt();
        this.groupCode = in.readString();
    }

    /**
     * Getters return the stored values unchanged, and no field is computed from others; for
     * example, orderMoney is not recalculated from exchangeMoney or the product list.
     */
    public String getAddress() {
        return address;
    }

    public int getAddressId() {
        return addressId;
    }

    public String getCancelRemarks() {
        return cancelRemarks;
    }

    public String getCode() {
        return code;
    }

    public String getCreateTime() {
        return createTime;
    }

    public double getDeductMoney() {
        return deductMoney;
    }

    public double getDiscountedExchangePrice() {
        return discountedExchangePrice;
    }

    public double getDiscountedExpressMoney() {
        return discountedExpressMoney;
    }

    public String getDispatchName() {
        return dispatchName;
    }

    public String getDispatchPhoto() {
        return dispatchPhoto;
    }

    public String getDispatchTel() {
        return dispatchTel;
    }

    public String getDistrictName() {
        return districtName;
    }

    public String getEvaluateComments() {
        return evaluateComments;
    }

    public String getEvaluateHeadImage() {
        return evaluateHeadImage;
    }

    public int getEvaluateStar() {
        return evaluateStar;
    }

    public int getEvaluateStatus() {
        return evaluateStatus;
    }

    public String getEvaluateUserName() {
        return evaluateUserName;
    }

    public double getExchangeMoney() {
        return exchangeMoney;
    }

    public double getExchangePriceAfterDiscount() {
        return exchangePriceAfterDiscount;
    }

    public String getExchangeTime() {
        return exchangeTime;
    }

    public double getExpressMoney() {
        return expressMoney;
    }

    public String getGroupCode() {
        return groupCode;
    }

    public String getHandleTime() {
        return handleTime;
    }

    public int getId() {
        return id;
    }

    public String getIsActivity() {
        return isActivity;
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

    public int getMethod() {
        return method;
    }

    public double getMoneyFree() {
        return moneyFree;
    }

    public double getOrderMoney() {
        return orderMoney;
    }

    public String getPlanRemarks() {
        return planRemarks;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it are seen by this bean
     * and by anything else holding the same list. The result may be null.
     */
    public List<MyOrderGoodsBean> getProductList() {
        return productList;
    }

    public int getPromptnessRate() {
        return promptnessRate;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getRemarks() {
        return remarks;
    }

    public double getScore() {
        return score;
    }

    public int getServiceAttitude() {
        return serviceAttitude;
    }

    public int getStatus() {
        return status;
    }

    public String getTimeActual() {
        return timeActual;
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

    public String getUserCode() {
        return userCode;
    }

    public int getUserId() {
        return userId;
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

    @Override
    public int describeContents() {
        // Returning 0 tells the framework that this object's flattened form contains no file
        // descriptors.
        return 0;
    }

    /**
     * Overwrites every field of an existing instance from the parcel, using exactly the same
     * sequence as the protected constructor. Reading starts at the parcel's current position, so a
     * parcel that was just written or unmarshalled needs its position reset to where this object's
     * data begins. Any field added to the format has to be added here as well as in the
     * constructor and writeToParcel.
     */
    public void readFromParcel(Parcel in) {
        this.id = in.readInt();
        this.code = in.readString();
        this.merchantId = in.readInt();
        this.userId = in.readInt();
        this.score = in.readDouble();
        this.quantity = in.readInt();
        this.exchangeMoney = in.readDouble();
        this.moneyFree = in.readDouble();
        this.discountedExchangePrice = in.readDouble();
        this.expressMoney = in.readDouble();
        this.discountedExpressMoney = in.readDouble();
        this.userCode = in.readString();
        this.villageId = in.readInt();
        this.villageName = in.readString();
        this.cancelRemarks = in.readString();
        this.status = in.readInt();
        this.method = in.readInt();
        this.merchantName = in.readString();
        this.merchantAddress = in.readString();
        this.merchantTel = in.readString();
        this.userName = in.readString();
        this.userTel = in.readString();
        this.address = in.readString();
        this.timePlan = in.readString();
        this.timePlanPeriod = in.readString();
        this.planRemarks = in.readString();
        this.createTime = in.readString();
        this.exchangeTime = in.readString();
        this.handleTime = in.readString();
        this.timeActual = in.readString();
        this.evaluateStatus = in.readInt();
        this.evaluateStar = in.readInt();
        this.evaluateComments = in.readString();
        this.evaluateHeadImage = in.readString();
        this.evaluateUserName = in.readString();
        this.isActivity = in.readString();
        this.districtName = in.readString();
        this.deductMoney = in.readDouble();
        this.orderMoney = in.readDouble();
        this.type = in.readString();
        this.provinceName = in.readString();
        this.dispatchName = in.readString();
        this.dispatchTel = in.readString();
        this.dispatchPhoto = in.readString();
        this.serviceAttitude = in.readInt();
        this.promptnessRate = in.readInt();
        this.remarks = in.readString();
        this.exchangePriceAfterDiscount = in.readDouble();
        // The list is replaced by a newly created one; it is not merged with the previous
        // contents.
        this.productList = in.createTypedArrayList(MyOrderGoodsBean.CREATOR);
        this.addressId = in.readInt();
        this.groupCode = in.readString();
    }

    /**
     * Setters only assign and none checks its argument, so null Strings, negative amounts or
     * out-of-range values are stored as given and written to the parcel as such.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddressId(int addressId) {
        this.addressId = addressId;
    }

    public void setCancelRemarks(String cancelRemarks) {
        this.cancelRemarks = cancelRemarks;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDeductMoney(double deductMoney) {
        this.deductMoney = deductMoney;
    }

    public void setDiscountedExchangePrice(double discountedExchangePrice) {
        this.discountedExchangePrice = discountedExchangePrice;
    }

    public void setDiscountedExpressMoney(double discountedExpressMoney) {
        this.discountedExpressMoney = discountedExpressMoney;
    }

    public void setDispatchName(String dispatchName) {
        this.dispatchName = dispatchName;
    }

    public void setDispatchPhoto(String dispatchPhoto) {
        this.dispatchPhoto = dispatchPhoto;
    }

    public void setDispatchTel(String dispatchTel) {
        this.dispatchTel = dispatchTel;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public void setEvaluateComments(String evaluateComments) {
        this.evaluateComments = evaluateComments;
    }

    public void setEvaluateHeadImage(String evaluateHeadImage) {
        this.evaluateHeadImage = evaluateHeadImage;
    }

    public void setEvaluateStar(int evaluateStar) {
        this.evaluateStar = evaluateStar;
    }

    public void setEvaluateStatus(int evaluateStatus) {
        this.evaluateStatus = evaluateStatus;
    }

    public void setEvaluateUserName(String evaluateUserName) {
        this.evaluateUserName = evaluateUserName;
    }

    public void setExchangeMoney(double exchangeMoney) {
        this.exchangeMoney = exchangeMoney;
    }

    public void setExchangePriceAfterDiscount(double exchangePriceAfterDiscount) {
        this.exchangePriceAfterDiscount = exchangePriceAfterDiscount;
    }

    public void setExchangeTime(String exchangeTime) {
        this.exchangeTime = exchangeTime;
    }

    public void setExpressMoney(double expressMoney) {
        this.expressMoney = expressMoney;
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }

    public void setHandleTime(String handleTime) {
        this.handleTime = handleTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsActivity(String isActivity) {
        this.isActivity = isActivity;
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

    public void setMethod(int method) {
        this.method = method;
    }

    public void setMoneyFree(double moneyFree) {
        this.moneyFree = moneyFree;
    }

    public void setOrderMoney(double orderMoney) {
        this.orderMoney = orderMoney;
    }

    public void setPlanRemarks(String planRemarks) {
        this.planRemarks = planRemarks;
    }

    /**
     * Stores the caller's list reference directly. Later changes the caller makes to that list are
     * visible through this bean and are written by writeToParcel.
     */
    public void setProductList(List<MyOrderGoodsBean> productList) {
        this.productList = productList;
    }

    public void setPromptnessRate(int promptnessRate) {
        this.promptnessRate = promptnessRate;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public void setServiceAttitude(int serviceAttitude) {
        this.serviceAttitude = serviceAttitude;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTimeActual(String timeActual) {
        this.timeActual = timeActual;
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

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public void setUserId(int userId) {
        this.userId = userId;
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
    public void writeToParcel(Parcel dest, int flags) {
        // For an order with id 7 and code "A1", the parcel starts with the int 7 followed by the
        // string "A1", and the constructor's first two reads return them in that order.
        dest.writeInt(this.id);
        dest.writeString(this.code);
        dest.writeInt(this.merchantId);
        dest.writeInt(this.userId);
        dest.writeDouble(this.score);
        dest.writeInt(this.quantity);
        dest.writeDouble(this.exchangeMoney);
        dest.writeDouble(this.moneyFree);
        dest.writeDouble(this.discountedExchangePrice);
        dest.writeDouble(this.expressMoney);
        dest.writeDouble(this.discountedExpressMoney);
        dest.writeString(this.userCode);
        dest.writeInt(this.villageId);
        dest.writeString(this.villageName);
        dest.writeString(this.cancelRemarks);
        dest.writeInt(this.status);
        dest.writeInt(this.method);
        dest.writeString(this.merchantName);
        dest.writeString(this.merchantAddress);
        dest.writeString(this.merchantTel);
        dest.writeString(this.userName);
        dest.writeString(this.userTel);
        dest.writeString(this.address);
        dest.writeString(this.timePlan);
        dest.writeString(this.timePlanPeriod);
        dest.writeString(this.planRemarks);
        dest.writeString(this.createTime);
        dest.writeString(this.exchangeTime);
        dest.writeString(this.handleTime);
        dest.writeString(this.timeActual);
        dest.writeInt(this.evaluateStatus);
        dest.writeInt(this.evaluateStar);
        dest.writeString(this.evaluateComments);
        dest.writeString(this.evaluateHeadImage);
        dest.writeString(this.evaluateUserName);
        dest.writeString(this.isActivity);
        dest.writeString(this.districtName);
        dest.writeDouble(this.deductMoney);
        dest.writeDouble(this.orderMoney);
        dest.writeString(this.type);
        dest.writeString(this.provinceName);
        dest.writeString(this.dispatchName);
        dest.writeString(this.dispatchTel);
        dest.writeString(this.dispatchPhoto);
        dest.writeInt(this.serviceAttitude);
        dest.writeInt(this.promptnessRate);
        dest.writeString(this.remarks);
        dest.writeDouble(this.exchangePriceAfterDiscount);
        // writeTypedList writes the element count, or -1 for a null list, and then each element
        // through its own writeToParcel. The matching read is createTypedArrayList in the
        // constructor and in readFromParcel.
        dest.writeTypedList(this.productList);
        dest.writeInt(this.addressId);
        // groupCode is the last value written, so anything appended after it must also be read
        // last in both reading routines.
        dest.writeString(this.groupCode);
    }

    /**
     * Required by Parcelable; Parcel and Bundle code look up this static field to rebuild the bean
     * on the receiving side.
     */
    public static final Parcelable.Creator<HomeMakingOrderDetailBean> CREATOR = new Parcelable.Creator<HomeMakingOrderDetailBean>() {
        @Override
        public HomeMakingOrderDetailBean createFromParcel(Parcel source) {
            // Delegates to the protected constructor, which with readFromParcel holds all the
            // unflattening logic.
            return new HomeMakingOrderDetailBean(source);
        }

        @Override
        public HomeMakingOrderDetailBean[] newArray(int size) {
            // Returns an array of the requested size with every slot null, for the framework to
            // fill.
            return new HomeMakingOrderDetailBean[size];
        }
    };
}
