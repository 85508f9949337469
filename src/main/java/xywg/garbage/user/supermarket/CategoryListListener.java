/*
 * Turns a category-list HTTP response into a value on the caller's LiveData. A successful response
 * publishes its list, and a failure publishes an empty list so that observers still get an answer.
 */
package xywg.garbage.user.supermarket;

import androidx.lifecycle.MutableLiveData;

import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.ArrayList;
import java.util.List;

import xywg.garbage.user.net.bean.BaseListBean;
import xywg.garbage.user.net.bean.SupermarketListBean;

public final class CategoryListListener extends HttpOnNextListener<BaseListBean<SupermarketListBean>> {
    CategoryListListener(MutableLiveData<List<SupermarketListBean>> result) {
        super();
        this.result = result;
    }

    @Override
    public void onNext(BaseListBean<SupermarketListBean> bean) {
        // A null response publishes nothing and leaves the LiveData unchanged.
        if (bean != null) {
            this.result.setValue(bean.getList());
        }
    }

    @Override
    public void onError(Throwable e) {
        this.result.setValue(new ArrayList());
    }

    final MutableLiveData<List<SupermarketListBean>> result;
}
