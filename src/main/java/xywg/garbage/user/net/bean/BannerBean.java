package xywg.garbage.user.net.bean;

/**
 * A banner entry: path is the image, commodityType picks the target ("0" opens url, the
 * others open a detail screen for commodityId).
 */
public class BannerBean {
    private String path;
    private String url;
    private String commodityType;
    private int commodityId;

    public String getPath() {
        return path;
    }

    public String getUrl() {
        return url;
    }

    public String getCommodityType() {
        return commodityType;
    }

    public int getCommodityId() {
        return commodityId;
    }
}
