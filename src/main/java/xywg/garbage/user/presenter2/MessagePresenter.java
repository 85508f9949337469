/*
 * Fetches the detail for one message type and shows it. start() sends the request with the type
 * from the constructor, and the listener forwards the result to the view. Each call to start()
 * repeats the request.
 */
package xywg.garbage.user.presenter2;

import android.content.Context;

import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import xywg.garbage.user.contract.MessageContract;
import xywg.garbage.user.contract.MessageView2;
import xywg.garbage.user.net.bean.MessageBean;
import xywg.garbage.user.request.MessageDetailRequest;

public class MessagePresenter extends BasePresenter implements MessageContract {

    private MessageView2 view;
    private MessageDetailRequest model;
    private int messageType;

    public MessagePresenter(Context context, int messageType, MessageView2 view) {
        super(context);
        this.view = view;
        this.messageType = messageType;
        view.setPresenter(this);
        if (model == null) {
            model = new MessageDetailRequest(context);
        }
    }

    @Override
    public void start() {
        model.getMessageDetail(messageListener, messageType);
    }

    private HttpOnNextListener<MessageBean> messageListener
            = new HttpOnNextListener<MessageBean>() {

        @Override
        public void onNext(MessageBean messageBean) {
            // The bean is passed on as received, with no null check here.
            view.showMessage(messageBean);
        }
    };
}
