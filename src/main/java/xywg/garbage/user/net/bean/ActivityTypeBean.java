/*
 * Carries an activity's id, numeric type, end time as text and its list of NewActivityGoodsBean
 * entries, through plain getters and setters with no logic.
 */
package xywg.garbage.user.net.bean;

import java.util.List;

public class ActivityTypeBean {

    private String endTime;
    private int id;
    /**
     * An int, so an unset type reads as 0.
     */
    private int type;
    private List<NewActivityGoodsBean> goodList;

    public String getEndTime() {
        return endTime;
    }

    public List<NewActivityGoodsBean> getGoodList() {
        return goodList;
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setGoodList(List<NewActivityGoodsBean> goodList) {
        this.goodList = goodList;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }
}
