package xywg.garbage.user.net.bean;

/**
 * Result of exchanging steps for score: the score gained.
 */
public class StepExchangeBean {
    private int score;

    public int getScore() {
        return score;
    }
}
