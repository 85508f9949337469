/*
 * Carries the full detail of one goods item as plain mutable state: prices, activity window,
 * merchant and contact data, stock and sales counts, photo lists, an evaluation and two spec
 * lists. Each field has a getter and a setter, and no method checks, converts or derives a value,
 * so whatever fills the bean is returned unchanged. Primitive fields read 0 or 0.0 until set,
 * while the boxed Integer and Boolean fields and every String, list and nested bean read null.
 * Nothing is shared between instances and no call order is needed.
 */
package xywg.garbage.user.net.bean;

import java.util.List;

public class GoodsDetailBean {

    /**
     * Primitive ids and counts cannot be null, so an absent value cannot be told apart from a real
     * 0; compare with the boxed id, merchantId and orgId below, which stay null when unset.
     */
    private int activityId;
    private String activityRule;
    /**
     * Activity start and end times, like the validity period fields, are kept as text; nothing
     * here parses or compares them, so any ordering check must happen where they are read.
     */
    private String activityTimeBegin;
    private String activityTimeEnd;
    private String activityType;
    private String address;
    private String businessLicense;
    private int buyNumber;
    private int buyerNumber;
    private String comdType;
    /**
     * count, quantity, buyNumber, buyerNumber and salesVolume are separate ints, and nothing here
     * keeps any link between them.
     */
    private int count;
    private int deliveryMethod;
    private String detailPicUrl;
    /**
     * Boxed so that a missing discount stays null; unboxing it into an int, for example in
     * arithmetic, throws NullPointerException in that case.
     */
    private Integer discount;
    private String endValidityPeriod;
    /**
     * Nested evaluation data; null until set, so callers reach its members only after a null
     * check.
     */
    private EvaluateListBean evaluate;
    /**
     * Money amounts are doubles, so they carry binary rounding error: adding 0.1 and 0.2 gives
     * 0.30000000000000004, so round before showing or comparing totals.
     */
    private double exchangePrice;
    private double expressMoney;
    private double faceValue;
    private Integer id;
    private int infoId;
    private String joinStatus;
    private Integer merchantId;
    private String merchantName;
    private double moneyFree;
    private String name;
    private Integer orgId;
    private String paramPicUrl;
    private int perLimitPurchaseCount;
    private String picUrl;
    private int quantity;
    private String remarks;
    private String rules;
    private int salesVolume;
    private String startValidityPeriod;
    /**
     * Boxed status, null when unset; comparing it with == against another Integer compares
     * references, so use equals or unbox after a null check.
     */
    private Integer status;
    private String tel;
    private String tip;
    private int type;
    private String typeId;
    private String typeName;
    private double unitPrice;
    /**
     * Image URL lists are stored and returned as the same reference, so a caller that changes a
     * returned list changes this bean's list too.
     */
    private List<String> bannarPhotoList;
    private List<String> detailPhotoList;
    private List<String> parameterPhotoList;
    private List<String> qualificationPhotoList;
    private double score;
    /**
     * Boxed, so three states are possible: true, false, and null when never set.
     */
    private Boolean isCollection;//true: 收藏

    /**
     * The properties field is declared after these accessors; in Java a field's position has no
     * effect, it is usable throughout the class.
     */
    public List<GoodsDetailParameterBean> getProperties() {
        return properties;
    }

    public void setProperties(List<GoodsDetailParameterBean> properties) {
        this.properties = properties;
    }

    /**
     * Spec groups for the item; each GoodsDetailParameterBean holds one title with its selectable
     * values and a selected index that starts at -1.
     */
    private List<GoodsDetailParameterBean> properties;

    public List<GoodsAttributeBean> getPropertyList() {
        return propertyList;
    }

    public void setPropertyList(List<GoodsAttributeBean> propertyList) {
        this.propertyList = propertyList;
    }

    /**
     * A second, separately typed attribute list; it is set and read independently of properties,
     * and nothing here keeps the two in step.
     */
    private List<GoodsAttributeBean> propertyList;

    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public String getActivityRule() {
        return activityRule;
    }

    public void setActivityRule(String activityRule) {
        this.activityRule = activityRule;
    }

    public String getActivityTimeBegin() {
        return activityTimeBegin;
    }

    public void setActivityTimeBegin(String activityTimeBegin) {
        this.activityTimeBegin = activityTimeBegin;
    }

    public String getActivityTimeEnd() {
        return activityTimeEnd;
    }

    public void setActivityTimeEnd(String activityTimeEnd) {
        this.activityTimeEnd = activityTimeEnd;
    }

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBusinessLicense() {
        return businessLicense;
    }

    public void setBusinessLicense(String businessLicense) {
        this.businessLicense = businessLicense;
    }

    public int getBuyNumber() {
        return buyNumber;
    }

