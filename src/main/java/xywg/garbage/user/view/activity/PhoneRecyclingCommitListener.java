/*
 * Takes the string result of a successful HTTP request, stores it as the commit activity's remark,
 * and then asks that activity to submit.
 */
package xywg.garbage.user.view.activity;

import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

/**
 *提交废品页面的 结果监听
 */
class PhoneRecyclingCommitListener extends HttpOnNextListener<String> {



    final
    PhoneRecyclingCommitActivity activity;
    PhoneRecyclingCommitListener(PhoneRecyclingCommitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(String  s) {
        // The order matters: the remark is assigned before submit is called.
        activity.remark = s ;
        activity.submit();
    }
}
