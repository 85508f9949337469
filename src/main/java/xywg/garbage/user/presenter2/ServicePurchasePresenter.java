/*
 * Lists purchasable services and orders the one the view has selected. On the buy button it first
 * asks whether a service already exists. If one does, the view shows a buy-again dialog; otherwise
 * the selected entry is ordered. A successful order opens a code page with the returned code.
 * Every click is refused with a message until the user is logged in.
 */
package xywg.garbage.user.presenter2;

import android.content.Context;
import android.view.View;

import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import xywg.garbage.user.R;
import xywg.garbage.user.contract.ServicePurchaseContract;
import xywg.garbage.user.contract.ToThrowListView;
import xywg.garbage.user.net.bean.IsHaveServiceBean;
import xywg.garbage.user.net.bean.MerchantServiceOrderBean;
import xywg.garbage.user.net.bean.MerchantServiceOrderRequestBean;
import xywg.garbage.user.net.bean.ToThrowListBean;
import xywg.garbage.user.request.FileRequest;
import xywg.garbage.user.util.ToastUtil;

/**
 * 服务购买
 */
public class ServicePurchasePresenter extends BasePresenter implements ServicePurchaseContract
        , View.OnClickListener {

    private FileRequest dataManager;
    private ToThrowListView view;

    /**
     * Holds the latest list; it starts as an empty bean so it is not null before the first
     * response.
     */
    private ToThrowListBean throwList;
    /**
     * Passed to the view when start() clears the selection.
     */
    private boolean enableBuy;
    private int page = 1;

    private HttpOnNextListener<ToThrowListBean> listListener = new HttpOnNextListener<ToThrowListBean>() {
        @Override
        public void onNext(ToThrowListBean toThrowListBean) {
            if (toThrowListBean != null) {
                throwList = toThrowListBean;
                view.showThrowList(throwList);
            }
        }
    };

    private HttpOnNextListener<IsHaveServiceBean> checkServiceListener = new HttpOnNextListener<IsHaveServiceBean>() {
        @Override
        public void onNext(IsHaveServiceBean isHaveServiceBean) {
            if (isHaveServiceBean != null) {
                // When a service already exists, the view's dialog takes over. Otherwise the entry
                // at selectedIndex is ordered, so selectedIndex must still point into throwList.
                if (isHaveServiceBean.isIfExist()) {
                    view.showBuyAgainDialog();
                } else {
                    buyService(throwList.getList().get(selectedIndex));
                }
            }
        }
    };

    private HttpOnNextListener<MerchantServiceOrderBean> orderListener = new HttpOnNextListener<MerchantServiceOrderBean>() {
        @Override
        public void onNext(MerchantServiceOrderBean bean) {
            if (bean != null) {
                view.openToThrowCode(bean.getCode());
            }
        }
    };

    /**
     * -1 means nothing is chosen. It is public so the view can set it, and it must stay within
     * throwList's list.
     */
    public int selectedIndex = -1;

    public ServicePurchasePresenter(Context context, ToThrowListView view, boolean enableBuy) {
        super(context);
        this.view = view;
        this.enableBuy = enableBuy;
        view.setPresenter(this);
        if (dataManager == null) {
            dataManager = new FileRequest(context);
        }
        throwList = new ToThrowListBean();
    }

    /**
     * Copies the id, period name, type code and price of the listed entry into the order request.
     */
    public void buyService(ToThrowListBean.ListBean bean) {
        MerchantServiceOrderRequestBean request = new MerchantServiceOrderRequestBean();
        request.setServiceId(bean.getId());
        request.setServiceName(bean.getPeriodName());
        request.setServerPeriod(bean.getTypeCode());
        request.setPrice(bean.getPrice());
        dataManager.serveMerchant(orderListener, request);
    }

    @Override
    public void onClick(View v) {
        // Login is checked before the clicked view's id is looked at.
        if (!isAutoLogin()) {
            view.onMessage("请先登录");
            return;
        }
        switch (v.getId()) {
            case R.id.buy_immediately:
                // 立即购买
                if (selectedIndex == -1) {
                    ToastUtil.showLongToast("请选择一项服务");
                } else {
                    // 检查是否已购买服务
                    dataManager.isHaveService(checkServiceListener);
                }
                break;
            case R.id.buy_record:
                // 购买记录
                view.openActivityServiceOrders();
                break;
            default:
                break;
        }
    }

    @Override
    public void start() {
        // Requests 10 entries for the current page, then has the view clear its selection using
        // enableBuy.
        dataManager.getToThrowService(listListener, 1, 10, page);
        view.clearSelection(enableBuy);
    }
}
