package xywg.garbage.user.net.bean;

/**
 * A service model entry: url is the page it opens, typeName the name of its category.
 */
public class ServiceModelBean {
    private String name;
    private String icon;
    private String url;
    private String typeName;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getUrl() {
        return url;
    }

    public String getTypeName() {
        return typeName;
    }
}
