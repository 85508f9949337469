/*
 * Holds one order's merchant, user, price, scheduling, evaluation, commodity and refund values as
 * plain fields with getters and setters, and moves them across Android Parcel boundaries.
 * writeToParcel emits every field in one fixed sequence, and both the Parcel constructor used by
 * CREATOR and readFromParcel consume that exact sequence, because a Parcel carries no field names
 * and position is the only key. The nested product list is written and rebuilt through
 * CouponCodeBean's own CREATOR, so that class's layout is part of this one too. Accessors do no
 * checking or copying; the list getter and setter pass the same List reference through.
 */
package xywg.garbage.user.net.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 兑换券订单详情实体类
 */

public class MyCouponOrderDetailBean implements Parcelable {

    /**
     * The order in which fields are declared here is not the parcel order. For example,
     * merchantTel is declared before merchantAddress but written after it, so the parcel methods,
     * not this list, define the layout.
     */
    private int id;
    private String code;
    private int merchantId;
    private String merchantName;
    private String merchantTel;
    private String merchantAddress;

    private int userId;
    private String userName;
    private String userTel;
    /**
     * Money and score amounts are doubles, so they round-trip through the parcel bit for bit, but
     * any arithmetic on them carries binary rounding: 0.1 + 0.2 yields 0.30000000000000004.
     */
    private double score;
    private int quantity;
    private double exchangeMoney;
    private double deductMoney;
    private double orderMoney;
    private double moneyFree;
    private double unitPrice;
    private double discountedExchangePrice;
    private double expressMoney;
    private double discountedExpressMoney;

    private int propertyId;
    private String userCode;
    /**
     * villageId is a String while merchantId, userId and propertyId are ints, so it goes through
     * readString and writeString and can be null after a round trip.
     */
    private String villageId;
    private String villageName;
    /**
     * method and status are plain ints with no range check in this class. Any value, including 0
     * when never set, is stored and parcelled unchanged.
     */
    private int method;
    private String address;
    private int status;
    private String timePlan;
    private String timePlanPeriod;
    private String planRemarks;
    private String createTime;
    private String exchangeTime;
    private String timeActual;
    private int evaluateStatus;
    private int evaluateStar;
    private String evaluateComments;
    private String evaluateHeadImage;
    private String evaluateUserName;
    private String commodityName;
    private int commodityId;
    private String picUrl;
    /**
     * type is read and written after the product list, not next to the commodity fields it is
     * declared with, so its position in the parcel follows writeToParcel.
     */
    private String type;
    private String couponCode;
    private double commodityScore;
    private double commodityFaceValue;
    private double commodityExchangeMoney;
    private double commodityDiscountedExchangePrice;
    private double commodityUnitPrice;
    private String startValidityPeriod;
    private String endValidityPeriod;
    private String commodityRules;
    private String commodityRemarks;
    /**
     * These two limits are Integer rather than int so that an absent limit can stay null. They go
     * through writeValue and readValue, which keep null where writeInt and readInt could not.
     */
    private Integer perLimitPurchaseCount;
    private Integer dayLimitPurchaseCount;

    /**
     * handleTime and cancelRemarks are declared with the refund fields, but they are parcelled
     * earlier: cancelRemarks comes after villageName, and handleTime comes after exchangeTime.
     */
    private String handleTime;
    private String cancelRemarks;
    private double refundMoney;
    private double refundScore;
    private double exchangePriceAfterDiscount;
    /**
     * The list is held by reference. setProductList does not copy, so later changes the caller
     * makes to the passed list show up here.
     */
    private List<CouponCodeBean> productList;

    /**
     * Leaves every reference field null and every numeric field 0 until setters or a parcel fill
     * them.
     */
    public MyCouponOrderDetailBean(){}

    public String getHandleTime() {
        return handleTime;
    }

    public void setHandleTime(String handleTime) {
        this.handleTime = handleTime;
    }

    public String getCancelRemarks() {
        return cancelRemarks;
    }

    public void setCancelRemarks(String cancelRemarks) {
        this.cancelRemarks = cancelRemarks;
    }

    public double getRefundMoney() {
        return refundMoney;
    }

    public void setRefundMoney(double refundMoney) {
        this.refundMoney = refundMoney;
    }

