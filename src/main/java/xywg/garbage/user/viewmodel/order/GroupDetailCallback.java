/*
 * A listener that moves a fetched group detail into the LiveData holder created by
 * OrderViewModel.getGroupDetail.
 */
package xywg.garbage.user.viewmodel.order;

import androidx.lifecycle.MutableLiveData;

import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import xywg.garbage.user.net.bean.GroupDetailBean;

public final class GroupDetailCallback extends HttpOnNextListener<GroupDetailBean> {
    final MutableLiveData<GroupDetailBean> liveData;

    GroupDetailCallback(MutableLiveData<GroupDetailBean> liveData) {
        this.liveData = liveData;
    }

    // Only publishes details that contain at least one group
    @Override
    public void onNext(GroupDetailBean groupDetailBean) {
        // A null bean or an empty group list leaves the holder unset, so its observers receive
        // nothing rather than an empty detail.
        if (groupDetailBean != null && !groupDetailBean.getGroupList().isEmpty()) {
            this.liveData.setValue(groupDetailBean);
        }
    }
}
