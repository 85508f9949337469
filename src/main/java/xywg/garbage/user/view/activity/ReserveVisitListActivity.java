/*
 * Hosts the list of door-to-door recycling bookings. The shared single-container layout is
 * inflated, a ReserveVisitListFragment is placed in it and joined to a new
 * ReserveVisitListPresenter, which is not stored.
 */
package xywg.garbage.user.view.activity;

import android.os.Bundle;

import xywg.garbage.user.R;
import xywg.garbage.user.common.BaseActivity;
import xywg.garbage.user.fragment.ReserveVisitListFragment;
import xywg.garbage.user.presenter2.ReserveVisitListPresenter;
import xywg.garbage.user.util.NavigationUtil;

//预约上门列表
public class ReserveVisitListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the fragment is placed, since the R.id.common_fragment container is
        // part of this layout.
        setContentView(R.layout.activity_common);
        // A restored fragment is reused instead of adding another.
        ReserveVisitListFragment fragment = (ReserveVisitListFragment) getSupportFragmentManager().findFragmentById(R.id.common_fragment);
        if (fragment == null) {
            fragment = ReserveVisitListFragment.newInstance();
            NavigationUtil.replaceFragment(getSupportFragmentManager(), fragment, R.id.common_fragment);
        }
        // Needs no intent extras.
        new ReserveVisitListPresenter(this, fragment);
    }
}
