/*
 * Supplies LoadMoreView with the footer layout and its loading, failure and end view ids, all
 * taken from the application's generated R class. The class is final, so these ids cannot be
 * overridden further.
 */
package app.recyclerview.loadmore;

public final class SimpleLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return xywg.garbage.user.R.layout.brvah_quick_view_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return xywg.garbage.user.R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return xywg.garbage.user.R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return xywg.garbage.user.R.id.load_more_load_end_view;
    }
}
