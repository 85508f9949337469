/*
 * Shows a map screen. It puts a MapFragment into the shared common_fragment container and builds a
 * LocationMapPresenter from four things: the activity, the DustbinBean that came with the starting
 * intent, the saved state bundle and the fragment.
 */
package xywg.garbage.user.view.activity;

import android.os.Bundle;

import xywg.garbage.user.R;
import xywg.garbage.user.common.BaseActivity;
import xywg.garbage.user.net.bean.DustbinBean;
import xywg.garbage.user.presenter2.LocationMapPresenter;
import xywg.garbage.user.fragment.MapFragment;
import xywg.garbage.user.util.NavigationUtil;

public class LocationMapActivity extends BaseActivity {



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        // set fragment
        MapFragment mapFragment = (MapFragment) getSupportFragmentManager().findFragmentById(R.id.common_fragment);
        // After a configuration change the FragmentManager restores the earlier fragment, so a new
        // MapFragment is made and inserted only when the lookup finds none.
        if (mapFragment == null) {
            mapFragment = MapFragment.newInstance();
            NavigationUtil.replaceFragment(getSupportFragmentManager(), mapFragment, R.id.common_fragment);
        }
        // getParcelableExtra yields null when the starter added no key_bean extra, and that null
        // is passed on unchanged.
        DustbinBean dustbinBean = getIntent().getParcelableExtra("key_bean");
        // set presenter
        LocationMapPresenter presenter = new LocationMapPresenter(LocationMapActivity.this, dustbinBean, savedInstanceState, mapFragment);

    }//end method
}
