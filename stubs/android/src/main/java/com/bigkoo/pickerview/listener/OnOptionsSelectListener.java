// Stand-in for Android-PickerView's OnOptionsSelectListener: the Maven registry here does not serve com.contrarywind:Android-PickerView.
package com.bigkoo.pickerview.listener;

import android.view.View;

/** Told the chosen position in each column when the options picker is submitted. */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
