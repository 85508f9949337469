/*
 * Drives a map of nearby dustbins and sites. start() lets the view set up the map from the saved
 * Bundle and an initial dustbin. loadDustbins sends a location to the server, and each non-null
 * reply is both shown and kept in dustbinList. selectDustbin later looks up a tapped marker id in
 * that kept reply, so it does nothing until a load has succeeded.
 */
package xywg.garbage.user.presenter2;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.List;

import xywg.garbage.user.contract.DustbinPresenterApi;
import xywg.garbage.user.contract.DustbinView;
import xywg.garbage.user.net.bean.DustbinBean;
import xywg.garbage.user.net.bean.DustbinListBean;
import xywg.garbage.user.request.DustbinRequest;

public class LocationMapPresenter extends BasePresenter implements DustbinPresenterApi {

    private DustbinView view;

    private DustbinRequest request;

    /**
     * The last non-null server reply, which selectDustbin searches; a null reply leaves the
     * previous one in place.
     */
    private DustbinListBean dustbinList;

    private DustbinBean dustbin;

    private Bundle bundle;


    private HttpOnNextListener<DustbinListBean> listener = new HttpOnNextListener<DustbinListBean>() {

        @Override
        public void onNext(DustbinListBean dustbinListBean) {
            if (dustbinListBean != null) {
                dustbinList = dustbinListBean;
                view.showDustbins(dustbinListBean.getList(), dustbinListBean.getSiteList());
            }
        }
    };


    public LocationMapPresenter(Context context, DustbinBean dustbinBean, Bundle bundle, DustbinView v) {
        super(context);
        this.view = v;
        this.dustbin = dustbinBean;
        this.bundle = bundle;
        v.setPresenter(this);

        if (request == null) {
            request = new DustbinRequest(context);
        }
    }

    @Override
    public void start() {
        view.initMap(bundle, dustbin);
    }

    public void loadDustbins(Location location) {
        // The coordinates are sent as decimal strings built by concatenation, so a latitude of
        // 31.2 is sent as "31.2".
        request.getNearbyDustbins(listener, location.getLatitude() + "", location.getLongitude() + "");
    }

    /**
     * Marker ids are compared with each item's id as text, searching the dustbin list first and
     * then the site list. The first match is shown and any later match is ignored; an id found in
     * neither list shows nothing.
     */
    public void selectDustbin(String markId) {
        if (dustbinList != null) {
            List<DustbinBean> dustbins = dustbinList.getList();
            if (dustbins != null && dustbins.size() > 0) {
                for (DustbinBean item : dustbins) {
                    if (markId.equals(String.valueOf(item.getId()))) {
                        view.showDustbin(item);
                        return;
                    }
                }
            }

            List<DustbinBean> units = dustbinList.getSiteList();
            if (units != null && units.size() > 0) {
                for (DustbinBean item : units) {
                    if (markId.equals(String.valueOf(item.getId()))) {
                        view.showDustbin(item);
                        return;
                    }
                }
            }
        }
    }
}
