// Stand-in for Android-PickerView's OnOptionsSelectChangeListener: the Maven registry here does not serve com.contrarywind:Android-PickerView.
package com.bigkoo.pickerview.listener;

/** Told the position in each column whenever a column of the options picker turns. */
public interface OnOptionsSelectChangeListener {
    void onOptionsSelectChanged(int options1, int options2, int options3);
}
