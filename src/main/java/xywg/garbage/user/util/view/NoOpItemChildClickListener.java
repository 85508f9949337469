/*
 * Supplies one shared listener that accepts item-child clicks and ignores them, for adapters that
 * need some listener set.
 */
package xywg.garbage.user.util.view;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 子控件点击监听的空实现
 */
public final class NoOpItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public static final NoOpItemChildClickListener INSTANCE =
            new NoOpItemChildClickListener();

    /**
     * Private, so INSTANCE is the only object.
     */
    private NoOpItemChildClickListener() {
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }

}
