/*
 * Result screen that shows a message and one action button, both texts supplied by the presenter
 * through showText and showButtonText. The button's clicks go straight to the presenter, which
 * then picks one of the open methods. Each open method starts a list screen and finishes the host
 * activity, so back does not return here. setPresenter has to run before initData, or the button
 * is given a null click listener.
 */
package xywg.garbage.user.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import xywg.garbage.user.R;
import xywg.garbage.user.contract.ProfileView;
import xywg.garbage.user.presenter2.ResultActionPresenter;
import xywg.garbage.user.view.activity.ApplyQrCodeListActivity;
import xywg.garbage.user.view.activity.MyMallOrderListActivity;
import xywg.garbage.user.view.activity.ReserveVisitListActivity;

public class ApplySuccessFragment extends BaseFragment implements ProfileView {
    private ResultActionPresenter presenter;
    private View rootView;
    private TextView contentText;
    private TextView buttonText;

    public static ApplySuccessFragment newInstance() {
        return new ApplySuccessFragment();
    }

    @Override
    public void openMallOrders() {
        // Opens the same screen as openActivityGoodsOrders. The only difference is the mall type
        // extra, 0 here and 1 there.
        startActivity(new Intent(activity, MyMallOrderListActivity.class).putExtra("key_activity_mall_type", 0));
        activity.finish();
    }

    @Override
    public void openReserveVisitList() {
        startActivity(new Intent(activity, ReserveVisitListActivity.class));
        activity.finish();
    }

    @Override
    public void openApplyQrCodeList() {
        startActivity(new Intent(activity, ApplyQrCodeListActivity.class));
        activity.finish();
    }

    @Override
    public void showText(String string) {
        contentText.setText(string);
    }

    @Override
    public void showButtonText(String string) {
        buttonText.setText(string);
    }

    @Override
    protected void initViews() {
        contentText = rootView.findViewById(R.id.success_content);
        buttonText = rootView.findViewById(R.id.success_button);
    }

    @Override
    protected void initData() {
        // The presenter itself is the click handler, so it receives the button view on every tap
        // and decides which open method to call.
        buttonText.setOnClickListener(presenter);
    }

    @Override
    public void loadData() {
        // Without a presenter nothing is fetched, and both texts keep whatever the layout defines.
        if (presenter != null) {
            presenter.start();
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_apply_or_reserve_success, container, false);
        return rootView;
    }

    @Override
    public void openActivityGoodsOrders() {
        startActivity(new Intent(activity, MyMallOrderListActivity.class).putExtra("key_activity_mall_type", 1));
        activity.finish();
    }

    @Override
    public void setPresenter(ResultActionPresenter presenter) {
        // A null argument is ignored, so an earlier presenter is kept rather than cleared.
        if (presenter != null) {
            this.presenter = presenter;
        }
    }
}
