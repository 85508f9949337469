/*
 * Shows one phone recycling order and handles the actions on it. start() fetches the order by the
 * id given at construction, and orderDetailListener stores each non-null reply in orderBean and
 * shows it. onClick() reads everything from orderBean, so until the first reply arrives every
 * click is ignored. confirmOrder() sends a code with the stored order id; its reply is toasted and
 * the view is told the cancel succeeded. loadOrderDetail() can fetch any id, but its reply goes
 * into the same orderBean.
 */
package xywg.garbage.user.presenter2;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseResultEntity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import xywg.garbage.user.R;
import xywg.garbage.user.contract.PhoneRecycleOrderContract;
import xywg.garbage.user.contract.PhoneRecycleOrderView;
import xywg.garbage.user.net.bean.PhoneRecycleOrderListBean;
import xywg.garbage.user.request.PhoneRecycleRequests;
import xywg.garbage.user.util.ToastUtil;

public class PhoneRecycleOrderPresenter extends BasePresenter implements PhoneRecycleOrderContract, View.OnClickListener {
	private PhoneRecycleOrderView view;
	private PhoneRecycleRequests model;
	/**
	 * Set once in the constructor and used by start() and confirmOrder().
	 */
	private int orderId;
	/**
	 * Null until the first non-null detail reply; onClick() depends on it.
	 */
	private PhoneRecycleOrderListBean orderBean;

	private HttpOnNextListener<PhoneRecycleOrderListBean> orderDetailListener = new HttpOnNextListener<PhoneRecycleOrderListBean>() {
		@Override
		public void onNext(PhoneRecycleOrderListBean bean) {
			// A null reply keeps whatever bean was shown before.
			if (bean != null) {
				orderBean = bean;
				view.showOrderDetail(bean);
			}
		}
	};

	private HttpOnNextListener<BaseResultEntity<Object>> confirmListener = new HttpOnNextListener<BaseResultEntity<Object>>() {
		@Override
		public void onNext(BaseResultEntity<Object> info) {
			if (info != null) {
				ToastUtil.showShortToast(info.getMessage());
			}
			// The view is told of the cancel even when info is null.
			view.onCancelOrderSuccess();
		}
	};

	private HttpOnNextListener<String> phoneListener = new HttpOnNextListener<String>() {
		@Override
		public void onNext(String info) {
			if (info != null) {
				ToastUtil.showShortToast(info);
			}
			// After any reply, with or without a message, the view is asked to reload the order.
			view.reloadOrderDetail();
		}
	};

	public PhoneRecycleOrderPresenter(Context context, PhoneRecycleOrderView view, int id) {
		super(context);
		this.view = view;
		this.view.setPresenter(this);
		if (model == null) {
			model = new PhoneRecycleRequests(context);
		}
		this.orderId = id;
	}

	/**
	 * Uses the given id, not orderId, yet the reply still replaces orderBean.
	 */
	public void loadOrderDetail(int id) {
		model.getOrderDetail(orderDetailListener, id);
	}

	/**
	 * The code is sent with the order id from the constructor, whatever loadOrderDetail() last
	 * fetched.
	 */
	public void confirmOrder(String code) {
		model.confirmOrder(confirmListener, orderId, code);
	}

	@Override
	public void onClick(View v) {
		if (orderBean == null) {
			return;
		}
		switch (v.getId()) {
			case R.id.copy_btn:
				// Puts the order code on the system clipboard as plain text labelled CodeCopy.
				ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
				cm.setPrimaryClip(ClipData.newPlainText("CodeCopy", orderBean.getCode()));
				view.onMessage("复制成功");
				break;
			case R.id.property_btn:
				view.openPhoneRecycleProperty(orderBean.getDetailList());
				break;
			case R.id.order_btn:
				// Status 0 opens the cancel-reason dialog and status 2 opens the result page; any
				// other status does nothing.
				if (orderBean.getStatus() == 0) {
					view.showCancelReasonDialog();
				} else if (orderBean.getStatus() == 2) {
					view.openPhoneRecycleResult(orderBean);
				}
				break;
			case R.id.call_phone_layout:
				// Hands the merchant number from the loaded order to the view.
				view.callPhone(orderBean.getMerchantTel());
				break;
		}
	}

	@Override
	public void start() {
		model.getOrderDetail(orderDetailListener, orderId);
	}
}
