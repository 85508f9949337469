/*
 * Holds a single winTime string, unparsed, behind a getter and setter.
 */
package xywg.garbage.user.net.bean;

public class ApplyActivitySuccessBean {
    private String winTime;

    public String getWinTime() {
        return winTime;
    }

    public void setWinTime(String winTime) {
        this.winTime = winTime;
    }
}
