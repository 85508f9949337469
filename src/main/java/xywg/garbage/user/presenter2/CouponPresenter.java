/*
 * Attaches itself to the view and builds a CouponRequest; start only sets the view's title to a
 * fixed text and sends no request.
 */
package xywg.garbage.user.presenter2;

import android.content.Context;

import xywg.garbage.user.contract.CouponContract;
import xywg.garbage.user.contract.NoticeView;
import xywg.garbage.user.request.CouponRequest;

public class CouponPresenter extends BasePresenter implements CouponContract {

    private NoticeView view;
    private CouponRequest request;

    public CouponPresenter(Context context, NoticeView view) {
        super(context);
        this.view = view;
        view.setPresenter(this);

        if (request == null) {
            request = new CouponRequest(context);
        }
    }

    @Override
    public void start() {
        view.showTitle("代金券");
    }
}
