/*
 * Shows the outcome of a phone recycling deal and closes on the success button. start passes the
 * coupon id and amount from the constructor to the view. onClick acts only on the success button's
 * id and ignores any other click.
 */
package xywg.garbage.user.presenter2;

import android.content.Context;
import android.view.View;

import xywg.garbage.user.R;
import xywg.garbage.user.contract.PhoneRecycleDealView;
import xywg.garbage.user.contract.SuccessPresenterApi;
import xywg.garbage.user.request.FeedbackRequest;

public class SuccessPresenter extends BasePresenter implements SuccessPresenterApi,
    View.OnClickListener {

    private PhoneRecycleDealView view;
    private FeedbackRequest dialog;
    private String couponId;
    private int amount;

    public SuccessPresenter(Context context,String couponId,int amount,int deductMin,PhoneRecycleDealView view) {
        super(context);
        this.view = view;
        this.couponId = couponId;
        this.amount = amount;
        view.setPresenter(this);

        if (dialog == null) {
            dialog = new FeedbackRequest(context);
        }
    }

    @Override
    public void start() {
        view.showDealResult(couponId,amount);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.success_button) {
            view.closePage();
        }
    }
}
