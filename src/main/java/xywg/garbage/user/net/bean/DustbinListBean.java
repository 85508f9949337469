/*
 * Groups two separate lists of DustbinBean, list and siteList. Each stays null until its setter is
 * called, and it is not Parcelable.
 */
package xywg.garbage.user.net.bean;

import java.util.List;

public class DustbinListBean {
    private List<DustbinBean> list;
    private List<DustbinBean> siteList;

    public List<DustbinBean> getList() {
        return list;
    }

    public List<DustbinBean> getSiteList() {
        return siteList;
    }

    public void setList(List<DustbinBean> list) {
        this.list = list;
    }

    public void setSiteList(List<DustbinBean> siteList) {
        this.siteList = siteList;
    }
}
