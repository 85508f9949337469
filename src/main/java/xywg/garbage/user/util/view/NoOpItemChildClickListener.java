package xywg.garbage.user.util.view;

import android.view.View;

import g.c.a.c.a.b;

/**
 * 子控件点击监听的空实现
 */
public final class NoOpItemChildClickListener implements b.f_2 {
    /**
     * Stateless, so one shared instance serves every adapter; the private constructor keeps it
     * single.
     */
    public static final NoOpItemChildClickListener INSTANCE =
            new NoOpItemChildClickListener();

    private NoOpItemChildClickListener() {
    }

    @Override
    public void a(b adapter, View view, int position) {
    }

}
