/*
 * Read-only category record; with no setters, its values can only arrive by reflective filling.
 */
package xywg.garbage.user.net.bean;

/**
 * A goods category; sort orders the categories.
 */
public class GoodsTypeBean {
    private int id;
    private String name;
    private String icon;
    /**
     * Returned raw by getSort; no ordering happens in this class.
     */
    private int sort;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public int getSort() {
        return sort;
    }
}
