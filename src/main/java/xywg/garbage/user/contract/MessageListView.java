/*
 * Receives a whole list of MessageBean plus a title, whereas MessageView2 takes a single
 * MessageBean.
 */
package xywg.garbage.user.contract;

import java.util.List;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.net.bean.MessageBean;
import xywg.garbage.user.presenter2.MessagePresenter2;

/**
 * Message list view bound to MessagePresenter2.
 */
public interface MessageListView extends ResultCallback<MessagePresenter2> {
    void showMessages(List<MessageBean> list);

    void showTitle(String title);
}
