package xywg.garbage.user.net.bean;

/**
 * A garbage type offered for a door-to-door visit, built on the client. selected marks the
 * types the user has picked.
 */
public class GarbageTypeBean {
    private String id;
    private String name;
    private boolean selected;

    public GarbageTypeBean() {
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
