/*
 * Shows one coupon order and sends the user's star rating and remark for it. onClick() turns star
 * taps into a rating from 1 to 5 and a star index for the view, closes on back, and on publish
 * sends the order id, rating and remark together. On success evaluateListener posts an
 * EventBusEvaluateSuccessBean on the default EventBus for any subscriber, then shows a message and
 * closes the page.
 */
package xywg.garbage.user.presenter2;

import android.content.Context;
import android.view.View;

import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import org.greenrobot.eventbus.EventBus;

import xywg.garbage.user.R;
import xywg.garbage.user.contract.CouponEvaluateContract;
import xywg.garbage.user.contract.CouponOrderView3;
import xywg.garbage.user.net.bean.EventBusEvaluateSuccessBean;
import xywg.garbage.user.net.bean.MyCouponOrderDetailBean;
import xywg.garbage.user.request.CouponEvaluateRequests;

public class CouponEvaluatePresenter extends BasePresenter implements CouponEvaluateContract, View.OnClickListener {
	private CouponOrderView3 view;
	private CouponEvaluateRequests model;
	private MyCouponOrderDetailBean orderDetail;
	/**
	 * Taken from orderDetail in the constructor, so orderDetail must be non-null there.
	 */
	private int orderId;
	/**
	 * Starts at 5, so publishing without tapping a star sends a rating of 5.
	 */
	private int rating = 5;

	private HttpOnNextListener<Object> evaluateListener = new HttpOnNextListener<Object>() {
		@Override
		public void onNext(Object o) {
			// The event is posted before the page closes, so subscribers hear of it while this
			// screen is still open.
			EventBus.getDefault().post(new EventBusEvaluateSuccessBean("evaluate success"));
			view.onMessage("评价成功");
			view.closePage();
		}
	};

	public CouponEvaluatePresenter(Context context, MyCouponOrderDetailBean orderDetail, CouponOrderView3 view) {
		super(context);
		this.view = view;
		this.orderId = orderDetail.getId();
		this.orderDetail = orderDetail;
		this.view.setPresenter(this);
		if (model == null) {
			model = new CouponEvaluateRequests(context);
		}
	}

	@Override
	public void onClick(View v) {
		// Views with other ids fall through the switch with no effect.
		switch (v.getId()) {
			// Each star sets the rating and passes rating - 1 to the view, so star_3 gives rating
			// 3 and star index 2.
			case R.id.star_1:
				rating = 1;
				this.view.showStars(0);
				break;
			case R.id.star_2:
				rating = 2;
				this.view.showStars(1);
				break;
			case R.id.star_3:
				rating = 3;
				this.view.showStars(2);
				break;
			case R.id.star_4:
				rating = 4;
				this.view.showStars(3);
				break;
			case R.id.star_5:
				rating = 5;
				this.view.showStars(4);
				break;
			case R.id.bar_back_layout:
				view.closePage();
				break;
			case R.id.publish_btn:
				// The remark text comes from view.getRemark() and is sent with the current rating.
				String remark = view.getRemark();
				// Each publish press sends a request; the page closes only when one succeeds.
				model.evaluate(evaluateListener, orderId, rating, remark);
				break;
		}
	}

	@Override
	public void start() {
		if (orderDetail != null) {
			view.showCouponOrder(orderDetail);
		}
	}
}
