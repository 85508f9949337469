package xywg.garbage.user.contract;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.presenter2.ReserveVisitListPresenter;

/**
 * Adds no methods; it only fixes the presenter type of the reserved-visit list screen.
 */
public interface ReserveVisitListView extends ResultCallback<ReserveVisitListPresenter> {
}
