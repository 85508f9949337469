/*
 * Despite the ResultView name, its only callback sets a title String.
 */
package xywg.garbage.user.contract;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.presenter2.ActivityOrderPagePresenter;

/**
 * Binds to ActivityOrderPagePresenter.
 */
public interface ResultView extends ResultCallback<ActivityOrderPagePresenter> {
        void showTitle(String title);

}
