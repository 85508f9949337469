package xywg.garbage.user.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import k.y.c.q;
import k.y.d.l_2;

/**
 * key word : fragment viewBinding base .
 */
public abstract class BaseViewBindingFragment<VB extends e.q.a> extends Fragment {

    private VB binding;

    /**
     * 获取 binding 的 getter
     */
    public final VB getBinding() {
        VB vb = binding;
        l_2.a(vb);
        return vb;
    }

    /**
     * 定义一个抽象方法 用于初始化Fragment View
     */
    protected abstract q<LayoutInflater, ViewGroup, Boolean, VB> getBindingInflater();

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
        l_2.c(inflater, "inflater");
        binding = getBindingInflater().a(inflater, container, false);
        return getBinding().getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        l_2.c(view, "view");
        super.onViewCreated(view, savedInstanceState);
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
