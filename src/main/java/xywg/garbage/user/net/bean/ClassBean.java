package xywg.garbage.user.net.bean;

/**
 * A class of a grade, as listed for selection.
 */
public class ClassBean {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
