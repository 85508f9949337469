package app.recyclerview.loadmore;

/**
 * Supplies one fixed layout and the loading, fail and end child view ids that updateView passes to
 * the holder.
 */
public final class SimpleLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return g.c.a.b.brvah_quick_view_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return g.c.a.a.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return g.c.a.a.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return g.c.a.a.load_more_load_end_view;
    }
}
