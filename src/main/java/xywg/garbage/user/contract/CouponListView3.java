/*
 * Adds no callbacks; it only fixes ResultCallback's type argument to MinePresenter.
 */
package xywg.garbage.user.contract;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.presenter2.MinePresenter;

public interface CouponListView3 extends ResultCallback<MinePresenter> {
}
