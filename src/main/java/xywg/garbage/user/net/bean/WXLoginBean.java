/*
 * Carries login profile data: a head image, a display name, the openIdApp and unionId identifiers
 * and an isApp integer, each held as a plain field with a getter and setter.
 */
package xywg.garbage.user.net.bean;

public class WXLoginBean {

    private String headImage;
    /**
     * isApp is an int, so it reads 0 until set, while the identifier strings stay null.
     */
    private int isApp;
    private String name;
    private String openIdApp;
    private String unionId;

    public String getHeadImage() {
        return headImage;
    }

    public int getIsApp() {
        return isApp;
    }

    public String getName() {
        return name;
    }

    public String getOpenIdApp() {
        return openIdApp;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public void setIsApp(int isApp) {
        this.isApp = isApp;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpenIdApp(String openIdApp) {
        this.openIdApp = openIdApp;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }
}
