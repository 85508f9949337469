/*
 * Holds the details of one order, including a list of MyOrderGoodsBean items, as plain fields with
 * getters and setters, and lets Android carry it between components as a Parcelable. A Parcel
 * stores values by position, with no names. writeToParcel and readFromParcel must therefore handle
 * the same fields in the same order and with the same types. CREATOR rebuilds an instance through
 * the protected constructor, which hands straight off to readFromParcel. The nested goods list
 * travels through MyOrderGoodsBean.CREATOR, so the write and read order in that class has to line
 * up as well.
 */
package xywg.garbage.user.net.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A mutable bean with no checks: each setter stores its argument as given. Primitive fields start
 * at zero and reference fields start at null until they are set or read from a parcel.
 */
public class MyOrderDetailBean implements Parcelable {

    /**
     * Declared first but written and read near the end of the parcel, just before provinceName.
     * The order of declarations has no effect on the parcel layout.
     */
    private double exchangePriceAfterDiscount;
    private int id;
    private String code;
    private int merchantId;
    private int userId;
    private double score;
    private int quantity;
    private double exchangeMoney;
    private double moneyFree;
    private double discountedExchangePrice;
    private double expressMoney;
    private double discountedExpressMoney;
    private String userCode;
    private String villageId;
    private String villageName;
    private String cancelRemarks;
    private int status;
    private int method;
    private String merchantName;
    private String merchantAddress;
    private String merchantTel;
    private String userName;
    private String userTel;
    private String address;
    private String timePlan;
    private String timePlanPeriod;
    private String planRemarks;
    private String createTime;
    private String exchangeTime;
    private String handleTime;
    private String timeActual;
    private int evaluateStatus;
    private int evaluateStar;
    private String evaluateComments;
    private String evaluateHeadImage;
    private String evaluateUserName;
    private String isActivity;
    private String districtName;
    private double deductMoney;
    private double orderMoney;
    private String type;
    private String groupCode;
    /**
     * Elements are MyOrderGoodsBean, whose CREATOR is what lets readFromParcel rebuild this list.
     * Stays null until it is set or read.
     */
    private List<MyOrderGoodsBean> productList;
    private String provinceName;

    public double getExchangePriceAfterDiscount() {
        return exchangePriceAfterDiscount;
    }

    public void setExchangePriceAfterDiscount(double exchangePriceAfterDiscount) {
        this.exchangePriceAfterDiscount = exchangePriceAfterDiscount;
    }

    public double getExpressMoney() {
        return expressMoney;
    }

    public void setExpressMoney(double expressMoney) {
        this.expressMoney = expressMoney;
    }

    public double getDiscountedExpressMoney() {
        return discountedExpressMoney;
    }

    public void setDiscountedExpressMoney(double discountedExpressMoney) {
        this.discountedExpressMoney = discountedExpressMoney;
    }

    public String getGroupCode() {
        return groupCode;
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }

    public double getDiscountedExchangePrice() {
        return discountedExchangePrice;
    }

    public void setDiscountedExchangePrice(double discountedExchangePrice) {
        this.discountedExchangePrice = discountedExchangePrice;
    }


