/*
 * Base for a load-more footer whose subclasses supply the layout and the ids of the loading,
 * failure and end views. Callers store a state with setLoadState and then call updateView, which
 * toggles those views for that state through BaseViewHolder.setGone. The state lives only in this
 * object, so a holder reflects a change only after updateView runs again.
 */
package app.recyclerview.loadmore;

import com.chad.library.adapter.base.BaseViewHolder;

public abstract class LoadMoreView {

    /**
     * These constants are private, so callers of setLoadState must pass the raw values 1 to 4.
     */
    private static final int STATUS_DEFAULT = 1;
    private static final int STATUS_LOADING = 2;
    private static final int STATUS_FAIL = 3;
    private static final int STATUS_END = 4;
    private int loadState = STATUS_DEFAULT;
    private boolean loadEndGone;

    public abstract int getLayoutId();

    protected abstract int getLoadingViewId();

    protected abstract int getLoadFailViewId();

    protected abstract int getLoadEndViewId();

    public LoadMoreView() {
        loadEndGone = false;
    }

    /**
     * There is no range check: a value outside 1 to 4 is stored, and updateView then returns
     * without touching any view.
     */
    public void setLoadState(int state) {
        loadState = state;
    }

    public int getLoadState() {
        return loadState;
    }

    /**
     * A subclass that returns 0 from getLoadEndViewId has no end view, and this reports it as gone
     * whatever the flag holds.
     */
    public final boolean isLoadEndGone() {
        return getLoadEndViewId() == 0 || loadEndGone;
    }

    public void updateView(BaseViewHolder holder) {
        switch (loadState) {
            case STATUS_DEFAULT:
                applyLoading(holder, false);
                applyLoadFail(holder, false);
                break;
            case STATUS_LOADING:
                applyLoading(holder, true);
                applyLoadFail(holder, false);
                break;
            case STATUS_FAIL:
                applyLoading(holder, false);
                applyLoadFail(holder, true);
                break;
            case STATUS_END:
                applyLoading(holder, false);
                applyLoadFail(holder, false);
                applyLoadEnd(holder, true);
                // The end state returns early so the end view is not reset by the shared call
                // after the switch.
                return;
            default:
                // unknown state: leave the views untouched
                return;
        }
        applyLoadEnd(holder, false);
    }

    private void applyLoading(BaseViewHolder holder, boolean show) {
        holder.setGone(getLoadingViewId(), show);
    }

    private void applyLoadFail(BaseViewHolder holder, boolean show) {
        holder.setGone(getLoadFailViewId(), show);
    }

    private void applyLoadEnd(BaseViewHolder holder, boolean show) {
        int viewId = getLoadEndViewId();
        if (viewId != 0)
            holder.setGone(viewId, show);
    }
}
