/*
 * Shows one order's details and sends the user's rating and remark for it. onClick() maps the five
 * star views to a rating and a star index, handles back, and on publish sends the saved order id,
 * rating and remark. A successful reply posts an EventBusEvaluateSuccessBean on the default
 * EventBus so subscribers can react, shows a message and closes the page.
 */
package xywg.garbage.user.presenter2;

import android.content.Context;
import android.view.View;

import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import org.greenrobot.eventbus.EventBus;

import xywg.garbage.user.R;
import xywg.garbage.user.contract.MyOrderDetailView;
import xywg.garbage.user.contract.OrderEvaluateContract;
import xywg.garbage.user.net.bean.EventBusEvaluateSuccessBean;
import xywg.garbage.user.net.bean.MyOrderDetailBean;
import xywg.garbage.user.request.OrderEvaluateRequests;

public class OrderEvaluatePresenter extends BasePresenter implements OrderEvaluateContract, View.OnClickListener {
	private MyOrderDetailView view;
	private OrderEvaluateRequests model;
	private MyOrderDetailBean orderBean;
	/**
	 * Copied from orderBean.getId() in the constructor, so orderBean must be non-null when it is
	 * built.
	 */
	private int orderId;
	/**
	 * Defaults to 5, which is what is sent if no star is tapped before publishing.
	 */
	private int rating = 5;

	private HttpOnNextListener<Object> evaluateListener = new HttpOnNextListener<Object>() {
		@Override
		public void onNext(Object o) {
			// Posting comes before closePage() so subscribers learn of it before this screen goes
			// away.
			EventBus.getDefault().post(new EventBusEvaluateSuccessBean("evaluate success"));
			view.onMessage("发表成功");
			view.closePage();
		}
	};

	public OrderEvaluatePresenter(Context context, MyOrderDetailBean orderBean, MyOrderDetailView view) {
		super(context);
		this.view = view;
		this.orderId = orderBean.getId();
		this.orderBean = orderBean;
		this.view.setPresenter(this);
		if (model == null) {
			model = new OrderEvaluateRequests(context);
		}
	}

	@Override
	public void onClick(View v) {
		// Any other clicked id does nothing.
		switch (v.getId()) {
			// Each star stores the rating and passes rating - 1 to the view, so star_4 sends
			// rating 4 and star index 3.
			case R.id.star_1:
				rating = 1;
				view.showStars(0);
				break;
			case R.id.star_2:
				rating = 2;
				view.showStars(1);
				break;
			case R.id.star_3:
				rating = 3;
				view.showStars(2);
				break;
			case R.id.star_4:
				rating = 4;
				view.showStars(3);
				break;
			case R.id.star_5:
				rating = 5;
				view.showStars(4);
				break;
			case R.id.bar_back_layout:
				view.closePage();
				break;
			case R.id.publish_btn:
				// The remark comes from view.getRemark() and is sent with the order id saved in
				// the constructor.
				String remark = view.getRemark();
				// Every press sends a fresh request; nothing here waits for an earlier one.
				model.evaluate(evaluateListener, orderId, rating, remark);
				break;
		}
	}

	@Override
	public void start() {
		// The bean given at construction is shown directly without a network request.
		if (orderBean != null) {
			view.showMyOrderDetail(orderBean);
		}
	}
}
