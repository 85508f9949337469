/*
 * Marker interface on BasePresenter; its body declares nothing.
 */
package xywg.garbage.user.contract;

import xywg.garbage.user.presenter.BasePresenter;

public interface DoorRecyclerContract extends BasePresenter {

}
