/*
 * Shows one phone-recycling order. showOrderDetail fills the status text, contact and address,
 * goods details and photos, and chooses which button row and merchant panel to show. That choice
 * depends on the status and on whether the order is door-to-door (type 1) or in-store. The
 * presenter receives clicks on the property, order, copy and call controls. The remaining view
 * methods open the property list or result screen, place a call, show the cancel dialog, and
 * handle a finished cancel by reloading the same order by its stored id.
 */
package xywg.garbage.user.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import xywg.garbage.user.R;
import xywg.garbage.user.common.dialog.ReasonInputDialog;
import xywg.garbage.user.contract.PhoneRecycleOrderView;
import xywg.garbage.user.presenter2.PhoneRecycleOrderPresenter;
import xywg.garbage.user.net.bean.PhoneRecycleOrderListBean;
import xywg.garbage.user.net.bean.PhoneRecyclePropertyBean;
import xywg.garbage.user.util.GlideImageLoader;
import xywg.garbage.user.util.NavigationUtil;
import xywg.garbage.user.util.ToastUtil;
import xywg.garbage.user.view.activity.PhoneRecyclePropertyActivity;
import xywg.garbage.user.view.activity.PhoneRecycleResultActivity;
import xywg.garbage.user.widget.define.ShowImageView;

public class PhoneRecycleOrderDetailFragment extends BaseFragment implements PhoneRecycleOrderView {
	private View                       rootView;
	private FrameLayout                backButton;
	private TextView                   orderStatus, payTypeText, areaText, addressText;
	private TextView                   phoneAndNameText, orderStatusContent, remarkText, merchantContent;
	private TextView                   copyButton, merchantTitle, timeTitleText;
	private PhoneRecycleOrderPresenter presenter;
	private ImageView     goodsImage;
	private TextView      goodsName, propertyName, orderCode, placeOrderTime, propertyButton, orderButton, timeText;
	private LinearLayout  buttonLayout2, callPhoneLayout;
	private RelativeLayout merchantLayout;
	private ShowImageView  phoneImage;
	/**
	 * Drops a ".00"-style ending: a string that contains a dot and ends in "00" loses its last
	 * three characters, so "12.00" becomes "12". "12.50" comes back unchanged because it doesn't
	 * end in 00, and "100" because it has no dot.
	 */
	public static String formatPrice(String priceStr){
		if(priceStr.contains(".") && "00".equals(priceStr.substring(priceStr.length() - 2))){
			// 保留2位小数， 并且小数点后位00，则去除后3位
			return priceStr.substring(0, priceStr.length() - 3);
		}
		return priceStr;
	}

	/**
	 * 返回PhoneRecycleOrderDetailFragment实例
	 */
	public static PhoneRecycleOrderDetailFragment newInstance(){
		return new PhoneRecycleOrderDetailFragment();
	}

	@Override
	protected void initViews(){
		// All lookups go through rootView, so createView must have run before this.
		bindViews(rootView);
	}

	private void bindViews(View view){
		backButton = (FrameLayout) view.findViewById(R.id.back_image);
		orderStatus = (TextView) view.findViewById(R.id.order_status);
		orderStatusContent = (TextView) view.findViewById(R.id.order_status_content);
		areaText = view.findViewById(R.id.area_text);
		addressText = view.findViewById(R.id.address_text);
		phoneAndNameText = view.findViewById(R.id.phone_and_name_edit);

		goodsImage = view.findViewById(R.id.goods_image);
		goodsName = view.findViewById(R.id.goods_name);
		propertyName = view.findViewById(R.id.property_name);
		orderCode = view.findViewById(R.id.order_code);
		copyButton = view.findViewById(R.id.copy_btn);
		placeOrderTime = view.findViewById(R.id.place_order_time);
		timeTitleText = view.findViewById(R.id.time_title_txt);
		remarkText = view.findViewById(R.id.remark_txt);

		propertyButton = view.findViewById(R.id.property_btn);
		orderButton = view.findViewById(R.id.order_btn);

		timeText = view.findViewById(R.id.time_txt);
		buttonLayout2 = view.findViewById(R.id.btn_layout);
		payTypeText = view.findViewById(R.id.pay_type);

		merchantLayout = view.findViewById(R.id.recycler_merchant_layout);
		merchantTitle = view.findViewById(R.id.merchant_title);
		callPhoneLayout = view.findViewById(R.id.call_phone_layout);
		merchantContent = view.findViewById(R.id.merchant_content);

		phoneImage = view.findViewById(R.id.phone_img);
	}

