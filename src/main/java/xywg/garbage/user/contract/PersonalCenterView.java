/*
 * Declares nothing itself; it only binds ResultCallback to EmptyPresenter.
 */
package xywg.garbage.user.contract;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.presenter2.EmptyPresenter;

public interface PersonalCenterView extends ResultCallback<EmptyPresenter> {

}