    public int getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(int merchantId) {
        this.merchantId = merchantId;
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

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getMerchantAddress() {
        return merchantAddress;
    }

    public void setMerchantAddress(String merchantAddress) {
        this.merchantAddress = merchantAddress;
    }

    public String getMerchantTel() {
        return merchantTel;
    }

    public void setMerchantTel(String merchantTel) {
        this.merchantTel = merchantTel;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getAddress() {
        return address;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public String getTimeActual() {
        return timeActual;
    }

    public void setTimeActual(String timeActual) {
        this.timeActual = timeActual;
    }

    public int getEvaluateStar() {
        return evaluateStar;
    }

    public void setEvaluateStar(int evaluateStar) {
        this.evaluateStar = evaluateStar;
    }

    public String getEvaluateUserName() {
        return evaluateUserName;
    }

    public void setEvaluateUserName(String evaluateUserName) {
        this.evaluateUserName = evaluateUserName;
    }

    public String getIsActivity() {
        return isActivity;
    }

    public void setIsActivity(String isActivity) {
        this.isActivity = isActivity;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public double getDeductMoney() {
        return deductMoney;
    }

    public void setDeductMoney(double deductMoney) {
        this.deductMoney = deductMoney;
    }

    public double getOrderMoney() {
        return orderMoney;
    }

    public void setOrderMoney(double orderMoney) {
        this.orderMoney = orderMoney;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUserTel() {
        return userTel;
    }

    public void setUserTel(String userTel) {
        this.userTel = userTel;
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


    public String getExchangeTime() {
        return exchangeTime;
    }

    public void setExchangeTime(String exchangeTime) {
        this.exchangeTime = exchangeTime;
    }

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

    public int getEvaluateStatus() {
        return evaluateStatus;
    }

    public void setEvaluateStatus(int evaluateStatus) {
        this.evaluateStatus = evaluateStatus;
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


    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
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

    public double getMoneyFree() {
        return moneyFree;
    }

    public void setMoneyFree(double moneyFree) {
        this.moneyFree = moneyFree;
    }

    public double getExchangeMoney() {
        return exchangeMoney;
    }

    public void setExchangeMoney(double exchangeMoney) {
        this.exchangeMoney = exchangeMoney;
    }


    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes items changes this bean's
     * list.
     */
    public List<MyOrderGoodsBean> getProductList() {
        return productList;
    }

    /**
     * Keeps the caller's list reference rather than a copy. Later changes the caller makes to that
     * list show up here and in any later parcel write.
     */
    public void setProductList(List<MyOrderGoodsBean> productList) {
        this.productList = productList;
    }


    /**
     * Needed next to the parcel constructor so that code filling the bean through setters can
     * create an empty instance.
     */
    public MyOrderDetailBean() {
    }

    /**
     * Called by CREATOR.createFromParcel. All field reading lives in readFromParcel so the same
     * logic can also refill an existing instance.
     */
    protected MyOrderDetailBean(Parcel in) {
        readFromParcel(in);
    }


    /**
     * Overwrites every field from the parcel in exactly the order writeToParcel wrote them.
     * Reading with readInt where writeDouble was used, or skipping one value, shifts every later
     * read onto the wrong bytes. For example, swapping the reads of merchantId and userId would
     * silently exchange those two values, because both are ints. The method is public, so calling
     * it on an existing instance replaces all of its previous values, productList included.
     */
    public void readFromParcel(Parcel in) {
        id = in.readInt();
        code = in.readString();
        merchantId = in.readInt();
        userId = in.readInt();
        // Read as a double to match writeDouble. Reading it with readInt would consume only 4 of
        // its 8 bytes and misalign every field after it.
        score = in.readDouble();
        quantity = in.readInt();
        exchangeMoney = in.readDouble();
        moneyFree = in.readDouble();
        discountedExchangePrice = in.readDouble();
        expressMoney = in.readDouble();
        discountedExpressMoney = in.readDouble();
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
        isActivity = in.readString();
        districtName = in.readString();
        deductMoney = in.readDouble();
        orderMoney = in.readDouble();
        type = in.readString();
        groupCode = in.readString();
        exchangePriceAfterDiscount = in.readDouble();
        provinceName = in.readString();
        // Reads the element count and rebuilds each element with MyOrderGoodsBean.CREATOR. If
        // writeToParcel wrote a null list, this yields null rather than an empty list, so callers
        // of getProductList must handle both.
        productList = in.createTypedArrayList(MyOrderGoodsBean.CREATOR);
    }

    /**
     * Returns 0 because none of the fields hold a file descriptor, which is the only content flag
     * describeContents reports.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in a fixed order that readFromParcel mirrors line for line. To add a
     * field, append a write here and a read at the same position there; otherwise every value
     * after the mismatch is read from the wrong place. The flags argument is not passed on to any
     * write.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        // writeString accepts null and readString returns null for it, so null text fields survive
        // the round trip.
        dest.writeString(code);
        dest.writeInt(merchantId);
        dest.writeInt(userId);
        dest.writeDouble(score);
        dest.writeInt(quantity);
        dest.writeDouble(exchangeMoney);
        dest.writeDouble(moneyFree);
        dest.writeDouble(discountedExchangePrice);
        dest.writeDouble(expressMoney);
        dest.writeDouble(discountedExpressMoney);
        dest.writeString(userCode);
        dest.writeString(villageId);
        dest.writeString(villageName);
        dest.writeString(cancelRemarks);
        dest.writeInt(status);
        dest.writeInt(method);
        dest.writeString(merchantName);
        dest.writeString(merchantAddress);
        dest.writeString(merchantTel);
        dest.writeString(userName);
        dest.writeString(userTel);
        dest.writeString(address);
        dest.writeString(timePlan);
        dest.writeString(timePlanPeriod);
        dest.writeString(planRemarks);
        dest.writeString(createTime);
        dest.writeString(exchangeTime);
        dest.writeString(handleTime);
        dest.writeString(timeActual);
        dest.writeInt(evaluateStatus);
        dest.writeInt(evaluateStar);
        dest.writeString(evaluateComments);
        dest.writeString(evaluateHeadImage);
        dest.writeString(evaluateUserName);
        dest.writeString(isActivity);
        dest.writeString(districtName);
        dest.writeDouble(deductMoney);
        dest.writeDouble(orderMoney);
        dest.writeString(type);
        dest.writeString(groupCode);
        dest.writeDouble(exchangePriceAfterDiscount);
        dest.writeString(provinceName);
        // Must stay last, in step with the createTypedArrayList call that ends readFromParcel. A
        // null list is written as a marker that reads back as null.
        dest.writeTypedList(productList);
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild instances, so its
     * name and type must stay as they are. newArray lets the framework allocate typed arrays; for
     * example, size 3 gives three null slots to fill.
     */
    public static final Creator<MyOrderDetailBean> CREATOR = new Creator<MyOrderDetailBean>() {
        @Override
        public MyOrderDetailBean createFromParcel(Parcel in) {
            return new MyOrderDetailBean(in);
        }

        @Override
        public MyOrderDetailBean[] newArray(int size) {
            return new MyOrderDetailBean[size];
        }
    };
}
