/*
 * Fragment base that keeps a view binding for the lifetime of the fragment's view. onCreateView
 * inflates it through the subclass's three-argument inflater, onViewCreated calls initView,
 * initListeners and initData in that order, and onDestroyView releases it. getBinding throws a
 * NullPointerException when called before onCreateView or after onDestroyView.
 */
package xywg.garbage.user.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/**
 * key word : fragment viewBinding base .
 */
public abstract class BaseViewBindingFragment<VB extends androidx.viewbinding.ViewBinding> extends Fragment {

    private VB binding;

    /**
     * 获取 binding 的 getter
     */
    public final VB getBinding() {
        VB vb = binding;
        Intrinsics.checkNotNull(vb);
        return vb;
    }

    /**
     * 定义一个抽象方法 用于初始化Fragment View
     */
    protected abstract Function3<LayoutInflater, ViewGroup, Boolean, VB> getBindingInflater();

    /**
     * View 初始化
     * */
    protected abstract void initView();

    /**
     * 初始化点击监听事件
     * */
    protected abstract void initListeners();

    /**
     * 初始化 数据
     * */
    protected abstract void initData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The false argument leaves attaching the root to container to the fragment manager;
        // passing true would add the same view a second time.
        binding = getBindingInflater().invoke(inflater, container, false);
        return getBinding().getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        initView();
        initListeners();
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The reference is dropped after super.onDestroyView so the old view tree is not held
        // while the fragment instance survives, for example on the back stack; a recreated view
        // gets a new binding in the next onCreateView.
        binding = null;
    }
}
