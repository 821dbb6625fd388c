/*
 * Turns a numeric x-axis position into a label by using its integer part as an index into the list
 * passed to the constructor.
 */
package com.welrafen.yrt.utils.barchar;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.List;

public class XFormatter implements IAxisValueFormatter {

    private List<String> mValues;

    public XFormatter(List<String> values) {
        this.mValues = values;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {

        // The cast truncates, so 1.7 shows mValues.get(1); a position of 3 with three labels is
        // out of range and shows an empty string.
        int valueInt = (int) value;
        if (valueInt >= 0 && valueInt < mValues.size()) {
            return mValues.get(valueInt);
        } else {
            return "";
        }
    }
}
