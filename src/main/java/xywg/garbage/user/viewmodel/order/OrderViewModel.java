/*
 * Fetches group goods, group details and order data through a lazily created GroupRequest2, and
 * exposes the results as LiveData. Two styles exist side by side. The list loaders write into
 * long-lived holders that are read through matching getters. The detail and confirm calls each
 * return a new holder, which their callback fills when the response arrives. A list holder keeps
 * only its latest value, and LiveData also hands that value to observers attached later.
 */
package xywg.garbage.user.viewmodel.order;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import xywg.garbage.user.request.GroupRequest2;
import xywg.garbage.user.net.bean.BaseListBean;
import xywg.garbage.user.net.bean.GroupDetailBean;
import xywg.garbage.user.net.bean.GroupGoodBean;
import xywg.garbage.user.net.bean.GroupGoodDetailBean;
import xywg.garbage.user.net.bean.HomeMakingOrderDetailBean;
import xywg.garbage.user.net.bean.MyOrderDetailBean;

public final class OrderViewModel {

    /**
     * This is set up on the first getRequest call, so constructing the view model neither creates
     * a GroupRequest2 nor sends a request.
     */
    private final Lazy<GroupRequest2> requestHolder;
    /**
     * Every loadGroupGoodList call shares this holder, and each response replaces the previous
     * page rather than adding to it.
     */
    private final MutableLiveData<BaseListBean<GroupGoodBean>> groupGoodListLiveData;
    private final MutableLiveData<BaseListBean<MyOrderDetailBean>> myOrderListLiveData;
    private final MutableLiveData<BaseListBean<HomeMakingOrderDetailBean>> homeMakingOrderListLiveData;

    public OrderViewModel(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // LazyKt.lazy defaults to synchronized mode, so ApiFactory runs at most once, even if
        // getRequest is reached from several threads.
        this.requestHolder = LazyKt.lazy(new ApiFactory(context));
        this.groupGoodListLiveData = new MutableLiveData<>();
        this.myOrderListLiveData = new MutableLiveData<>();
        this.homeMakingOrderListLiveData = new MutableLiveData<>();
    }

    public final MutableLiveData<BaseListBean<GroupGoodBean>> getGroupGoodList() {
        return groupGoodListLiveData;
    }

    /**
     * Each call sends a new request and returns a fresh holder, so two calls for the same goodId
     * give two independent holders.
     */
    public final MutableLiveData<GroupGoodDetailBean> getGroupGoodDetail(int goodId) {
        final MutableLiveData<GroupGoodDetailBean> liveData = new MutableLiveData<>();
        GroupRequest2 request = getRequest();
        request.getGroupGoodDetail(new GroupGoodDetailCallback(liveData), goodId);
        return liveData;
    }

    public final MutableLiveData<GroupDetailBean> getGroupDetail(String groupCode) {
        // A null groupCode makes Intrinsics throw before any request is made.
        Intrinsics.checkNotNullParameter(groupCode, "groupCode");
        final MutableLiveData<GroupDetailBean> liveData = new MutableLiveData<>();
        GroupRequest2 request = getRequest();
        request.getGroupDetail(new GroupDetailCallback(liveData), groupCode);
        return liveData;
    }

    /**
     * Results go to the shared myOrderListLiveData rather than to a returned holder, so observe
     * getMyOrderList to see them.
     */
    public final void loadMyOrderList(String status, int page) {
        Intrinsics.checkNotNullParameter(status, "status");
        GroupRequest2 request = getRequest();
        HttpOnNextListener<BaseListBean<MyOrderDetailBean>> listener = new HttpOnNextListener<BaseListBean<MyOrderDetailBean>>() {
            // The anonymous listener keeps a reference to this view model, so it can reach
            // getMyOrderList when the response arrives.
            @Override
            public void onNext(BaseListBean<MyOrderDetailBean> baseListBean) {
                if (baseListBean != null) {
                    getMyOrderList().setValue(baseListBean);
                }
            }
        };
        // The three string constants, the 3 and the 10 are passed unchanged, and only status and
        // page vary between calls; for example, loadMyOrderList("x", 2) sends status x with page
        // 2.
        request.getOrderList(listener, "0", "1", "2", status, 3, 10, page);
    }

    public final MutableLiveData<BaseListBean<HomeMakingOrderDetailBean>> getHomeMakingOrderList() {
        return homeMakingOrderListLiveData;
    }

    /**
     * Loads one page into the shared group goods holder; a null response leaves the previous page
     * in place.
     */
    public final void loadGroupGoodList(int page) {
        GroupRequest2 request = getRequest();
        HttpOnNextListener<BaseListBean<GroupGoodBean>> listener = new HttpOnNextListener<BaseListBean<GroupGoodBean>>() {
            @Override
            public void onNext(BaseListBean<GroupGoodBean> baseListBean) {
                if (baseListBean != null) {
                    getGroupGoodList().setValue(baseListBean);
                }
            }
        };
        // Here page comes before the constant 10, while getHomeMakingOrders takes 10 before page,
        // so argument order differs from method to method.
        request.getGroupGoodList(listener, page, 10);
    }

    public final void loadHomeMakingOrderList(String status, int page) {
        // status must be non-null. A non-null response replaces the value held in
        // homeMakingOrderListLiveData.
        Intrinsics.checkNotNullParameter(status, "status");
        GroupRequest2 request = getRequest();
        HttpOnNextListener<BaseListBean<HomeMakingOrderDetailBean>> listener = new HttpOnNextListener<BaseListBean<HomeMakingOrderDetailBean>>() {
            @Override
            public void onNext(BaseListBean<HomeMakingOrderDetailBean> baseListBean) {
                if (baseListBean != null) {
                    getHomeMakingOrderList().setValue(baseListBean);
                }
            }
        };
        request.getHomeMakingOrders(listener, status, 10, page);
    }

    /**
     * The first call runs ApiFactory to create the GroupRequest2, and every later call returns
     * that same instance.
     */
    private final GroupRequest2 getRequest() {
        return this.requestHolder.getValue();
    }

    public final MutableLiveData<BaseListBean<MyOrderDetailBean>> getMyOrderList() {
        return myOrderListLiveData;
    }

    public final MutableLiveData<HomeMakingOrderDetailBean> getHomeMakingOrderDetail(int orderId) {
        // A fresh holder is made for each orderId request, and HomeMakingDetailCallback fills it
        // only if the response is non-null.
        final MutableLiveData<HomeMakingOrderDetailBean> liveData = new MutableLiveData<>();
        GroupRequest2 request = getRequest();
        request.getHomeMakingOrderDetail(new HomeMakingDetailCallback(liveData), orderId);
        return liveData;
    }

    public final MutableLiveData<MyOrderDetailBean> getMyOrderDetail(int orderId) {
        // This follows the same pattern as getHomeMakingOrderDetail but uses
        // MyOrderDetailCallback, so a null response also leaves this holder empty.
        final MutableLiveData<MyOrderDetailBean> liveData = new MutableLiveData<>();
        GroupRequest2 request = getRequest();
        request.getMyOrderDetail(new MyOrderDetailCallback(liveData), orderId);
        return liveData;
    }

    /**
     * The holder receives the response unfiltered, null included.
     */
    public final MutableLiveData<Object> confirmHomeMakingOrder(int id) {
        final MutableLiveData<Object> liveData = new MutableLiveData<>();
        GroupRequest2 request = getRequest();
        request.confirmHomeMakingOrder(new ObjectCallback(liveData), id);
        return liveData;
    }
}
