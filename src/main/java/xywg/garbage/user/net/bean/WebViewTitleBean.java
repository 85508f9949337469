package xywg.garbage.user.net.bean;

/**
 * Title bar info sent by the web page through the JS bridge; the colours are hex RGB without
 * the leading "#".
 */
public class WebViewTitleBean {
    private String title;
    private String bgColor;
    private String titleColor;

    public String getTitle() {
        return title;
    }

    public String getBgColor() {
        return bgColor;
    }

    public String getTitleColor() {
        return titleColor;
    }
}
