/*
 * View hook bound through ResultCallback to PhoneRecyclePropertyPresenter; it receives the
 * PhoneRecyclePropertyBean list to show.
 */
package xywg.garbage.user.contract;

import java.util.List;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.net.bean.PhoneRecyclePropertyBean;
import xywg.garbage.user.presenter2.PhoneRecyclePropertyPresenter;

public interface PhoneRecycleView extends ResultCallback<PhoneRecyclePropertyPresenter> {

    void showPhoneRecycleList(List<PhoneRecyclePropertyBean> list);
}
