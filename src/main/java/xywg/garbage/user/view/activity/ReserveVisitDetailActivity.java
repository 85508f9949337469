/*
 * Shows the details of one door-to-door recycling appointment: a ReserveVisitDetailFragment in the
 * common layout, driven by a DoorRecordPresenter that gets the record from the intent.
 */
package xywg.garbage.user.view.activity;

import android.os.Bundle;

import xywg.garbage.user.R;
import xywg.garbage.user.common.BaseActivity;
import xywg.garbage.user.fragment.ReserveVisitDetailFragment;
import xywg.garbage.user.net.bean.DoorRecyclerBean;
import xywg.garbage.user.presenter2.DoorRecordPresenter;
import xywg.garbage.user.util.NavigationUtil;

//预约上门详情
public class ReserveVisitDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        ReserveVisitDetailFragment fragment = (ReserveVisitDetailFragment) getSupportFragmentManager().findFragmentById(R.id.common_fragment);
        // Only on first creation is a fragment added; after recreation the restored one is reused
        // rather than stacked.
        if (fragment == null) {
            fragment = ReserveVisitDetailFragment.newInstance();
            NavigationUtil.replaceFragment(getSupportFragmentManager(), fragment, R.id.common_fragment);
        }
        // The visit record tapped in the list; null when the caller put no "key_bean".
        DoorRecyclerBean bean = getIntent().getParcelableExtra("key_bean");
        // The presenter is not kept in a field; it receives the record, which may be null, and the
        // fragment.
        new DoorRecordPresenter(this, bean, fragment);
    }
}
