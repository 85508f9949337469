/*
 * Hosts the supermarket order list. initData places a SupermarketOrderListFragment in the common
 * container and binds it to an OrderListPresenter. onResume asks for a list refresh over the
 * default EventBus each time the screen comes back. The layout comes from the binding that the
 * shared inflater object produces, and setListeners and initView add nothing here.
 */
package xywg.garbage.user.supermarket.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;

import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;

import xywg.garbage.user.R;
import xywg.garbage.user.binding.SupermarketOrderListBinding;
import xywg.garbage.user.common.BaseViewBindingActivity;
import xywg.garbage.user.net.bean.EventBusRefreshOrderListBean;
import xywg.garbage.user.exchange.OrderListPresenter;
import xywg.garbage.user.supermarket.order.SupermarketOrderListFragment;
import xywg.garbage.user.util.NavigationUtil;

public final class SupermarketOrderListActivity extends BaseViewBindingActivity<SupermarketOrderListBinding> {
	public static final Launcher launcher = new Launcher();
	/**
	 * Held per instance, so a recreated activity skips its own first resume again.
	 */
	private boolean firstResume = true;

	@Override
	protected void onResume() {
		super.onResume();
		// The first resume posts nothing; every later one, such as returning from another screen,
		// posts a refresh event to whatever subscribes on the default bus.
		if (!firstResume) {
			EventBus.getDefault().post(new EventBusRefreshOrderListBean("refresh Supermarket order list"));
		}
		firstResume = false;
	}

	@Override
	protected Function1<LayoutInflater, SupermarketOrderListBinding> getBindingInflater() {
		return SupermarketOrderListActivity$Inflater.INSTANCE;
	}

	@Override
	protected void setListeners() {
	}

	@Override
	protected void initView() {
	}

	@Override
	protected void initData() {
		// A fragment already restored into the container is reused so that only one list fragment
		// exists.
		SupermarketOrderListFragment fragment = (SupermarketOrderListFragment) getSupportFragmentManager().findFragmentById(R.id.common_fragment);
		if (fragment == null) {
			fragment = SupermarketOrderListFragment.newInstance();
			NavigationUtil.replaceFragment(getSupportFragmentManager(), fragment, R.id.common_fragment);
		}
		// The presenter receives this activity and the fragment, whether newly added or restored.
		new OrderListPresenter(this, fragment);
	}

	public static final class Launcher {
		private Launcher() {
		}

		public void start(Context context) {
			context.startActivity(new Intent(context, SupermarketOrderListActivity.class));
		}
	}
}
