/*
 * Stand-in for Android-PickerView's com.contrarywind.listener.OnItemSelectedListener (contrarywind
 * wheelview 4.x): told the index a WheelView settles on.
 */
package com.contrarywind.listener;

public interface OnItemSelectedListener {

    void onItemSelected(int index);
}
