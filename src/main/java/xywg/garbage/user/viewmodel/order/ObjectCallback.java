/*
 * A listener that forwards any response object into the holder created by
 * OrderViewModel.confirmHomeMakingOrder.
 */
package xywg.garbage.user.viewmodel.order;

import androidx.lifecycle.MutableLiveData;

import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

public final class ObjectCallback extends HttpOnNextListener<Object> {
    final MutableLiveData<Object> liveData;

    ObjectCallback(MutableLiveData<Object> liveData) {
        this.liveData = liveData;
    }

    @Override
    public void onNext(Object obj) {
        // Unlike the detail callbacks, it performs no check before setValue.
        this.liveData.setValue(obj);
    }
}
