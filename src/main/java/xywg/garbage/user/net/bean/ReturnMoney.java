package xywg.garbage.user.net.bean;

/**
 * Result of a refund request; message is the text to show.
 */
public class ReturnMoney {
    private String message;

    public String getMessage() {
        return message;
    }
}
