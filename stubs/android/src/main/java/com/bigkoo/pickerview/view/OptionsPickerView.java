// Stand-in for Android-PickerView's OptionsPickerView: the Maven registry here does not serve com.contrarywind:Android-PickerView.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import com.bigkoo.pickerview.configure.PickerOptions;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Two linked columns: the first shows the first-level items, the second the items under the one
 * chosen in the first. Items show as their toString(). On submit the listener gets both positions
 * (and 0 for the unused third column).
 */
public class OptionsPickerView<T> extends BasePickerView {
    private List<T> options1Items = Collections.emptyList();
    private List<List<T>> options2Items = Collections.emptyList();
    private int selected1;
    private int selected2;
    private NumberPicker wheel1;
    private NumberPicker wheel2;

    public OptionsPickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        selected1 = pickerOptions.option1;
        selected2 = pickerOptions.option2;
    }

    /**
     * Only this two-list form is offered in this stub, while the library also has a setPicker
     * taking a third list, and setNPicker for columns not linked to each other.
     */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        this.options1Items = options1Items != null ? options1Items : Collections.emptyList();
        this.options2Items = options2Items != null ? options2Items : Collections.emptyList();
        selected1 = clamp(selected1, this.options1Items.size());
        selected2 = clamp(selected2, column2().size());
        refresh();
    }

    @Override
    protected View createWheels(Context context) {
        LinearLayout row = new LinearLayout(context);
        wheel1 = newWheel(context);
        wheel2 = newWheel(context);
        row.addView(wheel1, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        row.addView(wheel2, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        wheel1.setOnValueChangedListener((wheel, oldValue, newValue) -> {
            selected1 = newValue;
            selected2 = mPickerOptions.isRestoreItem ? 0 : clamp(selected2, column2().size());
            refresh();
            changed();
        });
        wheel2.setOnValueChangedListener((wheel, oldValue, newValue) -> {
            selected2 = newValue;
            changed();
        });
        refresh();
        return row;
    }

    @Override
    protected void returnData() {
        if (mPickerOptions.optionsSelectListener != null) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(selected1, selected2, 0, clickView);
        }
    }

    private void refresh() {
        if (wheel1 == null) {
            return;
        }
        setEntries(wheel1, texts(options1Items), selected1, mPickerOptions.cyclic1);
        setEntries(wheel2, texts(column2()), selected2, mPickerOptions.cyclic2);
    }

    private void changed() {
        if (mPickerOptions.optionsSelectChangeListener != null) {
            mPickerOptions.optionsSelectChangeListener.onOptionsSelectChanged(selected1, selected2, 0);
        }
    }

    /** The second-level items under the chosen first-level item. */
    private List<T> column2() {
        if (selected1 < options2Items.size() && options2Items.get(selected1) != null) {
            return options2Items.get(selected1);
        }
        return Collections.emptyList();
    }

    /**
     * Each item shows as String.valueOf(item) in this stub, while the library's wheels show
     * getPickerViewText() for items that implement IPickerViewData.
     */
    private static String[] texts(List<?> items) {
        List<String> texts = new ArrayList<>();
        for (Object item : items) {
            texts.add(String.valueOf(item));
        }
        return texts.toArray(new String[0]);
    }

    private static int clamp(int index, int size) {
        return Math.max(0, Math.min(index, size - 1));
    }
}
