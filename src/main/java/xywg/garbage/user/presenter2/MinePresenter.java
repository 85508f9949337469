/*
 * Attaches itself to a coupon list view and builds an IdleRequest; start is empty, so this
 * presenter sends no request and changes nothing in the view.
 */
package xywg.garbage.user.presenter2;

import android.content.Context;

import xywg.garbage.user.contract.CouponListView3;
import xywg.garbage.user.contract.MinePresenterContract;
import xywg.garbage.user.request.IdleRequest;

public class MinePresenter extends BasePresenter implements MinePresenterContract {

    private CouponListView3 view;
    private IdleRequest request;

    public MinePresenter(Context context, CouponListView3 view) {
        super(context);
        this.view = view;
        view.setPresenter(this);

        if (request == null) {
            request = new IdleRequest(context);
        }
    }

    @Override
    public void start() {

    }
}
