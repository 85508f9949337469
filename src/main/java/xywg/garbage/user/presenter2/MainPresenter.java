/*
 * Keeps the bottom menu and the pager in step. A tap on one of five menu items selects page 0 to
 * 4, and selectPage or a page change moves the checked mark to the item at that position.
 */
package xywg.garbage.user.presenter2;

import android.content.Context;
import android.view.MenuItem;

import xywg.garbage.user.R;
import xywg.garbage.user.contract.MainView;
import xywg.garbage.user.contract.MenuView;
import xywg.garbage.user.request.CartRequest;

public class MainPresenter extends BasePresenter implements MainView {

    private MenuView view;
    private CartRequest repository;
    public MainPresenter(Context context, MenuView view) {
        super(context);
        this.view = view;
        view.setPresenter(this);
        if (repository == null)
            repository = new CartRequest(context);
    }

    @Override
    public void start() {

    }

    /**
     * Ids outside the five items leave the page unchanged.
     */
    public void onMenuItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.item_home:
                view.setCurrentPage(0);
                break;
            case R.id.item_service:
                view.setCurrentPage(1);
                break;
            case R.id.item_mall:
                view.setCurrentPage(2);
                break;
            case R.id.item_supermarket:
                view.setCurrentPage(3);
                break;
            case R.id.item_mine:
                view.setCurrentPage(4);
                break;

        }
    }

    public void selectPage(int page) {
        view.setCurrentPage(page);
        onPageSelected(page);

    }

    /**
     * Item 0 is unchecked first and the item at the position is then checked, so for position 0
     * the first item ends up checked.
     */
    public void onPageSelected(int position) {
        MenuItem item = view.getMenuItem(0);
        view.setMenuItemChecked(item, false);

        item = view.getMenuItem(position);
        view.setMenuItemChecked(item, true);
    }
}
