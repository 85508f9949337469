/*
 * A single shared function object that turns a LayoutInflater into a SupermarketOrderListBinding
 * by calling its static inflate. SupermarketOrderListActivity returns INSTANCE from
 * getBindingInflater so its base class can create the binding.
 */
package xywg.garbage.user.supermarket.activity;

import android.view.LayoutInflater;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import xywg.garbage.user.binding.SupermarketOrderListBinding;

final class SupermarketOrderListActivity$Inflater extends FunctionReferenceImpl
        implements Function1 {
    public static final SupermarketOrderListActivity$Inflater INSTANCE = new SupermarketOrderListActivity$Inflater();

    SupermarketOrderListActivity$Inflater() {
        // Records arity 1, the owning class, the name "inflate" and a signature string for the
        // referenced function.
        super(1, SupermarketOrderListBinding.class, "inflate",
                "inflate(Landroid/view/LayoutInflater;)Lxywg/garbage/user/databinding/ActivitySupermarketOrderListBinding;",
                0);
    }

    @Override
    public Object invoke(Object inflater) {
        // An argument that is not a LayoutInflater fails here with ClassCastException.
        return SupermarketOrderListBinding.inflate((LayoutInflater) inflater);
    }
}
