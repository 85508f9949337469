/*
 * Activity base that inflates a binding supplied by the subclass in onCreate, sets the binding's
 * root as the content view, and then runs initData, initView and setListeners in that order, so
 * initData runs before any view setup. getBinding throws until onCreate has stored the binding.
 */
package xywg.garbage.user.common;

import android.os.Bundle;
import android.view.LayoutInflater;

import kotlin.jvm.internal.Intrinsics;

/**
 * key word : activity viewBinding .
 */
public abstract class BaseViewBindingActivity<VB extends androidx.viewbinding.ViewBinding> extends BaseActivity {

    /**
     * Public and writable, but getBinding is the checked way to read it: a read through getBinding
     * before onCreate throws an uninitialized-property exception naming binding.
     */
    public VB binding;

    protected abstract kotlin.jvm.functions.Function1<LayoutInflater, VB> getBindingInflater();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void setListeners();

    public final VB getBinding() {
        VB t = binding;
        if (t != null) {
            return t;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    public final void setBinding(VB binding) {
        // A null argument is rejected with an exception naming the parameter <set-?>, so binding
        // can be cleared only by writing the field directly.
        Intrinsics.checkNotNullParameter(binding, "<set-?>");
        this.binding = binding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first, so context and the status bar setup from BaseActivity are in
        // place before the layout is inflated.
        super.onCreate(savedInstanceState);
        kotlin.jvm.functions.Function1<LayoutInflater, VB> bindingInflater = getBindingInflater();
        LayoutInflater layoutInflater = getLayoutInflater();
        Intrinsics.checkNotNullExpressionValue(layoutInflater, "layoutInflater");
        setBinding(bindingInflater.invoke(layoutInflater));
        setContentView(getBinding().getRoot());
        initData();
        initView();
        setListeners();
    }
}
