/*
 * Publishes a fetched goods detail to the LiveData given by the caller; only onNext is overridden
 * here, so an error sets no value.
 */
package xywg.garbage.user.supermarket;

import androidx.lifecycle.MutableLiveData;

import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import xywg.garbage.user.net.bean.GoodsDetailBean;

public final class GoodsDetailListener extends HttpOnNextListener<GoodsDetailBean> {
    GoodsDetailListener(MutableLiveData<GoodsDetailBean> result) {
        super();
        this.result = result;
    }

    @Override
    public void onNext(GoodsDetailBean bean) {
        // A null detail is ignored, so observers keep their prior value.
        if (bean != null) {
            this.result.setValue(bean);
        }

    }

    final MutableLiveData<GoodsDetailBean> result;
}
