/*
 * Shows the day's step count from a step-counting service and lets the user exchange steps for
 * points. start fetches the exchange rule, starts and binds the service, and may offer a
 * permission dialog. Once the service connects, its count is read and a poll every three seconds
 * updates the view whenever the count changes. An exchange tap compares the count with the rule's
 * condition before asking the server. unbindStepService releases the binding and stops the poll,
 * which otherwise keeps rescheduling itself.
 */
package xywg.garbage.user.presenter2;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.view.View;

import com.today.step.lib.TodayStepService;
import com.today.step.lib.ISportStepInterface;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import xywg.garbage.user.R;
import xywg.garbage.user.contract.StepExchangeView;
import xywg.garbage.user.contract.StepExchangeView2;
import xywg.garbage.user.net.bean.StepExchangeBean;
import xywg.garbage.user.net.bean.StepExchangeRuleBean;
import xywg.garbage.user.request.StepRequest;
import xywg.garbage.user.util.PermissionChecker;

public class StepExchangePresenter extends BasePresenter implements StepExchangeView, View.OnClickListener {

    /*
     * 当前步数
     * */
    private int stepCount;
    /**
     * Null until ruleListener stores it; exchange taps are ignored until then.
     */
    private StepExchangeRuleBean stepRule;
    private StepRequest api;
    private StepExchangeView2 view;
    /**
     * Runs StepPollCallback on the looper of the thread that creates the presenter, and message
     * code 0 is the poll tick.
     */
    private Handler pollHandler = new Handler(new StepPollCallback());
    /**
     * Poll period in milliseconds, so a count change shows up within about three seconds.
     */
    private long pollIntervalMillis = 3000;

    private HttpOnNextListener<StepExchangeRuleBean> ruleListener = new HttpOnNextListener<StepExchangeRuleBean>() {
        @Override
        public void onNext(StepExchangeRuleBean bean) {
            if (bean != null) {
                stepRule = bean;
                view.showRule(bean);
                // The count is shown again with the rule because the service may have connected
                // before the rule arrived.
                view.showStepCount(bean, stepCount);
            }
        }
    };
    private HttpOnNextListener<StepExchangeBean> exchangeListener = new HttpOnNextListener<StepExchangeBean>() {
        @Override
        public void onNext(StepExchangeBean bean) {
            if (bean != null) {
                view.setExchangeEnabled(false);
                // The exchange button is disabled only when a non-null result arrives.
                view.showExchangeSuccessDialog(bean.getScore() + "");
            }
        }
    };


    public StepExchangePresenter(Context context, StepExchangeView2 view) {
        super(context);
        this.view = view;
        view.setPresenter(this);
        if (api == null)
            api = new StepRequest(context);
    }

    private void updateStepView() {
        // Before the rule arrives, stepRule is null here and the view gets the count without a
        // rule.
        view.showStepCount(stepRule, stepCount);
    }

    public void reloadView() {
        view.openAppSettings();
    }

    public void unbindStepService() {
        // Pairs with bindService in start. The service was also started, so it keeps running after
        // the unbind; the poll stops with the screen.
        context.unbindService(serviceConnection);
        pollHandler.removeMessages(0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.exchange_button:
                // An exchange is requested only when the current count reaches the rule's
                // condition value. Until the rule has arrived, a tap does nothing.
                if (stepRule == null)
                    break;
                if (stepCount < stepRule.getConditionValue())
                    view.onMessage("未达到最低步数");
                else
                    api.exchangeStep(exchangeListener, stepCount);

                break;
        }
    }

    @Override
    public void start() {
        api.exchangeRule(ruleListener);

        Intent intent = new Intent(context, TodayStepService.class);
        context.startService(intent);
        boolean bindServiceSuccess = context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        // The setting dialog is offered at most once. The flag, true by default, turns false only
        // when the dialog is actually shown, so a start where the checker declines leaves it to be
        // asked again.
        if (spUtil.getBoolean("is_show_setting_dialog", true)) {
            if (PermissionChecker.shouldShowSettingDialog()) {
                view.showPermissionDialog();
                spUtil.put("is_show_setting_dialog", false);
            }
        }
    }

    private ISportStepInterface stepService;
    /*
     * 绑定步数服务
     * */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The count is read once on connection, and then the poll chain starts.
            stepService = ISportStepInterface.Stub.asInterface(service);
            try {
                stepCount = stepService.getCurrentTimeSportStep();
                StepExchangePresenter.this.view.showStepCount(stepRule, stepCount);
            } catch (RemoteException e) {
                e.printStackTrace();
            }


            pollHandler.sendEmptyMessageDelayed(0, pollIntervalMillis);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    class StepPollCallback implements Handler.Callback {

        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 0) {
                if (stepService != null) {
                    int countTemp = 0;
                    try {
                        countTemp = stepService.getCurrentTimeSportStep();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                    // If the call throws, countTemp stays 0, so the shown count falls to 0 until
                    // the next successful read.
                    if (stepCount != countTemp) {
                        stepCount = countTemp;
                        updateStepView();
                    }
                }
                // The tick reschedules itself even while stepService is null; only removeMessages
                // in unbindStepService ends the chain.
                pollHandler.sendEmptyMessageDelayed(0, pollIntervalMillis);
            }
            // Returning false lets the Handler's own handleMessage run as well, and that one is
            // not overridden here.
            return false;
        }
    }
}
