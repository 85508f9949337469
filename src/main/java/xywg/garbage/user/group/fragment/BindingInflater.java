/*
 * Adapts GroupGoodOrderListBinding.inflate to a Kotlin Function3, so a base fragment can get its
 * binding through one shared INSTANCE. The untyped invoke casts its three arguments and forwards
 * them to the typed invoke, which calls inflate.
 */
package xywg.garbage.user.group.fragment;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

import xywg.garbage.user.binding.GroupGoodOrderListBinding;

final class BindingInflater
        extends FunctionReferenceImpl implements Function3 {

    public static final BindingInflater INSTANCE = new BindingInflater();

    BindingInflater() {
        super(
                3,
                GroupGoodOrderListBinding.class,
                "inflate",
                "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lxywg/garbage/user/databinding/FragGroupGoodOrderListBinding;",
                0
        );
    }

    @Override
    public Object invoke(Object inflater, Object parent, Object attachToParent) {
        // A wrong argument type throws ClassCastException, and a null third argument throws
        // NullPointerException when it is unboxed.
        return invoke((LayoutInflater) inflater, (ViewGroup) parent, ((Boolean) attachToParent).booleanValue());
    }

    public final GroupGoodOrderListBinding invoke(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return GroupGoodOrderListBinding.inflate(inflater, parent, attachToParent);
    }
}
