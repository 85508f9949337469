/*
 * Describes one purchasable variant of a goods item: stock and count, three prices held as
 * doubles, image, size, color and specs texts. It also holds a free list of parameter strings.
 * getParameter selects one of the three texts by key, and toString prints every field for logging.
 */
package xywg.garbage.user.net.bean;

import java.util.List;

public class GoodsAttributeBean {

    private int id;
    private int quantity;
    /**
     * Prices and score are doubles, so values such as 0.1 + 0.2 print as 0.30000000000000004
     * rather than exact amounts.
     */
    private double unitPrice;
    private double exchangePrice;
    private double exchangeScore;
    private int merchantCommodityId;
    private int count;
    private String picUrl;
    private String size;
    private String color;
    private String specs;
    /**
     * Stored as given and never consulted by getParameter. Any matching of these strings to keys
     * happens outside this class.
     */
    private List<String> parameterList;

    public String getColor() {
        return color;
    }

    public int getCount() {
        return count;
    }

    public double getExchangePrice() {
        return exchangePrice;
    }

    public double getExchangeScore() {
        return exchangeScore;
    }

    public int getId() {
        return id;
    }

    public int getMerchantCommodityId() {
        return merchantCommodityId;
    }

    /**
     * Returns size for "size" and color for "color". Any other key falls through to specs,
     * including null or unexpected text, so getParameter("weight") returns specs. Calling equals
     * on the literal avoids a NullPointerException when key is null.
     */
    public String getParameter(String key) {
        if ("size".equals(key)) {
            return size;
        }
        if ("color".equals(key)) {
            return color;
        }
        return specs;
    }

    public List<String> getParameterList() {
        return parameterList;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getSize() {
        return size;
    }

    public String getSpecs() {
        return specs;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setExchangePrice(double exchangePrice) {
        this.exchangePrice = exchangePrice;
    }

    public void setExchangeScore(double exchangeScore) {
        this.exchangeScore = exchangeScore;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMerchantCommodityId(int merchantCommodityId) {
        this.merchantCommodityId = merchantCommodityId;
    }

    public void setParameterList(List<String> parameterList) {
        this.parameterList = parameterList;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setSpecs(String specs) {
        this.specs = specs;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }

    @Override
    public String toString() {
        // Single-quotes the String fields, so a null color prints as color='null'. Doubles use
        // Java's default formatting, for example unitPrice=12.5.
        return "GoodsAttributeBean{" +
                "id=" + id +
                ", quantity=" + quantity +
                ", unitPrice=" + unitPrice +
                ", exchangePrice=" + exchangePrice +
                ", exchangeScore=" + exchangeScore +
                ", merchantCommodityId=" + merchantCommodityId +
                ", count=" + count +
                ", picUrl='" + picUrl + '\'' +
                ", size='" + size + '\'' +
                ", color='" + color + '\'' +
                ", specs='" + specs + '\'' +
                ", parameterList=" + parameterList +
                '}';
    }
}
