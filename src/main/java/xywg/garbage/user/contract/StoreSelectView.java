/*
 * Exchange cart contract typed to ExchangeCartPresenter, covering store selection, select-all,
 * empty state and BigDecimal totals.
 */
package xywg.garbage.user.contract;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.net.bean.SaveStoreBean;
import xywg.garbage.user.presenter2.ExchangeCartPresenter;

public interface StoreSelectView extends ResultCallback<ExchangeCartPresenter> {

    void openConfirmOrder(ArrayList<SaveStoreBean> stores);

    /**
     * isClickAry is a list of lists of Boolean next to the store list; the signature does not tie
     * its outer or inner sizes to the stores.
     */
    void showStoreSelection(List<SaveStoreBean> saveStoreBeanList, List<List<Boolean>> isClickAry);

    void setSelectAllChecked(boolean checked);

    void showEmpty();

    void showAmounts(BigDecimal totalScore, BigDecimal totalPrice);

    void openGoodsDetail(int goodsId);

}
