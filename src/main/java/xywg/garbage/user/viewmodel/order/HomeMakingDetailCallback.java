/*
 * A listener that puts a fetched home-making order detail into the holder returned by
 * OrderViewModel.getHomeMakingOrderDetail.
 */
package xywg.garbage.user.viewmodel.order;

import androidx.lifecycle.MutableLiveData;

import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import xywg.garbage.user.net.bean.HomeMakingOrderDetailBean;

public final class HomeMakingDetailCallback extends HttpOnNextListener<HomeMakingOrderDetailBean> {
    final MutableLiveData<HomeMakingOrderDetailBean> liveData;

    HomeMakingDetailCallback(MutableLiveData<HomeMakingOrderDetailBean> liveData) {
        this.liveData = liveData;
    }

    @Override
    public void onNext(HomeMakingOrderDetailBean homeMakingOrderDetailBean) {
        // When the response is null the holder stays empty, and observers never receive a value
        // for that call.
        if (homeMakingOrderDetailBean != null) {
            this.liveData.setValue(homeMakingOrderDetailBean);
        }
    }
}
