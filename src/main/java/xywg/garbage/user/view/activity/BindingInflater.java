/*
 * Adapts WebviewPreviewImageBinding.inflate into a one-argument Kotlin function. Code that expects
 * a Function1 from LayoutInflater to a binding can then get the binding through invoke.
 */
package xywg.garbage.user.view.activity;

import android.view.LayoutInflater;

import kotlin.jvm.internal.FunctionReferenceImpl;

import xywg.garbage.user.binding.WebviewPreviewImageBinding;

/**
 * Function object that inflates WebviewPreviewImageBinding from a LayoutInflater; the
 * single INSTANCE is shared by all callers.
 */
final /* synthetic */ class BindingInflater extends FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {
    public static final BindingInflater INSTANCE = new BindingInflater();

    BindingInflater() {
        super(1, WebviewPreviewImageBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lxywg/garbage/user/databinding/ActivityWebviewPreviewImageBinding;", 0);
    }

    @Override
    public final Object invoke(Object layoutInflater) {
        // A null inflater is rejected here with Kotlin's null-check exception before the cast. Any
        // argument that is not a LayoutInflater fails at the cast.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(layoutInflater, "p0");
        return WebviewPreviewImageBinding.inflate((LayoutInflater) layoutInflater);
    }
}
