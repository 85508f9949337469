/*
 * Hosts the door-to-door recycling booking screen and keeps its ReserveVisitPresenter in a field,
 * because camera and album results come back through this activity's onActivityResult and are
 * passed on to it.
 */
package xywg.garbage.user.view.activity;

import android.content.Intent;
import android.os.Bundle;

import xywg.garbage.user.R;
import xywg.garbage.user.common.BaseActivity;
import xywg.garbage.user.fragment.ReserveVisitFragment;
import xywg.garbage.user.presenter2.ReserveVisitPresenter;
import xywg.garbage.user.util.NavigationUtil;

//预约上门回收
public class ReserveVisitActivity extends BaseActivity {

    /**
     * Assigned in onCreate, which the platform runs before any onActivityResult of this instance.
     */
    private ReserveVisitPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        // A restored fragment is reused instead of adding another.
        ReserveVisitFragment fragment = (ReserveVisitFragment) getSupportFragmentManager().findFragmentById(R.id.common_fragment);
        if (fragment == null) {
            fragment = ReserveVisitFragment.newInstance();
            NavigationUtil.replaceFragment(getSupportFragmentManager(), fragment, R.id.common_fragment);
        }
        // Needs no intent extras.
        presenter = new ReserveVisitPresenter(this, fragment);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The upload view's camera answers under 17 and its album picker under 33.
        if (requestCode == 17 && resultCode == RESULT_OK) {
            presenter.openDelivery(data);
        }
        // This is a separate check from the one above. A cancelled result or any other request
        // code is ignored, and an album pick goes to startDelivery.
        if (requestCode == 33 && resultCode == RESULT_OK) {
            presenter.startDelivery(data);
        }
    }
}
