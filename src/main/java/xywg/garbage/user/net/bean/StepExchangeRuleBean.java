/*
 * Holds four int values with plain getters and setters and no logic. Each value reads 0 until it
 * is set, so an unset rule cannot be told apart from one whose values really are zero.
 */
package xywg.garbage.user.net.bean;

public class StepExchangeRuleBean {
    private int conditionValue;
    private int exchangeStatus;
    private int score;
    private int scoreTop;

    public int getConditionValue() {
        return conditionValue;
    }

    public int getExchangeStatus() {
        return exchangeStatus;
    }

    public int getScore() {
        return score;
    }

    public int getScoreTop() {
        return scoreTop;
    }

    public void setConditionValue(int conditionValue) {
        this.conditionValue = conditionValue;
    }

    public void setExchangeStatus(int exchangeStatus) {
        this.exchangeStatus = exchangeStatus;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setScoreTop(int scoreTop) {
        this.scoreTop = scoreTop;
    }
}
