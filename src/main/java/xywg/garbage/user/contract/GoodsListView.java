package xywg.garbage.user.contract;

import java.util.List;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.net.bean.GoodsBean;
import xywg.garbage.user.presenter2.CollectionPresenter;

/**
 * Binds to CollectionPresenter with message, list and count callbacks.
 */
public interface GoodsListView extends ResultCallback<CollectionPresenter> {
        void showMessage(String msg);

    void showGoodsList(List<GoodsBean> list);

    void showCount(int successCount);

}
