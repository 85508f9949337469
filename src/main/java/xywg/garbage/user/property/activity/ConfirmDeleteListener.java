/*
 * Receives the button taps of the delete-confirmation dialog for one house row. The left button
 * slides that row's swipe menu shut, the right button asks the owning activity to delete the
 * house, and the middle button does nothing.
 */
package xywg.garbage.user.property.activity;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import xywg.garbage.user.common.dialog.CommonDialog;
import xywg.garbage.user.net.bean.PropertyHouseBean;

public final class ConfirmDeleteListener implements CommonDialog.OnDialogClickListener {

    final SwipeMenuLayout layout;

    final PropertyHouseManageActivity activity;

    final PropertyHouseBean bean;

    ConfirmDeleteListener(SwipeMenuLayout layout, PropertyHouseManageActivity activity, PropertyHouseBean bean) {
        super();
        this.layout = layout;
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onLeftClick() {
        this.layout.smoothClose();
    }

    @Override
    public void onMiddleClick() {
    }

    @Override
    public void onRightClick() {
        PropertyHouseManageActivity.deleteHouse(activity, bean);
    }

}
