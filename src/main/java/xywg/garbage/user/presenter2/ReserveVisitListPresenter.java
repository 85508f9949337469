package xywg.garbage.user.presenter2;

import android.content.Context;

import xywg.garbage.user.contract.ReserveVisitListView;
import xywg.garbage.user.contract.SimplePresenterContract;

/**
 * Presenter of the reserved-visit list screen. Each of its three tabs is a ReserveVisitListFragment2
 * whose own DoorListPresenter (built by OrderPagerAdapter) loads the list, so start() loads nothing.
 */
public class ReserveVisitListPresenter extends BasePresenter implements SimplePresenterContract {

    private ReserveVisitListView view;

    public ReserveVisitListPresenter(Context context, ReserveVisitListView view) {
        super(context);
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void start() {
    }
}