    public double getRefundScore() {
        return refundScore;
    }

    public void setRefundScore(double refundScore) {
        this.refundScore = refundScore;
    }

    public double getExchangePriceAfterDiscount() {
        return exchangePriceAfterDiscount;
    }

    public void setExchangePriceAfterDiscount(double exchangePriceAfterDiscount) {
        this.exchangePriceAfterDiscount = exchangePriceAfterDiscount;
    }

    public List<CouponCodeBean> getProductList() {
        // Returns the stored list itself, which may be null if it was never set or was parcelled
        // as null.
        return productList;
    }

    public void setProductList(List<CouponCodeBean> productList) {
        this.productList = productList;
    }

    public double getDiscountedExpressMoney() {
        return discountedExpressMoney;
    }

    public void setDiscountedExpressMoney(double discountedExpressMoney) {
        this.discountedExpressMoney = discountedExpressMoney;
    }

    public double getOrderMoney() {
        return orderMoney;
    }

    public void setOrderMoney(double orderMoney) {
        this.orderMoney = orderMoney;
    }

    public double getDeductMoney() {
        return deductMoney;
    }

    public void setDeductMoney(double deductMoney) {
        this.deductMoney = deductMoney;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(int merchantId) {
        this.merchantId = merchantId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public double getExchangeMoney() {
        return exchangeMoney;
    }

    public void setExchangeMoney(double exchangeMoney) {
        this.exchangeMoney = exchangeMoney;
    }

    public double getMoneyFree() {
        return moneyFree;
    }

    public void setMoneyFree(double moneyFree) {
        this.moneyFree = moneyFree;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }

    public double getDiscountedExchangePrice() {
        return discountedExchangePrice;
    }

    public void setDiscountedExchangePrice(double discountedExchangePrice) {
        this.discountedExchangePrice = discountedExchangePrice;
    }

    public double getExpressMoney() {
        return expressMoney;
    }

    public void setExpressMoney(double expressMoney) {
        this.expressMoney = expressMoney;
    }

    public int getPropertyId() {
        return propertyId;
    }

    public void setPropertyId(int propertyId) {
        this.propertyId = propertyId;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getVillageId() {
        return villageId;
    }

    public void setVillageId(String villageId) {
        this.villageId = villageId;
    }

    public String getVillageName() {
        return villageName;
    }

    public void setVillageName(String villageName) {
        this.villageName = villageName;
    }

    public int getMethod() {
        return method;
    }

    public void setMethod(int method) {
        this.method = method;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTimePlan() {
        return timePlan;
    }

    public void setTimePlan(String timePlan) {
        this.timePlan = timePlan;
    }

    public String getTimePlanPeriod() {
        return timePlanPeriod;
    }

    public void setTimePlanPeriod(String timePlanPeriod) {
        this.timePlanPeriod = timePlanPeriod;
    }

    public String getPlanRemarks() {
        return planRemarks;
    }

    public void setPlanRemarks(String planRemarks) {
        this.planRemarks = planRemarks;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getExchangeTime() {
        return exchangeTime;
    }

    public void setExchangeTime(String exchangeTime) {
        this.exchangeTime = exchangeTime;
    }

    public String getTimeActual() {
        return timeActual;
    }

    public void setTimeActual(String timeActual) {
        this.timeActual = timeActual;
    }

    public int getEvaluateStatus() {
        return evaluateStatus;
    }

    public void setEvaluateStatus(int evaluateStatus) {
        this.evaluateStatus = evaluateStatus;
    }

    public int getEvaluateStar() {
        return evaluateStar;
    }

    public void setEvaluateStar(int evaluateStar) {
        this.evaluateStar = evaluateStar;
    }

    public String getEvaluateComments() {
        return evaluateComments;
    }

    public void setEvaluateComments(String evaluateComments) {
        this.evaluateComments = evaluateComments;
    }

    public String getEvaluateHeadImage() {
        return evaluateHeadImage;
    }

    public void setEvaluateHeadImage(String evaluateHeadImage) {
        this.evaluateHeadImage = evaluateHeadImage;
    }

    public String getEvaluateUserName() {
        return evaluateUserName;
    }

    public void setEvaluateUserName(String evaluateUserName) {
        this.evaluateUserName = evaluateUserName;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }

    public int getCommodityId() {
        return commodityId;
    }

    public void setCommodityId(int commodityId) {
        this.commodityId = commodityId;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public double getCommodityScore() {
        return commodityScore;
    }

    public void setCommodityScore(double commodityScore) {
        this.commodityScore = commodityScore;
    }

    public double getCommodityFaceValue() {
        return commodityFaceValue;
    }

    public void setCommodityFaceValue(double commodityFaceValue) {
        this.commodityFaceValue = commodityFaceValue;
    }

    public double getCommodityExchangeMoney() {
        return commodityExchangeMoney;
    }

    public void setCommodityExchangeMoney(double commodityExchangeMoney) {
        this.commodityExchangeMoney = commodityExchangeMoney;
    }

    public double getCommodityDiscountedExchangePrice() {
        return commodityDiscountedExchangePrice;
    }

    public void setCommodityDiscountedExchangePrice(double commodityDiscountedExchangePrice) {
        this.commodityDiscountedExchangePrice = commodityDiscountedExchangePrice;
    }

    public double getCommodityUnitPrice() {
        return commodityUnitPrice;
    }

    public void setCommodityUnitPrice(double commodityUnitPrice) {
        this.commodityUnitPrice = commodityUnitPrice;
    }

    public String getStartValidityPeriod() {
        return startValidityPeriod;
    }

    public void setStartValidityPeriod(String startValidityPeriod) {
        this.startValidityPeriod = startValidityPeriod;
    }

    public String getEndValidityPeriod() {
        return endValidityPeriod;
    }

    public void setEndValidityPeriod(String endValidityPeriod) {
        this.endValidityPeriod = endValidityPeriod;
    }

    public String getCommodityRules() {
        return commodityRules;
    }

    public void setCommodityRules(String commodityRules) {
        this.commodityRules = commodityRules;
    }

    public String getCommodityRemarks() {
        return commodityRemarks;
    }

    public void setCommodityRemarks(String commodityRemarks) {
        this.commodityRemarks = commodityRemarks;
    }

    public Integer getPerLimitPurchaseCount() {
        // May return null. Assigning the result to an int unboxes it and throws
        // NullPointerException when no limit was stored.
        return perLimitPurchaseCount;
    }

    public void setPerLimitPurchaseCount(Integer perLimitPurchaseCount) {
        this.perLimitPurchaseCount = perLimitPurchaseCount;
    }

    public Integer getDayLimitPurchaseCount() {
        return dayLimitPurchaseCount;
    }

    public void setDayLimitPurchaseCount(Integer dayLimitPurchaseCount) {
        this.dayLimitPurchaseCount = dayLimitPurchaseCount;
    }

    public String getMerchantTel() {
        return merchantTel;
    }

    public void setMerchantTel(String merchantTel) {
        this.merchantTel = merchantTel;
    }

    public String getMerchantAddress() {
        return merchantAddress;
    }

    public void setMerchantAddress(String merchantAddress) {
        this.merchantAddress = merchantAddress;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserTel() {
        return userTel;
    }

    public void setUserTel(String userTel) {
        this.userTel = userTel;
    }

    /**
     * Refills this existing instance rather than creating a new one. The parcel must be positioned
     * at the start of data produced by writeToParcel. If the sequences drift apart, later reads
     * take bytes meant for other fields: an extra int written after id would be consumed by the
     * readString for code.
     */
    public void readFromParcel(Parcel in) {
        // Reads follow writeToParcel field for field. This means id, code, merchantId and userId
        // first, then the price doubles, then the long string block.
        id = in.readInt();
        code = in.readString();
        merchantId = in.readInt();
        userId = in.readInt();
        score = in.readDouble();
        quantity = in.readInt();
        exchangeMoney = in.readDouble();
        moneyFree = in.readDouble();
        unitPrice = in.readDouble();
        discountedExchangePrice = in.readDouble();
        expressMoney = in.readDouble();
        propertyId = in.readInt();
        userCode = in.readString();
        villageId = in.readString();
        villageName = in.readString();
        // cancelRemarks sits between villageName and status in the stream. Moving it here alone
        // would misalign the following status and method ints.
        cancelRemarks = in.readString();
        status = in.readInt();
        method = in.readInt();
        merchantName = in.readString();
        merchantAddress = in.readString();
        merchantTel = in.readString();
        userName = in.readString();
        userTel = in.readString();
        address = in.readString();
        timePlan = in.readString();
        timePlanPeriod = in.readString();
        planRemarks = in.readString();
        createTime = in.readString();
        exchangeTime = in.readString();
        handleTime = in.readString();
        timeActual = in.readString();
        evaluateStatus = in.readInt();
        evaluateStar = in.readInt();
        evaluateComments = in.readString();
        evaluateHeadImage = in.readString();
        evaluateUserName = in.readString();
        commodityId = in.readInt();
        commodityName = in.readString();
        picUrl = in.readString();
        couponCode = in.readString();
        commodityScore = in.readDouble();
        commodityFaceValue = in.readDouble();
        commodityExchangeMoney = in.readDouble();
        commodityDiscountedExchangePrice = in.readDouble();
        commodityUnitPrice = in.readDouble();
        startValidityPeriod = in.readString();
        endValidityPeriod = in.readString();
        commodityRules = in.readString();
        commodityRemarks = in.readString();
        // readValue returns the boxed Integer, or null if writeValue wrote null; the class loader
        // argument is used to resolve the type tag.
        perLimitPurchaseCount = (Integer) in.readValue(Integer.class.getClassLoader());
        dayLimitPurchaseCount = (Integer) in.readValue(Integer.class.getClassLoader());
        // Builds a fresh ArrayList by calling CouponCodeBean.CREATOR once for each element. When
        // writeTypedList wrote a null list, this returns null, not an empty list.
        productList = in.createTypedArrayList(CouponCodeBean.CREATOR);
        // These fields come after the list. New fields are safest appended at the very end,
        // in the same spot in all three places.
        deductMoney = in.readDouble();
        orderMoney = in.readDouble();
        discountedExpressMoney = in.readDouble();
        type = in.readString();
        refundMoney = in.readDouble();
        refundScore = in.readDouble();
        exchangePriceAfterDiscount = in.readDouble();
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances. createFromParcel delegates
     * to the protected constructor, so it reads the same sequence as readFromParcel.
     */
    public static final Creator<MyCouponOrderDetailBean> CREATOR = new Creator<MyCouponOrderDetailBean>() {
        @Override
        public MyCouponOrderDetailBean createFromParcel(Parcel in) {
            return new MyCouponOrderDetailBean(in);
        }

        @Override
        public MyCouponOrderDetailBean[] newArray(int size) {
            // Only allocates the array, and every slot starts as null.
            return new MyCouponOrderDetailBean[size];
        }
    };

    /**
     * Builds a new object from the same field sequence as readFromParcel. Any added, removed or
     * reordered field must be changed here, in readFromParcel and in writeToParcel together.
     */
    protected MyCouponOrderDetailBean(Parcel in) {
        id = in.readInt();
        code = in.readString();
        merchantId = in.readInt();
        userId = in.readInt();
        score = in.readDouble();
        quantity = in.readInt();
        exchangeMoney = in.readDouble();
        moneyFree = in.readDouble();
        unitPrice = in.readDouble();
        discountedExchangePrice = in.readDouble();
        expressMoney = in.readDouble();
        propertyId = in.readInt();
        userCode = in.readString();
        villageId = in.readString();
        villageName = in.readString();
        cancelRemarks = in.readString();
        status = in.readInt();
        method = in.readInt();
        merchantName = in.readString();
        merchantAddress = in.readString();
        merchantTel = in.readString();
        userName = in.readString();
        userTel = in.readString();
        address = in.readString();
        timePlan = in.readString();
        timePlanPeriod = in.readString();
        planRemarks = in.readString();
        createTime = in.readString();
        exchangeTime = in.readString();
        handleTime = in.readString();
        timeActual = in.readString();
        evaluateStatus = in.readInt();
        evaluateStar = in.readInt();
        evaluateComments = in.readString();
        evaluateHeadImage = in.readString();
        evaluateUserName = in.readString();
        commodityId = in.readInt();
        commodityName = in.readString();
        picUrl = in.readString();
        couponCode = in.readString();
        commodityScore = in.readDouble();
        commodityFaceValue = in.readDouble();
        commodityExchangeMoney = in.readDouble();
        commodityDiscountedExchangePrice = in.readDouble();
        commodityUnitPrice = in.readDouble();
        startValidityPeriod = in.readString();
        endValidityPeriod = in.readString();
        commodityRules = in.readString();
        commodityRemarks = in.readString();
        perLimitPurchaseCount = (Integer) in.readValue(Integer.class.getClassLoader());
        dayLimitPurchaseCount = (Integer) in.readValue(Integer.class.getClassLoader());
        // The seven values after this line are read only once the whole list has been consumed.
        // That works because writeTypedList stores the element count up front.
        productList = in.createTypedArrayList(CouponCodeBean.CREATOR);
        deductMoney = in.readDouble();
        orderMoney = in.readDouble();
        discountedExpressMoney = in.readDouble();
        type = in.readString();
        refundMoney = in.readDouble();
        refundScore = in.readDouble();
        exchangePriceAfterDiscount = in.readDouble();
    }

    @Override
    public int describeContents() {
        // Returns 0, so no file-descriptor flag is reported for this object's parcel contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This write order is the layout that both readers depend on. For example, a parcel starts
        // with an int id, then a string code, then the ints merchantId and userId.
        parcel.writeInt(id);
        parcel.writeString(code);
        parcel.writeInt(merchantId);
        parcel.writeInt(userId);
        parcel.writeDouble(score);
        parcel.writeInt(quantity);
        parcel.writeDouble(exchangeMoney);
        parcel.writeDouble(moneyFree);
        parcel.writeDouble(unitPrice);
        parcel.writeDouble(discountedExchangePrice);
        parcel.writeDouble(expressMoney);
        parcel.writeInt(propertyId);
        parcel.writeString(userCode);
        parcel.writeString(villageId);
        parcel.writeString(villageName);
        // cancelRemarks is written here, ahead of status and method, to match where the readers
        // expect it.
        parcel.writeString(cancelRemarks);
        parcel.writeInt(status);
        parcel.writeInt(method);
        parcel.writeString(merchantName);
        parcel.writeString(merchantAddress);
        parcel.writeString(merchantTel);
        parcel.writeString(userName);
        parcel.writeString(userTel);
        parcel.writeString(address);
        parcel.writeString(timePlan);
        parcel.writeString(timePlanPeriod);
        parcel.writeString(planRemarks);
        parcel.writeString(createTime);
        parcel.writeString(exchangeTime);
        parcel.writeString(handleTime);
        parcel.writeString(timeActual);
        parcel.writeInt(evaluateStatus);
        parcel.writeInt(evaluateStar);
        parcel.writeString(evaluateComments);
        parcel.writeString(evaluateHeadImage);
        parcel.writeString(evaluateUserName);
        parcel.writeInt(commodityId);
        parcel.writeString(commodityName);
        parcel.writeString(picUrl);
        parcel.writeString(couponCode);
        parcel.writeDouble(commodityScore);
        parcel.writeDouble(commodityFaceValue);
        parcel.writeDouble(commodityExchangeMoney);
        parcel.writeDouble(commodityDiscountedExchangePrice);
        parcel.writeDouble(commodityUnitPrice);
        parcel.writeString(startValidityPeriod);
        parcel.writeString(endValidityPeriod);
        parcel.writeString(commodityRules);
        parcel.writeString(commodityRemarks);
        // writeValue stores a type tag before the number, or a null tag by itself. This lets
        // readValue restore either an Integer or null.
        parcel.writeValue(perLimitPurchaseCount);
        parcel.writeValue(dayLimitPurchaseCount);
        // writeTypedList writes the element count followed by each CouponCodeBean's own
        // writeToParcel output, or -1 for a null list.
        parcel.writeTypedList(productList);
        // These trailing values must stay after the list in all three sequences, since the readers
        // reach them only after rebuilding every list element.
        parcel.writeDouble(deductMoney);
        parcel.writeDouble(orderMoney);
        parcel.writeDouble(discountedExpressMoney);
        parcel.writeString(type);
        parcel.writeDouble(refundMoney);
        parcel.writeDouble(refundScore);
        parcel.writeDouble(exchangePriceAfterDiscount);
    }
}
