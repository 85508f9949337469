/*
 * A listener that copies a fetched group-good detail into the holder returned by
 * OrderViewModel.getGroupGoodDetail.
 */
package xywg.garbage.user.viewmodel.order;

import androidx.lifecycle.MutableLiveData;

import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import xywg.garbage.user.net.bean.GroupGoodDetailBean;

public final class GroupGoodDetailCallback extends HttpOnNextListener<GroupGoodDetailBean> {
    final MutableLiveData<GroupGoodDetailBean> liveData;

    GroupGoodDetailCallback(MutableLiveData<GroupGoodDetailBean> liveData) {
        this.liveData = liveData;
    }

    @Override
    public void onNext(GroupGoodDetailBean groupGoodDetailBean) {
        // A null response is dropped. setValue is only allowed on the main thread, so onNext must
        // be invoked there.
        if (groupGoodDetailBean != null) {
            this.liveData.setValue(groupGoodDetailBean);
        }
    }
}
