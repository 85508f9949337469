/*
 * A listener that fills the holder returned by OrderViewModel.getMyOrderDetail with the fetched
 * order detail.
 */
package xywg.garbage.user.viewmodel.order;

import androidx.lifecycle.MutableLiveData;

import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import xywg.garbage.user.net.bean.MyOrderDetailBean;

public final class MyOrderDetailCallback extends HttpOnNextListener<MyOrderDetailBean> {
    final MutableLiveData<MyOrderDetailBean> liveData;

    MyOrderDetailCallback(MutableLiveData<MyOrderDetailBean> liveData) {
        this.liveData = liveData;
    }

    @Override
    public void onNext(MyOrderDetailBean myOrderDetailBean) {
        // A null response is ignored, so the holder keeps no value rather than a null.
        if (myOrderDetailBean != null) {
            this.liveData.setValue(myOrderDetailBean);
        }
    }
}
