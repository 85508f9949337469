package xywg.garbage.user.net.bean;

/**
 * EventBus event telling the home screen it may show the activity dialog.
 */
public class EventBusShowActivityDialogBean {
    private String message;

    public EventBusShowActivityDialogBean(String message) {
        this.message = message;
    }
}
