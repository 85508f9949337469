/*
 * Stand-in for Android-PickerView's com.bigkoo.pickerview.adapter.NumericWheelAdapter (4.x): a wheel
 * over the whole numbers from minValue to maxValue.
 */
package com.bigkoo.pickerview.adapter;

import com.contrarywind.adapter.WheelAdapter;

public class NumericWheelAdapter implements WheelAdapter<Integer> {

    private final int minValue;
    private final int maxValue;

    public NumericWheelAdapter(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public int getItemsCount() {
        return maxValue - minValue + 1;
    }

    @Override
    public Integer getItem(int index) {
        if (index >= 0 && index < getItemsCount()) {
            return minValue + index;
        }
        return 0;
    }

    @Override
    public int indexOf(Integer item) {
        // A null item throws on unboxing in this stub, while the library's adapter catches the
        // failure and returns -1.
        return item - minValue;
    }
}
