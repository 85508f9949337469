/*
 * Extends BasePresenter with scroll-state and page-selected callbacks, each taking one int.
 */
package xywg.garbage.user.contract;

import xywg.garbage.user.presenter.BasePresenter;

public interface PageChangeListener extends BasePresenter {


    void onPageScrollStateChanged(int state);

    void onPageSelected(int position);
}
