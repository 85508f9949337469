/*
 * Wraps PropertyMainBinding.inflate as a one-argument function object, so PropertyMainActivity can
 * hand its base class a way to build the view binding from a LayoutInflater. The single INSTANCE
 * is reused.
 */
package xywg.garbage.user.property.activity;

import android.view.LayoutInflater;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import xywg.garbage.user.binding.PropertyMainBinding;

final class PropertyMainBindingInflater extends FunctionReferenceImpl implements Function1 {

    public static final PropertyMainBindingInflater INSTANCE = new PropertyMainBindingInflater();


    PropertyMainBindingInflater() {
        super(1, PropertyMainBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lxywg/garbage/user/databinding/ActivityPropertyMainBinding;", 0);
    }

    @Override
    public final Object invoke(Object inflater) {
        Intrinsics.checkNotNullParameter(inflater, "p0");
        return PropertyMainBinding.inflate((LayoutInflater) inflater);
    }

}