    public void setBuyNumber(int buyNumber) {
        this.buyNumber = buyNumber;
    }

    public int getBuyerNumber() {
        return buyerNumber;
    }

    public void setBuyerNumber(int buyerNumber) {
        this.buyerNumber = buyerNumber;
    }

    /**
     * The accessor pair for isCollection drops the is prefix; it returns the raw Boolean, so using
     * it directly as an if condition throws NullPointerException when the field was never set.
     */
    public Boolean getCollection() {
        return isCollection;
    }

    public void setCollection(Boolean collection) {
        isCollection = collection;
    }

    public String getComdType() {
        return comdType;
    }

    public void setComdType(String comdType) {
        this.comdType = comdType;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getDeliveryMethod() {
        return deliveryMethod;
    }

    public void setDeliveryMethod(int deliveryMethod) {
        this.deliveryMethod = deliveryMethod;
    }

    public String getDetailPicUrl() {
        return detailPicUrl;
    }

    public void setDetailPicUrl(String detailPicUrl) {
        this.detailPicUrl = detailPicUrl;
    }

    public Integer getDiscount() {
        return discount;
    }

    public void setDiscount(Integer discount) {
        this.discount = discount;
    }

    public String getEndValidityPeriod() {
        return endValidityPeriod;
    }

    public void setEndValidityPeriod(String endValidityPeriod) {
        this.endValidityPeriod = endValidityPeriod;
    }

    public EvaluateListBean getEvaluate() {
        return evaluate;
    }

    public void setEvaluate(EvaluateListBean evaluate) {
        this.evaluate = evaluate;
    }

    public double getExchangePrice() {
        return exchangePrice;
    }

    public void setExchangePrice(double exchangePrice) {
        this.exchangePrice = exchangePrice;
    }

    public double getExpressMoney() {
        return expressMoney;
    }

    public void setExpressMoney(double expressMoney) {
        this.expressMoney = expressMoney;
    }

    public double getFaceValue() {
        return faceValue;
    }

    public void setFaceValue(double faceValue) {
        this.faceValue = faceValue;
    }

    /**
     * Returns the boxed id unchanged, possibly null; callers needing an int must handle that case
     * first.
     */
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public int getInfoId() {
        return infoId;
    }

    public void setInfoId(int infoId) {
        this.infoId = infoId;
    }

    public String getJoinStatus() {
        return joinStatus;
    }

    public void setJoinStatus(String joinStatus) {
        this.joinStatus = joinStatus;
    }

    public Integer getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Integer merchantId) {
        this.merchantId = merchantId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public double getMoneyFree() {
        return moneyFree;
    }

    public void setMoneyFree(double moneyFree) {
        this.moneyFree = moneyFree;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getOrgId() {
        return orgId;
    }

    public void setOrgId(Integer orgId) {
        this.orgId = orgId;
    }

    public String getParamPicUrl() {
        return paramPicUrl;
    }

    public void setParamPicUrl(String paramPicUrl) {
        this.paramPicUrl = paramPicUrl;
    }

    /**
     * Stored as given; no check here ties the per-person limit to quantity, and 0 is also what an
     * unset value reads.
     */
    public int getPerLimitPurchaseCount() {
        return perLimitPurchaseCount;
    }

    public void setPerLimitPurchaseCount(int perLimitPurchaseCount) {
        this.perLimitPurchaseCount = perLimitPurchaseCount;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getRules() {
        return rules;
    }

    public void setRules(String rules) {
        this.rules = rules;
    }

    public int getSalesVolume() {
        return salesVolume;
    }

    public void setSalesVolume(int salesVolume) {
        this.salesVolume = salesVolume;
    }

    public String getStartValidityPeriod() {
        return startValidityPeriod;
    }

    public void setStartValidityPeriod(String startValidityPeriod) {
        this.startValidityPeriod = startValidityPeriod;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }

    public List<String> getBannarPhotoList() {
        return bannarPhotoList;
    }

    public void setBannarPhotoList(List<String> bannarPhotoList) {
        this.bannarPhotoList = bannarPhotoList;
    }

    public List<String> getDetailPhotoList() {
        return detailPhotoList;
    }

    public void setDetailPhotoList(List<String> detailPhotoList) {
        this.detailPhotoList = detailPhotoList;
    }

    public List<String> getParameterPhotoList() {
        return parameterPhotoList;
    }

    public void setParameterPhotoList(List<String> parameterPhotoList) {
        this.parameterPhotoList = parameterPhotoList;
    }

    public List<String> getQualificationPhotoList() {
        return qualificationPhotoList;
    }

    public void setQualificationPhotoList(List<String> qualificationPhotoList) {
        this.qualificationPhotoList = qualificationPhotoList;
    }

    /**
     * Score is a double kept as given; nothing here limits its range.
     */
    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }
}
