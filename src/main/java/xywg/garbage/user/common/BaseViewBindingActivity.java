package xywg.garbage.user.common;

import android.os.Bundle;
import android.view.LayoutInflater;

import k.y.d.l_2;

/**
 * key word : activity viewBinding .
 */
public abstract class BaseViewBindingActivity<VB extends e.q.a> extends BaseActivity {

    public VB binding;

    protected abstract k.y.c.l_2<LayoutInflater, VB> getBindingInflater();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void setListeners();

    public final VB hideKeyboard() {
        VB t = binding;
        if (t != null) {
            return t;
        } else {
            l_2.f("binding");
            throw null;
        }
    }

    public final void setBinding(VB binding) {
        l_2.c(binding, "<set-?>");
        this.binding = binding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        k.y.c.l_2<LayoutInflater, VB> bindingInflater = getBindingInflater();
        LayoutInflater layoutInflater = getLayoutInflater();
        l_2.b(layoutInflater, "layoutInflater");
        setBinding(bindingInflater.invoke(layoutInflater));
        setContentView(hideKeyboard().getRoot());
        initData();
        initView();
        setListeners();
    }
}
