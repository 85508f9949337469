package xywg.garbage.user.view.activity;

import android.view.LayoutInflater;

import k.y.d.j_2;

import xywg.garbage.user.databinding.ActivityWebviewPreviewImageBinding;

/**
 * Function object that inflates ActivityWebviewPreviewImageBinding from a LayoutInflater; the
 * single INSTANCE is shared by all callers.
 */
final /* synthetic */ class BindingInflater extends j_2 implements k.y.c.l_2<LayoutInflater, ActivityWebviewPreviewImageBinding> {
    public static final BindingInflater INSTANCE = new BindingInflater();

    BindingInflater() {
        super(1, ActivityWebviewPreviewImageBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lxywg/garbage/user/databinding/ActivityWebviewPreviewImageBinding;", 0);
    }

    @Override
    public final ActivityWebviewPreviewImageBinding invoke(LayoutInflater layoutInflater) {
        k.y.d.l_2.c(layoutInflater, "p0");
        return ActivityWebviewPreviewImageBinding.inflate(layoutInflater);
    }
}
