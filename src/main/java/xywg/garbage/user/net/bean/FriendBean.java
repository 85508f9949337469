package xywg.garbage.user.net.bean;

/**
 * A user found by the friend search. status is the friend state shown on the row; the screen
 * sets it to 1 after an application has been sent.
 */
public class FriendBean {
    private int id;
    private String name;
    private String headImage;
    private int status;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getHeadImage() {
        return headImage;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
