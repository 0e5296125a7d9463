/*
 * Gives callers one way to read, set, bound and watch a numeric choice, whether the screen shows a
 * Spinner or a NumberPicker.
 */
package com.dranevan.Bible.Tools.Numeric;

import android.view.View;
import android.widget.Spinner;

public abstract class Picker {

    public abstract Integer getValue();

    public abstract void setValue(int value);

    public abstract void setRange(int min, int max);

    public abstract void setOnClickListener(View.OnClickListener clickListener);

    /**
     * Any view that is not a Spinner is treated as a NumberPicker, so other view types fail with a
     * ClassCastException in the constructor.
     */
    public static Picker wrap(View pickerView) {
        if (pickerView instanceof Spinner)
            return new SpinnerPicker(pickerView);

        return new NumberPickerPicker(pickerView);
    }

}
