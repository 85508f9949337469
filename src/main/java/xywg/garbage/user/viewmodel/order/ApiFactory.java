package xywg.garbage.user.viewmodel.order;

import android.content.Context;

import k.y.c.a;
import k.y.d.m_2;

import xywg.garbage.user.request.GroupRequest2;

// Lazily creates the request helper for the view model
final class ApiFactory extends m_2<GroupRequest2> implements a<GroupRequest2> {
    final Context context;

    ApiFactory(Context context) {
        super(0);
        this.context = context;
    }

    @Override
    public final GroupRequest2 invoke() {
        // Every invoke builds a new GroupRequest2 from the stored context; nothing is cached in
        // this class.
        return new GroupRequest2(this.context);
    }
}
