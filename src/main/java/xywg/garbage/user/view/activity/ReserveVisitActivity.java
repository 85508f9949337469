package xywg.garbage.user.view.activity;

import android.os.Bundle;

import xywg.garbage.user.R;
import xywg.garbage.user.common.BaseActivity;
import xywg.garbage.user.fragment.ReserveVisitFragment;
import xywg.garbage.user.presenter2.ReserveVisitPresenter;
import xywg.garbage.user.util.NavigationUtil;

//预约上门回收
public class ReserveVisitActivity extends BaseActivity {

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
        new ReserveVisitPresenter(this, fragment);
    }
}
