/*
 * Shows a map centred on the user's location, with markers for two kinds of dustbin, and opens a
 * detail dialog when a marker is tapped. The presenter drives it. After initMap sets up the map,
 * each location fix goes to presenter.loadDustbins, and the results come back through
 * showDustbins, which adds one marker per bean. A marker tap passes the bean id to
 * presenter.selectDustbin, and the result arrives in showDustbin. The fragment's lifecycle
 * callbacks are forwarded to the map view, and initMap needs initViews to have found that view
 * first.
 */
package xywg.garbage.user.fragment;

import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.animation.RotateAnimation;

import java.util.List;

import xywg.garbage.user.R;
import xywg.garbage.user.common.dialog.MapMarkInfoDialog;
import xywg.garbage.user.contract.DustbinView;
import xywg.garbage.user.net.bean.DustbinBean;
import xywg.garbage.user.presenter2.LocationMapPresenter;

/**
 * 地图界面
 */
public class MapFragment extends BaseFragment implements DustbinView {
    private View rootView;
    private MapView mapView;
    private AMap aMap;
    //定位需要的声明
    private MyLocationStyle locationStyle;
    /**
     * Held from setPresenter; loadData, the location listener and the marker listener all call it,
     * so it must be set before the map reports locations or markers are tapped.
     */
    private LocationMapPresenter presenter;

    /**
     * Adds one flat, non-draggable marker for a bean; type 1 picks the machine icon and any other
     * value the station icon. The bean id is stored as the marker title so the click listener can
     * get it back.
     */
    private void addDustbinMarker(DustbinBean bean, int type) {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(new LatLng(bean.getLat(), bean.getLng()));
        markerOptions.title(bean.getId() + "");
        markerOptions.draggable(false);
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), type == 1 ? R.drawable.recycle_machine : R.drawable.recycle_station)));
        //将 Marker 设置为贴地显示，可以双指下拉地图查看效果
        markerOptions.setFlat(true);//设置 marker 平贴地图效果
        Marker marker = aMap.addMarker(markerOptions);
        marker.setClickable(true);
        // With the info window off, a tap shows only the presenter's dialog and not the map's own
        // popup.
        marker.setInfoWindowEnable(false);
        RotateAnimation rotateAnimation = new RotateAnimation(marker.getRotateAngle(), marker.getRotateAngle(),
                0, 0, 0);
        rotateAnimation.setDuration(1000);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        marker.setAnimation(rotateAnimation);
        marker.startAnimation();

        // Returning false keeps the map's default click handling after the presenter is asked for
        // the bean's details.
        AMap.OnMarkerClickListener onMarkerClickListener = marker1 -> {
            //获取具体的信息
            presenter.selectDustbin(marker1.getTitle());
            return false;
        };
        // The map keeps a single marker-click listener, so each call replaces the previous one;
        // every listener does the same lookup by title, so the last one set serves all markers.
        aMap.setOnMarkerClickListener(onMarkerClickListener);
    }

    public static MapFragment newInstance() {
        return new MapFragment();
    }

    @Override
    protected void initViews() {
        mapView = rootView.findViewById(R.id.map_view);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void loadData() {
        if (presenter != null) presenter.start();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_location_map, container, false);
        return rootView;
    }

    @Override
    public void initMap(Bundle savedInstanceState, DustbinBean item) {
        // The map view must get onCreate with the saved state before getMap is used; aMap is
        // fetched once and reused on later calls.
        mapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        locationStyle = new MyLocationStyle();
        //初始化定位蓝点样式类
        locationStyle.myLocationType(1);
        //定位蓝点展现模式
        locationStyle.interval(2000); //设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
        locationStyle.showMyLocation(true);//设置是否显示定位小蓝点，用于满足只想使用定位，不想使用定位小蓝点的场景，设置false以后图面上不再有定位蓝点的概念，但是会持续回调位置信息
        locationStyle.myLocationIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_map_dot)));//设置定位蓝点的 Style
        aMap.setMyLocationStyle(locationStyle);
        UiSettings settings = aMap.getUiSettings();
        // aMap.getUiSettings() 返回有关用户界面设置的各种设置。
        settings.setMyLocationButtonEnabled(true);
        //是否显示定位按钮
        aMap.setMyLocationEnabled(true);
        //设置为true表示启动显示定位蓝点
        if (item != null) {
            // With an item, the camera first moves to its position and is then zoomed to level 16;
            // without one, only the zoom changes.
            LatLng latLng = new LatLng(item.getLat(), item.getLng());
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
        }
        aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
        // Every location update, at the 2000 ms interval set above, asks the presenter for the
        // dustbins around that position.
        aMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                presenter.loadDustbins(location);
            }
        });
    }


    @Override
    public void setPresenter(LocationMapPresenter therePresent) {
        // A null argument is ignored, so any presenter already held is kept.
        if (therePresent != null) {
            presenter = therePresent;
        }
    }

    @Override
    public void showDustbins(List<DustbinBean> dustbinList1, List<DustbinBean> dustbinList2) {
        // Beans in the first list get the type 1 icon and those in the second the type 2 icon; a
        // null or empty list adds nothing.
        if (dustbinList1 != null && dustbinList1.size() > 0) {
            for (int i = 0; i < dustbinList1.size(); i++) {
                addDustbinMarker(dustbinList1.get(i), 1);
            }
        }
        if (dustbinList2 != null && dustbinList2.size() > 0) {
            for (int i = 0; i < dustbinList2.size(); i++) {
                addDustbinMarker(dustbinList2.get(i), 2);
            }
        }
    }

    @Override
    public void showDustbin(DustbinBean bean) {
        // Shows the details of the bean picked through a marker tap in a dialog over the hosting
        // activity.
        MapMarkInfoDialog dialog = new MapMarkInfoDialog(activity, bean);
        dialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // MapView needs each fragment lifecycle call forwarded to it to release and restore its
        // map; the pause, resume and save-state overrides below do the same.
        mapView.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

}
