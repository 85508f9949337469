/*
 * View bound to MessagePresenter, not MessagePresenter2, that shows one MessageBean.
 */
package xywg.garbage.user.contract;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.net.bean.MessageBean;
import xywg.garbage.user.presenter2.MessagePresenter;

public interface MessageView2 extends ResultCallback<MessagePresenter> {
    void showMessage(MessageBean messageBean);
}
