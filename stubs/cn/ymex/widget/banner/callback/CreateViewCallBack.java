/*
 * Stand-in for ymex banner's cn.ymex.widget.banner.callback.CreateViewCallBack: makes the page
 * view a banner item is shown in.
 */
package cn.ymex.widget.banner.callback;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public interface CreateViewCallBack {

    View createView(Context context, ViewGroup parent, int viewType);
}
