/*
 * Base DialogFragment that builds its content from a binding inflater supplied by a subclass and
 * centers the dialog window. onCreate sets a no-title style with the default dialog theme, and
 * onCreateView inflates and stores the binding. onViewCreated then applies gravity and calls
 * initView, initListeners and initData in that order, and onDestroyView drops the binding.
 * getBinding is valid only between onCreateView and onDestroyView and throws outside that span.
 * show and dismiss are guarded so that calls in the wrong state return without reaching the base
 * class.
 */
package xywg.garbage.user.common;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentManager;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import xywg.garbage.user.R;

/**
 * key word : fragment dialog base .
 */
public abstract class BaseDialogFragment<VB extends androidx.viewbinding.ViewBinding> extends androidx.fragment.app.DialogFragment {
    private int dialogTheme = R.style.Theme_Dialog_Fragment_Default;
    private VB binding;

    protected abstract Function3<LayoutInflater, ViewGroup, Boolean, VB> getBindingInflater();

    protected abstract void initView();

    protected abstract void initListeners();

    protected void initData() {
    }

    /**
     * 获取binding 的 getter
     */
    public final VB getBinding() {
        VB vb = binding;
        Intrinsics.checkNotNull(vb);
        return vb;
    }

    protected final boolean isDialogShowing() {
        return getDialog() != null && getDialog().isShowing();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        Intrinsics.checkNotNullParameter(manager, "manager");
        // Returns without doing anything once the fragment is already added to a FragmentManager.
        if (isAdded()) return;
        super.show(manager, tag);
    }

    @Override
    public void dismiss() {
        // The base dismiss is skipped when there is no dialog or the dialog is not showing.
        if (isDialogShowing()) {
            super.dismiss();
        }
    }

    /**
     * Each step is null-checked because getDialog or its window can be absent; with no dialog or
     * no window, the method changes nothing.
     */
    protected final void setWindowGravity(int gravity) {
        Window window = null;
        Dialog dialog = getDialog();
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
        setStyle(STYLE_NO_TITLE, dialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Passing false leaves the root unattached to container; the fragment framework attaches
        // the returned view itself.
        binding = getBindingInflater().invoke(inflater, container, false);
        return getBinding().getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Gravity is set before the subclass hooks, so initView can override it by calling
        // setWindowGravity again.
        setWindowGravity(Gravity.CENTER);
        initView();
        initListeners();
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the reference releases the old view tree while the fragment instance lives on;
        // getBinding throws after this point until onCreateView runs again.
        binding = null;
    }
}
