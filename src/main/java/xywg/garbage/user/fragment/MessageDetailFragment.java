/*
 * Shows one message's title, creation time and content in three text views. createView fills
 * rootView for initViews to read, loadData starts the presenter only if one is set, and
 * showMessage is where the message arrives.
 */
package xywg.garbage.user.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import xywg.garbage.user.R;
import xywg.garbage.user.contract.MessageView2;
import xywg.garbage.user.presenter2.MessagePresenter;
import xywg.garbage.user.net.bean.MessageBean;

public class MessageDetailFragment extends BaseFragment implements MessageView2 {

    private View rootView;

    private MessagePresenter presenter;

    private TextView titleText;
    private TextView timeText;
    private TextView contentText;

    public static MessageDetailFragment newInstance(){
        return new MessageDetailFragment();
    }

    @Override
    protected void initViews() {
        titleText=rootView.findViewById(R.id.title_text);
        timeText=rootView.findViewById(R.id.time_txt);
        contentText=rootView.findViewById(R.id.content_txt);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void loadData() {
        if(presenter!=null){
            presenter.start();
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_message_detail, container, false);
        return rootView;
    }

    @Override
    public void setPresenter(MessagePresenter presenter) {
        // A null argument is ignored, keeping any presenter already set.
        if(presenter!=null){
            this.presenter=presenter;
        }
    }

    @Override
    public void showMessage(MessageBean messageBean) {
        // A null message leaves whatever the views already show.
        if(messageBean!=null){
            titleText.setText(messageBean.getTitle());
            timeText.setText(messageBean.getCreateTime());
            contentText.setText(messageBean.getContent());
        }
    }
}
