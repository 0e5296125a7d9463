/*
 * Shows a numeric range in a Spinner whose items are the Integers from min to max inclusive.
 * setRange stores the bounds and hands the list to VerseLocationView.bind, and setValue uses the
 * stored min to turn a value into a list position. setRange should come before setValue.
 */
package com.dranevan.Bible.Tools.Numeric;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.dranevan.Bible.Tools.Library;
import com.dranevan.Bible.VerseLocationView;

import java.util.ArrayList;
import java.util.List;

public class SpinnerPicker extends Picker {

    Spinner spinner;
    private int min, max;

    public SpinnerPicker(View pickerView) {
        this.spinner = (Spinner) pickerView;
    }

    /**
     * Builds the inclusive list, e.g. to(3, 5) gives [3, 4, 5]; it is empty when min is greater
     * than max.
     */
    List<Integer> to(int min, int max) {
        List<Integer> list = new ArrayList<Integer>();
        for (int i = min; i <= max; i++)
            list.add(i);
        return list;
    }

    @Override
    public Integer getValue() {
        // Returns the selected item itself, not its position, or null when nothing is selected.
        return (Integer) spinner.getSelectedItem();
    }

    @Override
    public void setValue(int value) {
        // Position is offset from min: with range 5 to 9, setValue(7) selects position 2.
        spinner.setSelection(value - min);
    }

    @Override
    public void setRange(int min, int max) {
        this.min = min;
        this.max = max;

        Library library = new Library();
        VerseLocationView.bind(spinner.getContext(), library, spinner, to(min, max));
    }

    @Override
    public void setOnClickListener(final View.OnClickListener clickListener) {
        // Fires on each item selection, passing the Spinner as the clicked view; clearing the
        // selection does nothing.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                clickListener.onClick(spinner);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }
}
