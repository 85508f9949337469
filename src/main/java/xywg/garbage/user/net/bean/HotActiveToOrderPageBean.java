/*
 * Holds the data that fills an order page for a single product: merchant details, price and
 * postage figures, and one nested Product with its own item fields. Every value is a String,
 * including ids, prices, quantities and scores. Nothing here parses, formats or totals them, so
 * callers convert as needed.
 */
package xywg.garbage.user.net.bean;

/**
 * Has only the implicit no-arg constructor, so all fields start null, including product.
 * getProduct returns null until setProduct is called.
 */
public class HotActiveToOrderPageBean {

    private String freePostage;
    private String merchantAddress;
    private String merchantId;
    private String merchantName;
    private String method;
    /**
     * needPayPrice, totalPrice, postage and freePostage are independent strings, and the bean does
     * not check that one follows from the others. A caller that adds postage to a total must parse
     * each value with its own null and format handling.
     */
    private String needPayPrice;
    private String postage;
    /**
     * Holds a single Product rather than a list, so this page model covers one product per order.
     */
    private Product product;
    private String totalPrice;
    private String totalScore;

    public String getFreePostage() {
        return freePostage;
    }

    public void setFreePostage(String freePostage) {
        this.freePostage = freePostage;
    }

    public String getMerchantAddress() {
        return merchantAddress;
    }

    public void setMerchantAddress(String merchantAddress) {
        this.merchantAddress = merchantAddress;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getNeedPayPrice() {
        return needPayPrice;
    }

    public void setNeedPayPrice(String needPayPrice) {
        this.needPayPrice = needPayPrice;
    }

    public String getPostage() {
        return postage;
    }

    public void setPostage(String postage) {
        this.postage = postage;
    }

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(String totalScore) {
        this.totalScore = totalScore;
    }

    /**
     * Declared as a non-static inner class, so each Product keeps a hidden reference to its
     * enclosing HotActiveToOrderPageBean. It can only be created from an existing instance, for
     * example with outer.new Product().
     */
    public class Product {

        private String commodityId;
        private String commodityName;
        private String discount;
        private String discountedExchangePrice;
        private String exchangeMoney;
        private String picUrl;
        private String propertyId;
        private String propertyName;
        /**
         * quantity and stock are strings, so comparing them as text gives wrong results; for
         * example, "10" sorts before "9". Parse them before checking stock against quantity.
         */
        private String quantity;
        private String score;
        private String stock;
        /**
         * unitPrice, discount, discountedExchangePrice and exchangeMoney are kept side by side; no
         * method here applies the discount or derives one price from another.
         */
        private String unitPrice;

        public String getCommodityId() {
            return commodityId;
        }

        public void setCommodityId(String commodityId) {
            this.commodityId = commodityId;
        }

        public String getCommodityName() {
            return commodityName;
        }

        public void setCommodityName(String commodityName) {
            this.commodityName = commodityName;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public String getDiscountedExchangePrice() {
            return discountedExchangePrice;
        }

        public void setDiscountedExchangePrice(String discountedExchangePrice) {
            this.discountedExchangePrice = discountedExchangePrice;
        }

        public String getExchangeMoney() {
            return exchangeMoney;
        }

        public void setExchangeMoney(String exchangeMoney) {
            this.exchangeMoney = exchangeMoney;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getPropertyId() {
            return propertyId;
        }

        public void setPropertyId(String propertyId) {
            this.propertyId = propertyId;
        }

        public String getPropertyName() {
            return propertyName;
        }

        public void setPropertyName(String propertyName) {
            this.propertyName = propertyName;
        }

        public String getQuantity() {
            return quantity;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getStock() {
            return stock;
        }

        public void setStock(String stock) {
            this.stock = stock;
        }

        public String getUnitPrice() {
            return unitPrice;
        }

        public void setUnitPrice(String unitPrice) {
            this.unitPrice = unitPrice;
        }
    }
}
