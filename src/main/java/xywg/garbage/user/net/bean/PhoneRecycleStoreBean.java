package xywg.garbage.user.net.bean;

/**
 * A store that takes in phones for recycling.
 */
public class PhoneRecycleStoreBean {
    private int id;
    private String name;
    private String address;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }
}
