/*
 * Shows the inspection clock-in records of one order. The activity hosts InspectionRecordFragment,
 * reusing a restored one, and pairs it with a PunchClockPresenter for the order id from the
 * intent.
 */
package xywg.garbage.user.view.activity;

import android.os.Bundle;

import xywg.garbage.user.R;
import xywg.garbage.user.common.BaseActivity;
import xywg.garbage.user.fragment.InspectionRecordFragment;
import xywg.garbage.user.presenter2.PunchClockPresenter;
import xywg.garbage.user.util.NavigationUtil;

//巡检打卡记录
public class PunchClockActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        // A fragment restored by the fragment manager is reused, so recreation does not stack two
        // record lists.
        InspectionRecordFragment fragment = (InspectionRecordFragment) getSupportFragmentManager().findFragmentById(R.id.common_fragment);
        if (fragment == null) {
            fragment = InspectionRecordFragment.newInstance();
            NavigationUtil.replaceFragment(getSupportFragmentManager(), fragment, R.id.common_fragment);
        }
        // "orderId" is the to-throw order whose clock records are shown; -1 when absent.
        int orderId = getIntent().getIntExtra("orderId", -1);
        // Runs on every onCreate, so a recreated activity gets a fresh presenter bound to the
        // reused fragment.
        new PunchClockPresenter(this, orderId, fragment);
    }
}
