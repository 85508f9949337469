/*
 * View bound to StoreListPresenter, with separate callbacks for a StoreBean list and an error
 * message string.
 */
package xywg.garbage.user.contract;

import java.util.List;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.net.bean.StoreBean;
import xywg.garbage.user.presenter2.StoreListPresenter;

public interface StoreListView extends ResultCallback<StoreListPresenter> {
    public void showStores(List<StoreBean> data);


    public void showStoreError(String msg);

}
