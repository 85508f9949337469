package xywg.garbage.user.net.bean;

/**
 * Number of unread messages.
 */
public class MessageCountBean {
    private int count;

    public int getCount() {
        return count;
    }
}
