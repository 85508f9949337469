/*
 * Supplies a GroupRequest2 built from the stored context, and serves as the initializer of
 * OrderViewModel's lazy request holder.
 */
package xywg.garbage.user.viewmodel.order;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import xywg.garbage.user.request.GroupRequest2;

// Lazily creates the request helper for the view model
final class ApiFactory extends Lambda<GroupRequest2> implements Function0<GroupRequest2> {
    final Context context;

    ApiFactory(Context context) {
        // The 0 is the lambda's arity, matching the no-argument invoke of Function0.
        super(0);
        this.context = context;
    }

    @Override
    public final GroupRequest2 invoke() {
        // Each invoke returns a new instance, but OrderViewModel's lazy holder calls it only once.
        return new GroupRequest2(this.context);
    }
}
