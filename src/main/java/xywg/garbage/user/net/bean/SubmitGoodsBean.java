/*
 * Holds one goods line of a submission as three ints, with a toString that prints them. For
 * example, commodityId 5, propertyId 2 and quantity 3 print as SubmitGoodsBean{commodityId=5,
 * propertyId=2, quantity=3}.
 */
package xywg.garbage.user.net.bean;

public class SubmitGoodsBean {
    private int commodityId;
    private int propertyId;
    /**
     * Defaults to 0 when it is not set.
     */
    private int quantity;

    public int getCommodityId() {
        return commodityId;
    }

    public int getPropertyId() {
        return propertyId;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setCommodityId(int commodityId) {
        this.commodityId = commodityId;
    }

    public void setPropertyId(int propertyId) {
        this.propertyId = propertyId;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    @Override
    public String toString() {
        return "SubmitGoodsBean{" +
                "commodityId=" + commodityId +
                ", propertyId=" + propertyId +
                ", quantity=" + quantity +
                '}';
    }
}
