package xywg.garbage.user.widget.define;

public final class EmptyItemChildClickListener implements g.c.a.c.a.b.f_2 {
    public static final EmptyItemChildClickListener INSTANCE;

    private EmptyItemChildClickListener() {
    }

    static {
        EmptyItemChildClickListener instance = new EmptyItemChildClickListener();
        INSTANCE = instance;
    }
}
