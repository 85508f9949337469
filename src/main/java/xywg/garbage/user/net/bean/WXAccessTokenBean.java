package xywg.garbage.user.net.bean;

/**
 * WeChat OAuth access token response; fields are named as WeChat sends them.
 */
public class WXAccessTokenBean {
    private String access_token;
    private String openid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }

    @Override
    public String toString() {
        return "WXAccessTokenBean{" +
                "access_token='" + access_token + '\'' +
                ", openid='" + openid + '\'' +
                '}';
    }
}
