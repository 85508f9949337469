package xywg.garbage.user.supermarket.order;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import xywg.garbage.user.binding.SupermarketBinding;

/**
 * Adapts SupermarketBinding.inflate to the three-argument callback that getBindingInflater
 * returns.
 */
final class SupermarketBindingInflater extends FunctionReferenceImpl implements Function3 {
    public static final SupermarketBindingInflater INSTANCE = new SupermarketBindingInflater();

    SupermarketBindingInflater() {
        // Arity 3 matches inflater, parent and attach flag.
        super(3, SupermarketBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lxywg/garbage/user/databinding/FragSupermarketBinding;", 0);
    }

    @Override
    public Object invoke(Object o, Object o1, Object o2) {
        // The third argument is unboxed, so a null Boolean throws a NullPointerException.
        return inflate((LayoutInflater) o, (ViewGroup) o1, ((Boolean) o2).booleanValue());
    }

    public final SupermarketBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        Intrinsics.checkNotNullParameter(layoutInflater, "p0");
        return SupermarketBinding.inflate(layoutInflater, viewGroup, z);
    }
}
