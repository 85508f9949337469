package xywg.garbage.user.net.bean;

import java.util.List;

/**
 * A phone brand with its models (children); selected marks the brand picked on the screen
 * and is set on the client.
 */
public class PhoneRecyclePropertysBean {
    private String name;
    private boolean selected;
    private List<Children> children;

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public List<Children> getChildren() {
        return children;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * A model of the brand.
     */
    public static class Children {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
