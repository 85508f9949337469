/*
 * View bound to SubmitPresenter, with showRefundResult as its only callback.
 */
package xywg.garbage.user.contract;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.presenter2.SubmitPresenter;

public interface DateSelectView extends ResultCallback<SubmitPresenter> {
    /**
     * The content string arrives with two int codes, status and type.
     */
    void showRefundResult(String content,int status,int type);
}
