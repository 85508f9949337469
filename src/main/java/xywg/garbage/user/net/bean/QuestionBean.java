package xywg.garbage.user.net.bean;

/**
 * A question the user asked and its answer. isAnswer is "0" while there is no answer yet;
 * content is the answer and originalQuestion the question.
 */
public class QuestionBean {
    private String originalQuestion;
    private String content;
    private String createTime;
    private String isAnswer;

    public String getOriginalQuestion() {
        return originalQuestion;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getIsAnswer() {
        return isAnswer;
    }
}
