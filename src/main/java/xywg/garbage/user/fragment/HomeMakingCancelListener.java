/*
 * Dialog click handler for one home-making order: the left and middle buttons do nothing, and the
 * right button passes the order's id to completeOrder on the owning fragment's package-visible
 * presenter.
 */
package xywg.garbage.user.fragment;

import xywg.garbage.user.common.dialog.CommonDialog;
import xywg.garbage.user.net.bean.HomeMakingOrderDetailBean;

class HomeMakingCancelListener implements CommonDialog.OnDialogClickListener {
    final HomeMakingOrderDetailFragment owner;
    final HomeMakingOrderDetailBean orderBean;

    HomeMakingCancelListener(HomeMakingOrderDetailFragment fragment, HomeMakingOrderDetailBean bean) {
        owner = fragment;
        orderBean = bean;
    }

    @Override
    public void onLeftClick() {

    }

    @Override
    public void onMiddleClick() {

    }

    @Override
    public void onRightClick() {
        owner.presenter.completeOrder(orderBean.getId());
    }
}
