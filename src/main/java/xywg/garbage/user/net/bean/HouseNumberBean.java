package xywg.garbage.user.net.bean;

/**
 * A house number (building) of a village, as listed for selection.
 */
public class HouseNumberBean {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
