/*
 * Lists the calls the cart screen receives from ExchangeCartPresenter: the store list with a
 * nested List<List<Boolean>> of checked flags, select-all state, the empty view, BigDecimal
 * totals, and navigation to goods detail or order confirmation.
 */
package xywg.garbage.user.supermarket.contract;

import java.math.BigDecimal;
import java.util.List;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.net.bean.SaveStoreBean;
import xywg.garbage.user.exchange.ExchangeCartPresenter;

public interface ShoppingCartView extends ResultCallback<ExchangeCartPresenter> {

    void goToGoodDetail(int id);

    void showCartList(List<SaveStoreBean> list, List<List<Boolean>> isCheckedList);

    void setSelectAllChecked(boolean checked);

    void showEmptyView();

    void showTotalPrice(BigDecimal integral, BigDecimal exchangePrice);

    void navigateToConfirmOrder(List<SaveStoreBean> list);

}
