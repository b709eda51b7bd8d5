// Stand-in for Android-PickerView's OnTimeSelectListener: the Maven registry here does not serve com.contrarywind:Android-PickerView.
package com.bigkoo.pickerview.listener;

import android.view.View;
import java.util.Date;

/** Told the chosen date when the time picker is submitted. */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
