/*
 * Holds a status code, handling comments and the refunded money and score for an order, with plain
 * getters and setters. The numeric fields read 0 until set, and the comments read null.
 */
package xywg.garbage.user.net.bean;

public class ToThrowOrderStatusBean {
    /**
     * status is a bare int. The meaning of each value is decided outside this class.
     */
    private int status;
    private String handleComments;
    private double backMoney;
    private double backScore;

    public double getBackMoney() {
        return backMoney;
    }

    public double getBackScore() {
        return backScore;
    }

    public String getHandleComments() {
        return handleComments;
    }

    public int getStatus() {
        return status;
    }

    public void setBackMoney(double backMoney) {
        this.backMoney = backMoney;
    }

    public void setBackScore(double backScore) {
        this.backScore = backScore;
    }

    public void setHandleComments(String handleComments) {
        this.handleComments = handleComments;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
