/*
 * Carries a message plus an optional list of SaveStoreBean. The constructor sets only the message,
 * so getList returns null until setList is called.
 */
package xywg.garbage.user.net.bean;

import java.util.List;

public class EventBusRefreshShoppingCartBean {
    private String message;
    private List<SaveStoreBean> list;

    public EventBusRefreshShoppingCartBean(String message) {
        this.message = message;
    }

    public List<SaveStoreBean> getList() {
        return list;
    }

    public String getMessage() {
        return message;
    }

    public void setList(List<SaveStoreBean> list) {
        this.list = list;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
