/*
 * Dialog button listener bound to one order and the view holder that showed it. Only the right
 * button acts: it asks the presenter reached through holder.outer to finish that order by id.
 */
package xywg.garbage.user.fragment;

import xywg.garbage.user.common.dialog.CommonDialog;
import xywg.garbage.user.net.bean.HomeMakingOrderDetailBean;

class HomeMakingOrderCallback implements CommonDialog.OnDialogClickListener{
    final HomeMakingOrderViewHolder holder;
    final HomeMakingOrderDetailBean order;

    HomeMakingOrderCallback(HomeMakingOrderViewHolder holder, HomeMakingOrderDetailBean order) {
        this.holder = holder;
        this.order = order;
    }

    @Override
    public void onLeftClick() {

    }

    @Override
    public void onMiddleClick() {

    }

    @Override
    public void onRightClick() {
        holder.outer.presenter.finishOrder(order.getId());
    }
}
