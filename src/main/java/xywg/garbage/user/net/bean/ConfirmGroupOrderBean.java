/*
 * Extends ConfirmOrderBean with one groupCode string. The class and its accessors are final, so no
 * subclass can change them.
 */
package xywg.garbage.user.net.bean;

public final class ConfirmGroupOrderBean extends ConfirmOrderBean{
    private String groupCode;

    public final String getGroupCode() {
        return groupCode;
    }

    public final void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }
}
