/*
 * Wraps an Android NumberPicker behind the Picker interface, passing value reads, writes and range
 * changes straight to the widget and turning its value-change callback into a click callback.
 */
package com.dranevan.Bible.Tools.Numeric;

import android.view.View;
import android.widget.NumberPicker;

public class NumberPickerPicker extends Picker {

    NumberPicker picker;

    public NumberPickerPicker(View pickerView) {
        picker = (NumberPicker) pickerView;
        // Starts with the single value 1 until the caller sets a real range.
        setRange(1, 1); // populates values
    }

    @Override
    public Integer getValue() {
        return picker.getValue();
    }

    @Override
    public void setValue(int value) {
        picker.setValue(value);
    }

    @Override
    public void setRange(int min, int max) {
        picker.setMinValue(min);
        picker.setMaxValue(max);
        // Asks for a fresh layout so the picker can redraw with the new bounds.
        picker.forceLayout();
    }

    @Override
    public void setOnClickListener(final View.OnClickListener clickListener) {
        // Replaces any earlier listener; the click listener runs on every value change and
        // receives the NumberPicker as its view.
        picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
                clickListener.onClick(numberPicker);
            }
        });
    }

}
