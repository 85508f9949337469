/*
 * Holds cash, score and totalScore figures with plain accessors, plus a toString for logging.
 */
package xywg.garbage.user.net.bean;

public class IntegralRuleBean {

    private int cash;
    private int score;
    private double totalScore;

    public int getCash() {
        return cash;
    }

    public int getScore() {
        return score;
    }

    public double getTotalScore() {
        return totalScore;
    }

    public void setCash(int cash) {
        this.cash = cash;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setTotalScore(double totalScore) {
        this.totalScore = totalScore;
    }

    /**
     * Prints totalScore first, then score, then cash, which is not declaration order; a fresh
     * instance gives IntegralRuleBean{totalScore=0.0, score=0, cash=0}.
     */
    @Override
    public String toString() {
        return "IntegralRuleBean{" +
                "totalScore=" + totalScore +
                ", score=" + score +
                ", cash=" + cash +
                '}';
    }
}
