/*
 * Wraps the static SupermarketBinding.inflate method as a three-argument function object, so a
 * fragment base class can inflate its view binding through the single shared INSTANCE. invoke
 * casts its Object arguments and unboxes the Boolean, then forwards to inflate, which rejects a
 * null inflater before delegating.
 */
package xywg.garbage.user.supermarket.order;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import xywg.garbage.user.binding.SupermarketBinding;

final class SupermarketBindingInflater extends FunctionReferenceImpl implements Function3 {
    public static final SupermarketBindingInflater INSTANCE = new SupermarketBindingInflater();

    SupermarketBindingInflater() {
        super(3, SupermarketBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lxywg/garbage/user/databinding/FragSupermarketBinding;", 0);
    }

    @Override
    public Object invoke(Object inflater, Object parent, Object attachToParent) {
        // A null third argument fails at the Boolean unboxing, before inflate is reached.
        return inflate((LayoutInflater) inflater, (ViewGroup) parent, ((Boolean) attachToParent).booleanValue());
    }

    public final SupermarketBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        Intrinsics.checkNotNullParameter(inflater, "p0");
        return SupermarketBinding.inflate(inflater, parent, attachToParent);
    }
}
