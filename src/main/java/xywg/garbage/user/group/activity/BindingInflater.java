/*
 * Adapts the generated ActivityGroupDetailBinding.inflate(LayoutInflater) factory into a
 * one-argument Kotlin function object, so GroupDetailActivity can hand its base class a shared
 * singleton that builds the page's view binding.
 */
package xywg.garbage.user.group.activity;

import android.view.LayoutInflater;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import xywg.garbage.user.binding.ActivityGroupDetailBinding;

final class BindingInflater extends FunctionReferenceImpl implements Function1 {
    public static final BindingInflater INSTANCE = new BindingInflater();

    BindingInflater() {
        super(1, ActivityGroupDetailBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lxywg/garbage/user/databinding/ActivityGroupDetailBinding;", 0);
    }

    @Override
    public final Object invoke(Object inflater) {
        // A null inflater fails here, before the cast and the inflate call.
        Intrinsics.checkNotNullParameter(inflater, "p0");
        return ActivityGroupDetailBinding.inflate((LayoutInflater) inflater);
    }
}
