/*
 * Read-only record: with no setters or constructor, its four text fields can only be filled
 * reflectively and otherwise stay null.
 */
package xywg.garbage.user.net.bean;

/**
 * A comment under a news post.
 */
public class CommentBean {
    private String fromName;
    private String headImage;
    private String content;
    /**
     * Kept as a String; nothing here parses it into a date.
     */
    private String createTime;

    public String getFromName() {
        return fromName;
    }

    public String getHeadImage() {
        return headImage;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }
}
