/*
 * Stand-in for ymex banner's cn.ymex.widget.banner.callback.BindViewCallBack: fills the page view
 * of one banner item with its data.
 */
package cn.ymex.widget.banner.callback;

import android.view.View;

public interface BindViewCallBack<V extends View, T> {

    void bindView(V view, T data, int position);
}
