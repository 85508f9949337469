package xywg.garbage.user.net.bean;

/**
 * EventBus event posted after an evaluation has been submitted.
 */
public class EventBusEvaluateSuccessBean {
    private String message;

    public EventBusEvaluateSuccessBean(String message) {
        this.message = message;
    }
}
