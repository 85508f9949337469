package xywg.garbage.user.net.bean;

/**
 * EventBus event asking the door-to-door visit lists to reload.
 */
public class EventBusRefreshVisitListBean {
}
