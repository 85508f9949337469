/*
 * Read-only message record with no setters; fields are filled reflectively or stay null or 0.
 */
package xywg.garbage.user.net.bean;

/**
 * A system message.
 */
public class MessageBean {
    private int id;
    private String title;
    private String content;
    /**
     * time and createTime are separate Strings; nothing here derives one from the other.
     */
    private String time;
    private String createTime;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public String getCreateTime() {
        return createTime;
    }
}
