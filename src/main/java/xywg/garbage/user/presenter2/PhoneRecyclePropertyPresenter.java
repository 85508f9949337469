/*
 * Shows a list of phone-recycle properties supplied at construction; start() hands that list to
 * the view without a request, and clicks are accepted but do nothing.
 */
package xywg.garbage.user.presenter2;

import android.content.Context;
import android.view.View;

import java.util.List;

import xywg.garbage.user.contract.PhoneRecyclePropertyView;
import xywg.garbage.user.contract.PhoneRecycleView;
import xywg.garbage.user.net.bean.PhoneRecyclePropertyBean;
import xywg.garbage.user.request.IdleRequest;

public class PhoneRecyclePropertyPresenter extends BasePresenter
        implements PhoneRecyclePropertyView, View.OnClickListener {

    private IdleRequest model;
    private List<PhoneRecyclePropertyBean> propertyList;
    private PhoneRecycleView view;

    public PhoneRecyclePropertyPresenter(Context context,
                                         List<PhoneRecyclePropertyBean> propertyList,
                                         PhoneRecycleView view) {
        super(context);
        this.view = view;
        // Kept by reference, so the view receives whatever the list holds when start() runs.
        this.propertyList = propertyList;
        view.setPresenter(this);
        if (model == null) {
            model = new IdleRequest(context);
        }
    }

    @Override
    public void start() {
        // Passes the constructor's list as given, so a null list reaches the view as null.
        view.showPhoneRecycleList(propertyList);
    }

    @Override
    public void onClick(View v) {

    }
}
