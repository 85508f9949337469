package xywg.garbage.user.property.dialog;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

import xywg.garbage.user.binding.DialogPropertySelectMonthBinding;

/**
 * Function-reference wrapper that lets the base dialog inflate this binding through Function3. One
 * shared INSTANCE is used.
 */
final class PropertySelectMonthDialogInflater extends FunctionReferenceImpl implements Function3 {
        public static final PropertySelectMonthDialogInflater INSTANCE = new PropertySelectMonthDialogInflater();

        PropertySelectMonthDialogInflater() {
            super(3, DialogPropertySelectMonthBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lxywg/garbage/user/databinding/DialogPropertySelectMonthBinding;", 0);
        }

        @Override
        public Object invoke(Object p0, Object p1, Object p2) {
            // The Boolean is unboxed here, so a null p2 throws NullPointerException.
            return inflate3((LayoutInflater) p0, (ViewGroup) p1, ((Boolean) p2).booleanValue());
        }

        public final DialogPropertySelectMonthBinding inflate3(@NonNull LayoutInflater p0, @Nullable ViewGroup p1, boolean p2) {
            return DialogPropertySelectMonthBinding.inflate(p0, p1, p2);
        }
    }
