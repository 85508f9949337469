/*
 * Holds the values of a throw submission as plain mutable fields: address, appointment duration,
 * comments, order number, an amount of money and four score figures. Each getter returns its field
 * as stored and each setter replaces it, with no checks or conversion, so no call order is needed.
 */
package xywg.garbage.user.net.bean;

public class ToThrowSubmitBean {

    private String address;
    private String appointDuration;
    private String comments;
    /**
     * Money and the four score fields are doubles and start at 0.0, so an unset value reads as
     * zero rather than null; only the String fields can be null.
     */
    private double money;
    private String orderNo;
    /**
     * score is kept apart from scoreGarbage, scoreMission and scoreMoney, and nothing here adds
     * them up.
     */
    private double score;
    private double scoreGarbage;
    private double scoreMission;
    private double scoreMoney;

    public String getAddress() {
        return address;
    }

    public String getAppointDuration() {
        return appointDuration;
    }

    public String getComments() {
        return comments;
    }

    public double getMoney() {
        return money;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public double getScore() {
        return score;
    }

    public double getScoreGarbage() {
        return scoreGarbage;
    }

    public double getScoreMission() {
        return scoreMission;
    }

    public double getScoreMoney() {
        return scoreMoney;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAppointDuration(String appointDuration) {
        this.appointDuration = appointDuration;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public void setScoreGarbage(double scoreGarbage) {
        this.scoreGarbage = scoreGarbage;
    }

    public void setScoreMission(double scoreMission) {
        this.scoreMission = scoreMission;
    }

    public void setScoreMoney(double scoreMoney) {
        this.scoreMoney = scoreMoney;
    }
}
