/*
 * Personal center menu: three rows open the order list, the collection list and the
 * receive-address list. Each row's click handler is set in initData and starts its activity
 * directly. The presenter is only started from loadData; nothing on this screen is filled from
 * data.
 */
package xywg.garbage.user.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import xywg.garbage.user.R;
import xywg.garbage.user.contract.PersonalCenterView;
import xywg.garbage.user.presenter2.EmptyPresenter;
import xywg.garbage.user.view.activity.MyCollectionActivity;
import xywg.garbage.user.view.activity.MyOrderListActivity;
import xywg.garbage.user.view.activity.ReceiveAddressListActivity;

public class PersonalCenterFragment extends BaseFragment implements PersonalCenterView {

    private View rootView;
    private EmptyPresenter presenter;

    private RelativeLayout mallOrderLayout;
    private RelativeLayout myCollectionLayout;
    private RelativeLayout harvestAddressLayout;

    public static PersonalCenterFragment newInstance() {
        return new PersonalCenterFragment();
    }

    @Override
    protected void initViews() {
        mallOrderLayout = rootView.findViewById(R.id.mall_order_layout);
        myCollectionLayout = rootView.findViewById(R.id.my_collection_layout);
        harvestAddressLayout = rootView.findViewById(R.id.harvest_address_layout);
    }

    @Override
    protected void initData() {
        // Opens the order list with no extras.
        mallOrderLayout.setOnClickListener(v -> {
            Intent intent = new Intent(activity, MyOrderListActivity.class);
            startActivity(intent);
        });

        myCollectionLayout.setOnClickListener(v -> {
            startActivity(new Intent(activity, MyCollectionActivity.class));
        });

        // Unlike the other two rows, this one passes -1 under "key_item_id" to the address list.
        harvestAddressLayout.setOnClickListener(v -> {
            Intent intent = new Intent(activity, ReceiveAddressListActivity.class);
            intent.putExtra("key_item_id", -1);
            startActivity(intent);
        });

    }

    @Override
    public void loadData() {
        // Starting is skipped when no presenter was set.
        if (presenter != null) {
            presenter.start();
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_personal_center, container, false);
        return rootView;
    }

    @Override
    public void setPresenter(EmptyPresenter presenter) {
        if (presenter != null) {
            this.presenter = presenter;
        }
    }
}
