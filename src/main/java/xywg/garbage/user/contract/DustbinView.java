/*
 * Map view hooks bound through ResultCallback to LocationMapPresenter. They set up the map, show a
 * single dustbin, or show dustbins and sites as two separate lists.
 */
package xywg.garbage.user.contract;

import android.os.Bundle;

import java.util.List;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.net.bean.DustbinBean;
import xywg.garbage.user.presenter2.LocationMapPresenter;

public interface DustbinView extends ResultCallback<LocationMapPresenter> {

    /**
     * Receives the saved instance state together with the bean.
     */
    void initMap(Bundle savedInstanceState, DustbinBean data);

    void showDustbins(List<DustbinBean> dustbins, List<DustbinBean> sites);

    void showDustbin(DustbinBean data);
}
