package xywg.garbage.user.viewmodel.order;

import androidx.lifecycle.r;

import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

public final class ObjectCallback extends HttpOnNextListener<Object> {
    final r<Object> liveData;

    ObjectCallback(r<Object> liveData) {
        this.liveData = liveData;
    }

    @Override
    public void onNext(Object obj) {
        // Unlike the other callbacks, this has no null check: every response, null included,
        // reaches the holder.
        this.liveData.a(obj);
    }
}
