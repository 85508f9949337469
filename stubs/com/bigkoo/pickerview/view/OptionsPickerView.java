/*
 * Stand-in for Android-PickerView's com.bigkoo.pickerview.view.OptionsPickerView (4.x): a picker
 * with one wheel per option level; with two levels the second wheel shows the list belonging to
 * the item chosen on the first. Submit reports the chosen indexes (0 for a level not shown).
 */
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private WheelView wheel1;
    private WheelView wheel2;
    private List<List<T>> options2Items;

    public OptionsPickerView(PickerOptions options) {
        super(options);
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        this.options2Items = options2Items;
        wheelsLayout.removeAllViews();
        wheel1 = addWheel(mPickerOptions.label1, mPickerOptions.cyclic1);
        wheel1.setAdapter(new ArrayWheelAdapter<>(options1Items));
        wheel1.setCurrentItem(mPickerOptions.option1);
        wheel2 = null;
        if (options2Items != null) {
            wheel2 = addWheel(mPickerOptions.label2, mPickerOptions.cyclic2);
            fillSecond(wheel1.getCurrentItem(), mPickerOptions.option2);
            wheel1.setOnItemSelectedListener(index -> fillSecond(index, wheel2.getCurrentItem()));
        }
    }

    /** Shows the second-level list of first-level item index, keeping position where it fits. */
    private void fillSecond(int index, int position) {
        List<T> items = index >= 0 && index < options2Items.size() ? options2Items.get(index) : null;
        wheel2.setAdapter(new ArrayWheelAdapter<>(items));
        int count = items == null ? 0 : items.size();
        wheel2.setCurrentItem(Math.max(0, Math.min(position, count - 1)));
    }

    @Override
    protected void returnData(View v) {
        if (mPickerOptions.optionsSelectListener != null && wheel1 != null) {
            int option1 = wheel1.getCurrentItem();
            int option2 = wheel2 == null ? 0 : wheel2.getCurrentItem();
            mPickerOptions.optionsSelectListener.onOptionsSelect(option1, option2, 0, v);
        }
    }
}
