/*
 * Shows the outcome of a phone recycle deal. SuccessPresenter is started from loadData, reports
 * the amount and its unit through showDealResult, and can close the page through closePage.
 */
package xywg.garbage.user.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import xywg.garbage.user.R;
import xywg.garbage.user.contract.PhoneRecycleDealView;
import xywg.garbage.user.presenter2.SuccessPresenter;

public class PhoneRecycleDealDetailFragment extends BaseFragment implements PhoneRecycleDealView {

    private View rootView;

    private TextView successContent, successButton, refuseContent;

    private SuccessPresenter presenter;

    private LinearLayout ingButton;

    private ImageView statusImage;

    public static PhoneRecycleDealDetailFragment newInstance() {
        return new PhoneRecycleDealDetailFragment();
    }

    @Override
    protected void initViews() {
        successContent = (TextView) rootView.findViewById(R.id.success_content);
        successButton = (TextView) rootView.findViewById(R.id.success_button);
        ingButton = (LinearLayout) rootView.findViewById(R.id.ing_button);
        statusImage = (ImageView) rootView.findViewById(R.id.status_image);
        refuseContent = (TextView) rootView.findViewById(R.id.refuse_content);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void loadData() {
        if (presenter != null) {
            presenter.start();
        }
    }

    @Override
    public View createView(LayoutInflater inflator, ViewGroup container) {
        rootView = inflator.inflate(R.layout.phone_recycle_deal_detail, container, false);
        return rootView;
    }

    /**
     * A null argument is ignored and the earlier presenter is kept.
     */
    @Override
    public void setPresenter(SuccessPresenter presenter) {
        if (presenter != null) {
            this.presenter = presenter;
        }
    }

    @Override
    public void showDealResult(String amount, int type) {
        // Type 1 means cash and any other type means points. Amount "12.5" with type 1 shows
        // "实际成功交易12.5元", and with type 2 shows "实际成功交易12.5积分".
        if(type==1){
            successContent.setText("实际成功交易" + amount + "元");
        }else{
            successContent.setText("实际成功交易" + amount + "积分");
        }

        // The button gets its listener only here, so it does nothing until a result has been
        // shown. The presenter must implement View.OnClickListener.
        successButton.setOnClickListener(presenter);
    }

    @Override
    public void closePage() {
        // Finishes the whole host activity, not just this fragment.
        activity.finish();
    }
}
