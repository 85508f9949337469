package xywg.garbage.user.supermarket.order;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import k.y.c.q;
import k.y.d.j_2;
import k.y.d.l_2;

import xywg.garbage.user.binding.SupermarketBinding;

/**
 * Adapts SupermarketBinding.inflate to the three-argument callback that getBindingInflater
 * returns.
 */
final class SupermarketBindingInflater extends j_2 implements q {
    public static final SupermarketBindingInflater INSTANCE = new SupermarketBindingInflater();

    SupermarketBindingInflater() {
        // Arity 3 matches inflater, parent and attach flag.
        super(3, SupermarketBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lxywg/garbage/user/databinding/FragSupermarketBinding;", 0);
    }

    @Override
    public Object a(Object o, Object o1, Object o2) {
        // The third argument is unboxed, so a null Boolean throws a NullPointerException.
        return inflate((LayoutInflater) o, (ViewGroup) o1, ((Boolean) o2).booleanValue());
    }

    public final SupermarketBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        l_2.c(layoutInflater, "p0");
        return SupermarketBinding.inflate(layoutInflater, viewGroup, z);
    }
}
