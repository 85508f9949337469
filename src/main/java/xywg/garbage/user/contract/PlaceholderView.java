/*
 * Adds no methods; it only fixes the ResultCallback type to PlaceholderPresenter.
 */
package xywg.garbage.user.contract;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.presenter2.PlaceholderPresenter;

public interface PlaceholderView extends ResultCallback<PlaceholderPresenter> {
}
