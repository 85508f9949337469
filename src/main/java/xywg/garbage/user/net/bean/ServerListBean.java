package xywg.garbage.user.net.bean;

/**
 * A service entry of the service page.
 */
public class ServerListBean {
    private String name;
    private String icon;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }
}
