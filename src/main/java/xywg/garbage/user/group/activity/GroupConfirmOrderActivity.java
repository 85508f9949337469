package xywg.garbage.user.group.activity;

import android.os.Bundle;

import java.util.ArrayList;

import xywg.garbage.user.R;
import xywg.garbage.user.common.BaseActivity;
import xywg.garbage.user.contract2.GroupOrderPresenter;
import xywg.garbage.user.group.fragment.GroupConfirmOrderFragment;
import xywg.garbage.user.util.NavigationUtil;

//拼团确认订单
public class GroupConfirmOrderActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        // A restored fragment is reused instead of adding another.
        GroupConfirmOrderFragment fragment = (GroupConfirmOrderFragment) getSupportFragmentManager().findFragmentById(R.id.common_fragment);
        if (fragment == null) {
            fragment = GroupConfirmOrderFragment.newInstance();
            NavigationUtil.replaceFragment(getSupportFragmentManager(), fragment, R.id.common_fragment);
        }
        // The stores with the chosen goods, the group to join (null opens a new group) and whether
        // it is a goods group (true) or a home-making group (false), which picks the presenter's
        // "sc" or "jz" mode.
        ArrayList list = getIntent().getParcelableArrayListExtra("key_list_bean");
        String groupCode = getIntent().getStringExtra("groupCode");
        boolean groupTypeIsGood = getIntent().getBooleanExtra("groupTypeIsGood", true);
        new GroupOrderPresenter(this, this, list, groupCode, groupTypeIsGood, fragment);
    }
}
