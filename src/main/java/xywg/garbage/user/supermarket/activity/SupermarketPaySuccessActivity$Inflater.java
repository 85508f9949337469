/*
 * A single shared function object that turns a LayoutInflater into a
 * SupermarketPaymentSuccessBinding through its static inflate. SupermarketPaySuccessActivity
 * returns INSTANCE from getBindingInflater so its base class can build the view binding.
 */
package xywg.garbage.user.supermarket.activity;

import android.view.LayoutInflater;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import xywg.garbage.user.binding.SupermarketPaymentSuccessBinding;

final class SupermarketPaySuccessActivity$Inflater extends FunctionReferenceImpl
        implements Function1 {
    public static final SupermarketPaySuccessActivity$Inflater INSTANCE = new SupermarketPaySuccessActivity$Inflater();

    SupermarketPaySuccessActivity$Inflater() {
        // Records arity 1, the owning class, the name "inflate" and a signature string describing
        // the referenced function.
        super(1, SupermarketPaymentSuccessBinding.class, "inflate",
                "inflate(Landroid/view/LayoutInflater;)Lxywg/garbage/user/databinding/ActivitySupermarketPaySuccessBinding;",
                0);
    }

    @Override
    public Object invoke(Object inflater) {
        // A non-LayoutInflater argument fails with ClassCastException.
        return SupermarketPaymentSuccessBinding.inflate((LayoutInflater) inflater);
    }
}
