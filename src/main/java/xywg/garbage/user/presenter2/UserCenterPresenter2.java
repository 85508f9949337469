/*
 * Loads the user's profile and routes taps on the user center screen. start() sets level
 * visibility from isAutoLogin() and requests info for the stored user_id; userInfoListener keeps
 * each non-null reply in userInfo, shows it and ends the refresh. onRefresh() simply runs start()
 * again. onClick() lets two entries through while logged out and needs isAutoLogin() for the rest,
 * showing a message otherwise. userInfo stays null until a reply arrives, so the open calls that
 * take it can get null before then.
 */
package xywg.garbage.user.presenter2;

import android.content.Context;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import xywg.garbage.user.R;
import xywg.garbage.user.contract.UserCenterContract;
import xywg.garbage.user.contract.UserInfoView2;
import xywg.garbage.user.net.bean.UserInfoBean;
import xywg.garbage.user.request.UserInfoRequests;

public class UserCenterPresenter2 extends BasePresenter implements UserCenterContract, View.OnClickListener, OnRefreshListener {
	private UserInfoView2 view;
	private UserInfoRequests model;
	/**
	 * Latest profile from the server, null before the first non-null reply.
	 */
	private UserInfoBean userInfo;

	private HttpOnNextListener<UserInfoBean> userInfoListener = new HttpOnNextListener<UserInfoBean>() {
		@Override
		public void onNext(UserInfoBean bean) {
			// A null reply neither updates the screen nor ends the refresh.
			if (bean != null) {
				userInfo = bean;
				view.showUserInfo(bean);
				view.finishRefresh();
			}
		}
	};

	public UserCenterPresenter2(Context context, UserInfoView2 Userinfo) {
		super(context);
		this.view = Userinfo;
		this.view.setPresenter(this);
		if (model == null) {
			model = new UserInfoRequests(context);
		}
	}

	@Override
	public void onRefresh(RefreshLayout refreshlayout) {
		// Pull to refresh repeats the whole start() sequence, including the level visibility
		// check.
		start();
	}

	@Override
	public void start() {
		// Visibility follows the login state each time start() runs.
		view.setUserLevelVisible(isAutoLogin());
		// The user id is read from shared preferences on every call.
		model.getUserInfo(userInfoListener, spUtil.getInt("user_id"), this);
	}

	@Override
	public void onClick(View v) {
		// user_info_layout and system_setting_layout pass this gate while logged out; every other
		// id needs isAutoLogin() true, or the message below is shown.
		if (v.getId() == R.id.user_info_layout
				|| v.getId() == R.id.system_setting_layout
				|| isAutoLogin()) {
			// Ids that pass the gate but are not listed below do nothing.
			switch (v.getId()) {
				case R.id.system_setting_layout:
					view.openMySystemSetting();
					break;
				case R.id.my_order_layout:
					view.openMyOrderSort();
					break;
				case R.id.my_activity_layout:
					view.openMyActivity();
					break;
				case R.id.my_collection_layout:
					view.openMyCollection();
					break;
				case R.id.my_coupon_layout:
					view.openMyCouponOrderList();
					break;
				case R.id.step_exchange_integral_layout:
					view.openStepCountExchangeIntegral();
					break;
				case R.id.about_us_activity:
					view.openAboutUs();
					break;
				case R.id.browse_history_layout:
					view.openMyBrowseHistory();
					break;
				case R.id.userCenter_invite:
					// Web pages open either with a title bar or without one; the upgrade and
					// friends pages are the only ones without.
					view.openWebViewHaveTitle("https://h5.garbage-recycling.example/garbage_h5/#/volunteerRecorder");
					break;
				case R.id.my_status_layout:
					// Passes userInfo as it stands, which is null if no profile has loaded yet.
					view.openMyHomePage(userInfo);
					break;
				case R.id.go_to_upgrade:
					view.openWebViewNoTitle("https://h5.garbage-recycling.example/garbage_h5/#/memberCenter");
					break;
				case R.id.helpCenter:
					view.openWebViewHaveTitle("https://h5.garbage-recycling.example/garbage_h5/#/helpCenter");
					break;
				case R.id.my_integral:
					view.openWebViewHaveTitle("https://h5.garbage-recycling.example/garbage_h5/#/myScore");
					break;
				case R.id.check_in_get_integral:
					view.openWebViewHaveTitle("https://h5.garbage-recycling.example/garbage_h5/#/signIn");
					break;
				case R.id.my_achievement:
					view.openWebViewHaveTitle("https://h5.garbage-recycling.example/garbage_h5/#/myAchievement");
					break;
				case R.id.my_fans:
					view.openWebViewHaveTitle("https://h5.garbage-recycling.example/garbage_h5/#/myFans");
					break;
				case R.id.my_attention:
					view.openWebViewHaveTitle("https://h5.garbage-recycling.example/garbage_h5/#/myAttention");
					break;
				case R.id.my_friend:
					view.openWebViewNoTitle("https://h5.garbage-recycling.example/garbage_h5/#/myFriends");
					break;
				case R.id.user_info_layout:
					// Checked again because this id passes the gate while logged out; those users
					// are sent to login.
					if (isAutoLogin()) {
						view.openChangePersonInfo(userInfo);
					} else {
						view.navigateToLogin();
					}
					break;
				case R.id.my_invitation_code_layout:
					// Like the QR code entry below, this receives userInfo, which may be null
					// before a reply.
					view.openMyInvitationCode(userInfo);
					break;
				case R.id.mine_qr_code_image_layout:
					view.openMyQrCode(userInfo);
					break;
				case R.id.my_recycle_times:
					view.openWebViewHaveTitle("https://h5.garbage-recycling.example/garbage_h5/#/recycleTimes");
					break;
			}
		} else {
			// Shown for any gated id tapped while logged out.
			view.onMessage("请先登录");
		}
	}
}
