package xywg.garbage.user.net.bean;

import java.util.List;

/**
 * A node of the region tree (province, city, district, street); children is null or empty
 * at the leaves.
 */
public class CityBean {
    private int id;
    private String name;
    private List<CityBean> children;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<CityBean> getChildren() {
        return children;
    }
}
