/*
 * Read-only holder of one store's name, address and phone, with getters and no setters.
 */
package xywg.garbage.user.net.bean;

/**
 * A store of a merchant.
 */
public class StoreBean {
    private String name;
    private String address;
    private String tel;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getTel() {
        return tel;
    }
}
