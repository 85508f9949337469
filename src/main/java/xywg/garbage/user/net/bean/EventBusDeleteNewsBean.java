package xywg.garbage.user.net.bean;

/**
 * EventBus event posted after a news post has been deleted; position is its place in the list.
 */
public class EventBusDeleteNewsBean {
    private int position;

    public EventBusDeleteNewsBean(int position) {
        this.position = position;
    }
}
