package xywg.garbage.user.net.bean;

/**
 * A school, as listed for selection.
 */
public class SchoolBean {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
