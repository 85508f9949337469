/*
 * Carries a list of goods ids and an optional message text as a plain holder. The constructor
 * keeps the caller's list reference as given, and message stays null until setMessage is called.
 */
package xywg.garbage.user.net.bean;

import java.util.List;

public class EventBusBuyGoodsSuccessBean {
    private List<Integer> goodsIdList;

    private String message;

    public EventBusBuyGoodsSuccessBean(List<Integer> goodsIdList) {
        this.goodsIdList = goodsIdList;
    }

    public List<Integer> getGoodsIdList() {
        return goodsIdList;
    }

    public String getMessage() {
        return message;
    }

    public void setGoodsIdList(List<Integer> goodsIdList) {
        this.goodsIdList = goodsIdList;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
