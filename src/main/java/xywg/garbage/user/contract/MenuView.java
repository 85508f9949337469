/*
 * Menu contract typed to MainPresenter: getMenuItem maps an int position to an Android MenuItem,
 * which setMenuItemChecked then accepts, while setCurrentPage takes a position.
 */
package xywg.garbage.user.contract;

import android.view.MenuItem;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.presenter2.MainPresenter;

public interface MenuView extends ResultCallback<MainPresenter> {
    MenuItem getMenuItem(int position);

    void setCurrentPage(int position);

    void setMenuItemChecked(MenuItem item, boolean isChecked);

}
