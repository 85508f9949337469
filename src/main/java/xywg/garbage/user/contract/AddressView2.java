package xywg.garbage.user.contract;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.presenter2.ArgsPresenter;

public interface AddressView2 extends ResultCallback<ArgsPresenter> {
    /**
     * The address arrives as three separate strings, in the order province, city, area.
     */
    void showAddress(String province, String city, String area);
}
