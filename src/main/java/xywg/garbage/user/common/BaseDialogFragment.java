package xywg.garbage.user.common;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.g_2;

import k.y.c.q;
import k.y.d.l_2;

import xywg.garbage.user.R;

/**
 * key word : fragment dialog base .
 */
public abstract class BaseDialogFragment<VB extends e.q.a> extends androidx.fragment.app.b {
    private int dialogTheme = R.style.Theme_Dialog_Fragment_Default;
    private VB binding;

    protected abstract q<LayoutInflater, ViewGroup, Boolean, VB> getBindingInflater();

    protected abstract void initView();

    protected abstract void initListeners();

    protected void initData() {
    }

    /**
     * 获取binding 的 getter
     */
    public final VB getBinding() {
        VB vb = binding;
        l_2.a(vb);
        return vb;
    }

    protected final boolean isDialogShowing() {
        return V0() != null && V0().isShowing();
    }

    @Override
    public void a(g_2 manager, String tag) {
        l_2.c(manager, "manager");
        if (isAdded()) return;
        super.a(manager, tag);
    }

    @Override
    public void U0() {
        if (isDialogShowing()) {
            super.U0();
        }
    }

    protected final void setWindowGravity(int gravity) {
        Window window = null;
        Dialog dialog = V0();
        if (dialog != null) {
            window = dialog.getWindow();
        }
        WindowManager.LayoutParams attributes = null;
        if (window != null) {
            attributes = window.getAttributes();
        }
        if (attributes != null) {
            attributes.gravity = gravity;
        }
        if (window != null) {
            window.setAttributes(attributes);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        c(1, dialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        l_2.c(inflater, "inflater");
        binding = getBindingInflater().a(inflater, container, false);
        return getBinding().getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        l_2.c(view, "view");
        super.onViewCreated(view, savedInstanceState);
        setWindowGravity(17);
        initView();
        initListeners();
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
