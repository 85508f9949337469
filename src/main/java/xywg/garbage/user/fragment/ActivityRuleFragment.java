/*
 * Shows an activity's time, its numbered rules and a store prompt. createView inflates the layout
 * and keeps rootView, and initViews then finds the four text views in it, so initViews must run
 * after createView. loadData starts the presenter given to setPresenter. showActivityRule turns
 * the three strings into text and visibility on those views.
 */
package xywg.garbage.user.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import xywg.garbage.user.R;
import xywg.garbage.user.contract.AddressView2;
import xywg.garbage.user.presenter2.ArgsPresenter;

/**
 * @explain 活动规则
 */
public class ActivityRuleFragment extends BaseFragment implements AddressView2 {

    private View rootView;
    private ArgsPresenter presenter;
    private TextView activityTimeText;
    private TextView activityRuleText;
    private TextView storePromptTitleText;
    private TextView storePromptText;
    public static ActivityRuleFragment newInstance() {
        return new ActivityRuleFragment();
    }

    @Override
    protected void initViews() {
        activityTimeText = rootView.findViewById(R.id.activity_time);
        activityRuleText = rootView.findViewById(R.id.activity_rule);
        storePromptTitleText = rootView.findViewById(R.id.store_prompt_title);
        storePromptText = rootView.findViewById(R.id.store_prompt);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void loadData() {
        if (presenter != null) {
            presenter.start();
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_activity_rule, container, false);
        return rootView;
    }

    @Override
    public void showActivityRule(String activityTime,String activityRule,String storePrompt) {
        // A null time or the literal text "null" becomes empty text, so a placeholder "null" is
        // never shown.
        if(activityTime == null || "null".equals(activityTime)){
            activityTimeText.setText("");
        }else{
            activityTimeText.setText(activityTime);
        }
        // The rule text is rewritten only when it has content; for null, empty or "null" the view
        // keeps whatever it showed before.
        if(!(activityRule == null || "".equals(activityRule) || "null".equals(activityRule))){
            // Rules are separated by "&" and numbered from 1. For example, "A&B&C" becomes "1、A",
            // "2、B" and "3、C" on three lines, with no newline after the last one because of the
            // check below.
            String[] rules = activityRule.split("&");
            StringBuilder stringBuilder = new StringBuilder();
            for(int i=0;i<rules.length;i++){
                stringBuilder.append((i+1));
                stringBuilder.append("、");
                stringBuilder.append(rules[i]);
                if(i!=rules.length-1){
                    stringBuilder.append("\n");
                }
            }
            activityRuleText.setText(stringBuilder.toString());
        }
        // The title is hidden for null, "null" or empty. The body check below does not test for
        // empty, but an empty prompt gives blank text either way.
        if(storePrompt == null || "null".equals(storePrompt) || "".equals(storePrompt)){
            storePromptTitleText.setVisibility(View.GONE);
        }else{
            storePromptTitleText.setVisibility(View.VISIBLE);
        }
        if(storePrompt == null || "null".equals(storePrompt)){
            storePromptText.setText("");
        }else{
            storePromptText.setText(storePrompt);
        }

    }

    @Override
    public void setPresenter(ArgsPresenter presenter) {
        // A null argument is ignored, so any presenter set earlier is kept.
        if (presenter != null) {
            this.presenter = presenter;
        }
    }
}
