/*
 * Holds one goods or order row as a plain data object: counts, ids, names, prices, score, status
 * and timestamps, each with a getter and setter. It has no logic, no validation and no Parcelable
 * support. Numeric fields default to 0 and Strings to null until set.
 */
package xywg.garbage.user.net.bean;

public class GoodsBean {
    /**
     * buyNumber and buyerNumber are separate ints with near-identical names. Each has its own
     * getter and setter, so check the spelling when wiring them.
     */
    private int buyNumber;
    private int buyerNumber;
    private int comdType;
    /**
     * commodityId is separate from id, and each is set independently.
     */
    private int commodityId;
    /**
     * commodityName and name are independent fields. Reading one never falls back to the other.
     */
    private String commodityName;
    /**
     * createTime is stored as raw text and never parsed here.
     */
    private String createTime;
    /**
     * Prices and score are doubles, so amounts carry binary rounding. Compare them with a
     * tolerance rather than exact equality.
     */
    private double exchangePrice;
    private int id;
    private String merchantName;
    private String name;
    private String picUrl;
    private double score;
    /**
     * status is kept as a bare int with no defined set of values here, so any number is accepted.
     */
    private int status;
    private String typeName;
    private double unitPrice;
    private int userId;
    /**
     * quantity is stored separately from buyNumber, and nothing keeps the two in step.
     */
    private int quantity;

    public int getBuyNumber() {
        return buyNumber;
    }

    public int getBuyerNumber() {
        return buyerNumber;
    }

    public int getComdType() {
        return comdType;
    }

    public int getCommodityId() {
        return commodityId;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public double getExchangePrice() {
        return exchangePrice;
    }

    public int getId() {
        return id;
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

    public double getScore() {
        return score;
    }

    public int getStatus() {
        return status;
    }

    public String getTypeName() {
        return typeName;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public int getUserId() {
        return userId;
    }

    public void setBuyNumber(int buyNumber) {
        this.buyNumber = buyNumber;
    }

    public void setBuyerNumber(int buyerNumber) {
        this.buyerNumber = buyerNumber;
    }

    public void setComdType(int comdType) {
        this.comdType = comdType;
    }

    public void setCommodityId(int commodityId) {
        this.commodityId = commodityId;
    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setExchangePrice(double exchangePrice) {
        this.exchangePrice = exchangePrice;
    }

    public void setId(int id) {
        this.id = id;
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

    public void setScore(double score) {
        this.score = score;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
