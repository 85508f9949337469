/*
 * Groups a merchant id with a list of SubmitGoodsBean lines. toString prints the id and then the
 * list, where each line prints its own three values.
 */
package xywg.garbage.user.net.bean;

import java.util.List;

public class SubmitStoreBean {
    private int merchantId;
    private List<SubmitGoodsBean> productList;

    public int getMerchantId() {
        return merchantId;
    }

    public List<SubmitGoodsBean> getProductList() {
        return productList;
    }

    public void setMerchantId(int merchantId) {
        this.merchantId = merchantId;
    }

    public void setProductList(List<SubmitGoodsBean> productList) {
        this.productList = productList;
    }

    @Override
    public String toString() {
        return "SubmitStoreBean{" +
                "merchantId=" + merchantId +
                ", productList=" + productList +
                '}';
    }
}
