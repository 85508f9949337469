/*
 * Wraps one boolean, ifExist, which is false until set and is read through isIfExist.
 */
package xywg.garbage.user.net.bean;

public class IsHaveServiceBean {
    private boolean ifExist;

    public boolean isIfExist() {
        return ifExist;
    }

    public void setIfExist(boolean ifExist) {
        this.ifExist = ifExist;
    }
}
