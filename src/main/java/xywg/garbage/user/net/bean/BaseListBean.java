package xywg.garbage.user.net.bean;

import java.util.List;

/**
 * One page of a list result: the items of this page in list, and total, the number of
 * items on the server across all pages.
 */
public class BaseListBean<T> {
    private List<T> list;
    private int total;

    public List<T> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }
}
