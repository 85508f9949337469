/*
 * Supplies one shared listener, created once in the static initializer, whose item-child-click
 * callback does nothing, so an adapter can be given a listener that has no click behavior.
 */
package xywg.garbage.user.widget.define;

public final class EmptyItemChildClickListener implements com.chad.library.adapter.base.BaseQuickAdapter.OnItemChildClickListener {
    public static final EmptyItemChildClickListener INSTANCE;

    private EmptyItemChildClickListener() {
    }

    @Override
    public void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, android.view.View view, int position) {
    }

    static {
        EmptyItemChildClickListener instance = new EmptyItemChildClickListener();
        INSTANCE = instance;
    }
}
