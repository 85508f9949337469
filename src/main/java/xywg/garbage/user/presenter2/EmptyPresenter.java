/*
 * Binds itself to a personal-center view and creates an exchange request helper, but start() sends
 * no request, so the view gets a presenter that loads nothing.
 */
package xywg.garbage.user.presenter2;

import android.content.Context;

import xywg.garbage.user.contract.EmptyPresenterContract;
import xywg.garbage.user.contract.PersonalCenterView;
import xywg.garbage.user.request.ExchangeRequest;

public class EmptyPresenter extends BasePresenter implements EmptyPresenterContract {

    private PersonalCenterView view;
    private ExchangeRequest dataManager;

    public EmptyPresenter(Context context, PersonalCenterView homeView) {
        super(context);
        this.view = homeView;
        homeView.setPresenter(this);
        if (dataManager == null) {
            dataManager = new ExchangeRequest(context);
        }
    }

    @Override
    public void start() {

    }
}
