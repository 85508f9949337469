/*
 * Registers itself as the view's presenter and creates an IdleRequest. start takes no action, so
 * the view receives nothing from this presenter.
 */
package xywg.garbage.user.presenter2;

import android.content.Context;

import xywg.garbage.user.contract.PlaceholderPresenterContract;
import xywg.garbage.user.contract.PlaceholderView;
import xywg.garbage.user.request.IdleRequest;

public class PlaceholderPresenter extends BasePresenter implements PlaceholderPresenterContract {

    private PlaceholderView view;

    private IdleRequest serviceModel;

    public PlaceholderPresenter(Context context, PlaceholderView view) {
        super(context);
        this.view = view;
        this.view.setPresenter(this);
        if (serviceModel == null) {
            serviceModel = new IdleRequest(context);
        }
    }

    @Override
    public void start() {
    }
}
