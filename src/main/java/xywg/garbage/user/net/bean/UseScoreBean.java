/*
 * Carries a money amount, a pay price and a score split into garbage, mission and money parts, as
 * plain fields whose getters and setters store values unchanged.
 */
package xywg.garbage.user.net.bean;

public class UseScoreBean {


   private double money;
    private double payPrice;
    /**
     * score is an int while its three parts are doubles; nothing here keeps the total equal to
     * their sum.
     */
    private int score;
    private double scoreGarbage;
    private double scoreMission;
    private double scoreMoney;

    public UseScoreBean() {
    }


    public double getMoney() {
        return money;
    }

    public double getPayPrice() {
        return payPrice;
    }

    public int getScore() {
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

    public void setMoney(double money) {
        this.money = money;
    }

    public void setPayPrice(double payPrice) {
        this.payPrice = payPrice;
    }

    public void setScore(int score) {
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
