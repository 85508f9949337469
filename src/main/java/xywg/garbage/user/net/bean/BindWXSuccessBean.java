package xywg.garbage.user.net.bean;

/**
 * EventBus event posted after the WeChat account has been bound.
 */
public class BindWXSuccessBean {
    private String message;

    public BindWXSuccessBean(String message) {
        this.message = message;
    }
}
