package xywg.garbage.user.contract;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.presenter2.ArgsPresenter;

public interface AddressView2 extends ResultCallback<ArgsPresenter> {
    /**
     * The rule arrives as three separate strings, in the order activity time, activity rule, store
     * prompt.
     */
    void showActivityRule(String activityTime, String activityRule, String storePrompt);
}
