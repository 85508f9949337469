package xywg.garbage.user.net.bean;

/**
 * A building of a village, as listed for selection.
 */
public class BuildingBean {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
