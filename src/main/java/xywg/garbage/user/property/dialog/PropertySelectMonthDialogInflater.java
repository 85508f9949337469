/*
 * Adapts DialogPropertySelectMonthBinding.inflate to a Kotlin three-argument function, so the
 * dialog can return it as its binding inflater. A single INSTANCE is shared. invoke casts the
 * untyped arguments and delegates to inflate, which forwards them unchanged to the generated
 * binding.
 */
package xywg.garbage.user.property.dialog;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

import xywg.garbage.user.binding.DialogPropertySelectMonthBinding;

final class PropertySelectMonthDialogInflater extends FunctionReferenceImpl implements Function3 {
        /**
         * One shared instance, returned by getBindingInflater on every call.
         */
        public static final PropertySelectMonthDialogInflater INSTANCE = new PropertySelectMonthDialogInflater();

        PropertySelectMonthDialogInflater() {
            // Arity 3 plus the name and JVM signature describe the referenced function to the
            // Kotlin function-reference base class.
            super(3, DialogPropertySelectMonthBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lxywg/garbage/user/databinding/DialogPropertySelectMonthBinding;", 0);
        }

        @Override
        public Object invoke(Object inflater, Object parent, Object attachToParent) {
            // The Boolean is unboxed here, so a null attachToParent throws NullPointerException.
            return inflate((LayoutInflater) inflater, (ViewGroup) parent, ((Boolean) attachToParent).booleanValue());
        }

        /**
         * Pure pass-through: parent may be null, and attachToParent is forwarded unchanged.
         */
        public final DialogPropertySelectMonthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
            return DialogPropertySelectMonthBinding.inflate(inflater, parent, attachToParent);
        }
    }
