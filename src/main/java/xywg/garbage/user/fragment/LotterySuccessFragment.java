/*
 * Shows the confirmation after a lottery application. The presenter supplies the draw time through
 * showDrawTime, and the back button closes the host activity.
 */
package xywg.garbage.user.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import xywg.garbage.user.R;
import xywg.garbage.user.contract.PayView;
import xywg.garbage.user.presenter2.ContentPresenter;

public class LotterySuccessFragment extends BaseFragment implements PayView {

    private View rootView;

    private TextView timeText, backButton;

    private ContentPresenter presenter;

    public static LotterySuccessFragment newInstance() {
        return new LotterySuccessFragment();
    }


    @Override
    public void showDrawTime(String time) {
        // Builds the label, then a space, then the time, so "20:00" shows as "开奖时间： 20:00".
        timeText.setText("开奖时间：" + " " + time);
    }

    @Override
    protected void initViews() {
        timeText = (TextView) rootView.findViewById(R.id.time_text);
        backButton = (TextView) rootView.findViewById(R.id.back_button);
    }

    @Override
    protected void initData() {
        // Back only finishes the host activity; nothing is sent to the presenter.
        backButton.setOnClickListener(v -> activity.finish());
    }

    @Override
    public void loadData() {
        if (presenter != null) {
            presenter.start();
        }
    }

    @Override
    public View createView(LayoutInflater inflator, ViewGroup container) {
        rootView = inflator.inflate(R.layout.fragment_apply_lottery_success, container, false);
        return rootView;
    }

    /**
     * A null presenter is ignored, and loadData then starts nothing.
     */
    @Override
    public void setPresenter(ContentPresenter presenter) {
        if (presenter != null) {
            this.presenter = presenter;
        }
    }

}
