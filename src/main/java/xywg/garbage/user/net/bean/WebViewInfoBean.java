package xywg.garbage.user.net.bean;

/**
 * Page info sent by the web page through the JS bridge: type "0" opens url in a new page.
 */
public class WebViewInfoBean {
    private String type;
    private String url;

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
