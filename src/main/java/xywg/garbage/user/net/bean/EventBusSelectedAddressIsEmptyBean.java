package xywg.garbage.user.net.bean;

/**
 * EventBus event telling the order screens that the selected address is gone.
 */
public class EventBusSelectedAddressIsEmptyBean {
}
