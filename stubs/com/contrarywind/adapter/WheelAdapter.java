/*
 * Stand-in for Android-PickerView's com.contrarywind.adapter.WheelAdapter (contrarywind wheelview
 * 4.x): the items one WheelView shows.
 */
package com.contrarywind.adapter;

public interface WheelAdapter<T> {

    int getItemsCount();

    T getItem(int index);

    int indexOf(T item);
}
