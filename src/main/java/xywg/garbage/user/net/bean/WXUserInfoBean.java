/*
 * Read-only holder of a WeChat user's openid, nickname, head image URL and unionid, with getters
 * only.
 */
package xywg.garbage.user.net.bean;

/**
 * WeChat user info response; fields are named as WeChat sends them.
 */
public class WXUserInfoBean {
    private String openid;
    private String nickname;
    private String headimgurl;
    private String unionid;

    public String getOpenid() {
        return openid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getUnionid() {
        return unionid;
    }

    /**
     * Joins all four fields into one line; a null field shows as the text null, because string
     * concatenation turns null into that text.
     */
    @Override
    public String toString() {
        return "WXUserInfoBean{" +
                "openid='" + openid + '\'' +
                ", nickname='" + nickname + '\'' +
                ", headimgurl='" + headimgurl + '\'' +
                ", unionid='" + unionid + '\'' +
                '}';
    }
}
