/*
 * Order list screen. A MyOrderListFragment4 is placed in common_fragment under a
 * MyOrderPresenter2, and an EventBusRefreshOrderListBean is posted on the default EventBus every
 * time the screen resumes.
 */
package xywg.garbage.user.view.activity;

import android.os.Bundle;

import org.greenrobot.eventbus.EventBus;

import xywg.garbage.user.R;
import xywg.garbage.user.common.BaseActivity;
import xywg.garbage.user.net.bean.EventBusRefreshOrderListBean;
import xywg.garbage.user.presenter2.MyOrderPresenter2;
import xywg.garbage.user.fragment.MyOrderListFragment4;
import xywg.garbage.user.util.NavigationUtil;

public class MyOrderListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        // set fragment
        MyOrderListFragment4 fragment = (MyOrderListFragment4) getSupportFragmentManager().findFragmentById(R.id.common_fragment);
        // Only when no fragment was restored is a new MyOrderListFragment4 created and inserted.
        if (fragment == null) {
            fragment = MyOrderListFragment4.newInstance();
            NavigationUtil.replaceFragment(getSupportFragmentManager(), fragment, R.id.common_fragment);
        }
        // set presenter
        MyOrderPresenter2 presenter = new MyOrderPresenter2(MyOrderListActivity.this, fragment);
    }//end method

    @Override
    protected void onResume() {
        super.onResume();
        // Fires on the first resume after onCreate and on every later return to this screen. Each
        // post goes to all subscribers registered for this event type on the default bus.
        EventBus.getDefault().post(new EventBusRefreshOrderListBean("refresh my code list"));
    }
}