	@Override
	protected void initData(){
		// Back closes the host activity directly without going through the presenter.
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v){
				getActivity().finish();
			}
		});

		// The presenter is the one listener for these four controls, so it has to be set before
		// initData runs.
		propertyButton.setOnClickListener(presenter);
		orderButton.setOnClickListener(presenter);
		copyButton.setOnClickListener(presenter);
		callPhoneLayout.setOnClickListener(presenter);
	}

	@Override
	public void loadData(){
		if(presenter != null){
			presenter.start();
		}
	}

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container){
		rootView = inflater.inflate(R.layout.fragment_phone_recycle_order_detail, container, false);
		return rootView;
	}

	/**
	 * 通话
	 */
	@Override
	public void callPhone(String phone){
		NavigationUtil.callPhone(activity, phone);
	}

	@Override
	public void setPresenter(PhoneRecycleOrderPresenter presenter){
		if(presenter != null){
			this.presenter = presenter;
		}
	}

	/**
	 * Holds the item from the most recent showOrderDetail call.
	 */
	private PhoneRecycleOrderListBean order;

	@Override
	public void showOrderDetail(PhoneRecycleOrderListBean item){
		// Kept so onCancelOrderSuccess can reload this same order after a cancel, so
		// onCancelOrderSuccess must not run before this.
		order = item;
		int status = item.getStatus();
//		0 待接单    1待回收；2已完成；3已取消
		buttonLayout2.setVisibility(View.GONE);
		merchantLayout.setVisibility(View.GONE);
		// The button row and the merchant panel are hidden just above and only re-shown by the
		// matching case, so a reload with a new status doesn't keep panels from the old one. A
		// status outside 0 to 3 keeps both hidden and leaves the status texts unchanged.
		switch(status){
			case 0:
				orderStatus.setText("待接单");
				orderStatusContent.setText("您已成功预约手机回收，请等待商家接单！");
				buttonLayout2.setVisibility(View.VISIBLE);
				break;
			case 1:
				orderStatus.setText("待回收");
				// Type 1 is door-to-door, which changes the waiting message and, below, shows the
				// merchant panel with the merchant's name.
				if(item.getType() == 1){
					orderStatusContent.setText("您的预约手机回收已被接单，等待回收员上门！");
				}else{
					orderStatusContent.setText("您的预约手机回收已被接单，请前往商家回收！");
				}
				buttonLayout2.setVisibility(View.VISIBLE);
				orderButton.setVisibility(View.GONE);
				if(item.getType() == 1){
					merchantLayout.setVisibility(View.VISIBLE);

					merchantTitle.setText(item.getMerchantName());
					merchantContent.setText("正快马加鞭赶过来");
				}
				break;
			case 2:
				orderStatus.setText("已完成");
				orderStatusContent.setText("感谢您在绿洲预约手机回收，欢迎您再次光临！");
				buttonLayout2.setVisibility(View.VISIBLE);
				if(item.getType() == 1){
					merchantLayout.setVisibility(View.VISIBLE);

					merchantTitle.setText(item.getMerchantName());
					merchantContent.setText("完成本次预约手机回收");
				}
				// Completed orders keep the order button, relabelled to show the actual deal
				// price.
				orderButton.setText("实际成交价");
				break;
			case 3:
				orderStatus.setText("已取消");
				// Cancelled orders show the stored cancel reason after a fixed prefix.
				orderStatusContent.setText("取消原因：" + item.getCancelRemarks());
				buttonLayout2.setVisibility(View.VISIBLE);
				orderButton.setVisibility(View.GONE);
				break;
		}

		String imageUrl = item.getBrandPhoto();
		GlideImageLoader.loadWithPlaceholderAndTransform(getContext(), imageUrl, goodsImage, 10, R.drawable.load_error_default_image, R.drawable.load_error_default_image);
		goodsName.setText(item.getBrandAndModel());
		propertyName.setText(item.getProperties());
		orderCode.setText(item.getCode());
		placeOrderTime.setText(item.getCreateTime());
		// Door-to-door orders show the customer's province, address and contact, with the phone
		// masked to its first three and last four characters, e.g. 13812345678 becomes
		// 138****5678. Other types show the merchant's address and name and hide the area line.
		if(item.getType() == 1){
			areaText.setText(item.getProvinceName());
			addressText.setText(item.getAddress());

			String phoneStr = item.getConcatTel();
			phoneAndNameText.setText(String.format("%s %s", item.getConcatUser(), phoneStr.substring(0, 3) + "****" + phoneStr.substring(phoneStr.length() - 4)));
			payTypeText.setText("上门回收");
			timeTitleText.setText("上门时间：");
		}else{
			addressText.setText(item.getMerchantAddress());
			phoneAndNameText.setText(item.getMerchantName());
			areaText.setVisibility(View.GONE);
			payTypeText.setText("门店回收");
			timeTitleText.setText("到店时间：");

		}


		timeText .setText(item.getAppointDuration());
		remarkText.setText(item.getRemarks());

		// An empty photo list hides the image strip; otherwise the paths are copied into an
		// ArrayList and passed together with a download address prefix.
		if(item.getPhotoList().size() == 0){
			phoneImage.setVisibility(View.GONE);
		}else{
			phoneImage.setVisibility(View.VISIBLE);
			ArrayList<String> list = new ArrayList<>();
			for(String str : item.getPhotoList()){
				list.add(str);
			}
			phoneImage.setImages(list, "https://www.app.example/garbage/fileUpload/filedownload?remotePath=");
		}

	}

	@Override
	public void showCancelReasonDialog(){

		// Cancel flow: the text confirmed in the dialog goes to presenter.confirmOrder, and the
		// dialog's cancel does nothing.
		ReasonInputDialog dialog = new ReasonInputDialog(getActivity(), "请填写取消原因", "取消原因");
		dialog.setListener(new ReasonInputDialog.ReasonInputListener() {
			@Override
			public void onCancel(){

			}

			@Override
			public void onConfirm(String message){
				presenter.confirmOrder(message);
			}
		});
		dialog.show();
	}

	@Override
	public void openPhoneRecycleProperty(List<PhoneRecyclePropertyBean> list){
		// The list travels as a Serializable extra, so the cast throws ClassCastException unless
		// the list object is serializable; the zero animation ids turn off the open transition.
		Intent intent = new Intent(getActivity(), PhoneRecyclePropertyActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("phonePropertyBeanList", (Serializable) list);
		intent.putExtras(bundle);
		startActivity(intent);
		getActivity().overridePendingTransition(0, 0);
	}

	@Override
	public void onCancelOrderSuccess(){
		// Shows the toast, then requests the same order's detail again one second later, without
		// holding up the screen.
		ToastUtil.showShortToast("取消成功");
		//请求数据详情
		rootView.postDelayed(() -> presenter.loadOrderDetail(order.getId()), 1000);
	}

	/**
	 * Reloads by restarting the presenter, not by the stored order id used after a cancel.
	 */
	@Override
	public void reloadOrderDetail(){
		//更新数据
		presenter.start();

	}

	@Override
	public void openPhoneRecycleResult(PhoneRecycleOrderListBean item){
		Intent intent = new Intent(activity, PhoneRecycleResultActivity.class);
		// Pay type 1 sends the actual price and other types send the score, each passed through
		// formatPrice, so a value rendered as "120.00" arrives as "120". The order id and pay type
		// are sent as well.
		intent.putExtra("key_info", formatPrice(String.valueOf(item.getPayType() == 1 ? item.getPriceActual() : item.getScore())));
		intent.putExtra("key_coupon_order_id", item.getId());
		intent.putExtra("key_type", item.getPayType());
		startActivity(intent);
	}
}
