/*
 * Wraps PropertyHouseManageBinding.inflate as a one-argument function object, so the
 * house-management activity can give its base class a way to build the view binding from a
 * LayoutInflater. One shared INSTANCE serves every call.
 */
package xywg.garbage.user.property.activity;

import android.view.LayoutInflater;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import xywg.garbage.user.binding.PropertyHouseManageBinding;

final class HouseManageBindingInflater extends FunctionReferenceImpl implements Function1 {

    public static final HouseManageBindingInflater INSTANCE = new HouseManageBindingInflater();


    HouseManageBindingInflater() {
        super(1, PropertyHouseManageBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lxywg/garbage/user/databinding/ActivityPropertyHouseManageBinding;", 0);
    }

    @Override
    public final Object invoke(Object inflater) {
        Intrinsics.checkNotNullParameter(inflater, "p0");
        return PropertyHouseManageBinding.inflate((LayoutInflater) inflater);
    }

}
