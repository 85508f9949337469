package xywg.garbage.user.net.bean;

/**
 * A goods attribute sent when querying goods attributes; nothing reads its members yet.
 */
public class SubmitGoodsAttributeBean {
}
