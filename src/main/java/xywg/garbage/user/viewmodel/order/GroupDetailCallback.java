package xywg.garbage.user.viewmodel.order;

import androidx.lifecycle.r;

import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import xywg.garbage.user.net.bean.GroupDetailBean;

public final class GroupDetailCallback extends HttpOnNextListener<GroupDetailBean> {
    final r<GroupDetailBean> liveData;

    GroupDetailCallback(r<GroupDetailBean> liveData) {
        this.liveData = liveData;
    }

    // Only publishes details that contain at least one group
    @Override
    public void onNext(GroupDetailBean groupDetailBean) {
        // A null response is also dropped, which leaves observers of this holder without a value.
        if (groupDetailBean != null && !groupDetailBean.getGroupList().isEmpty()) {
            this.liveData.a(groupDetailBean);
        }
    }
}
