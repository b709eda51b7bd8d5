// Stand-in for Android-PickerView's PickerOptions: the Maven registry here does not serve com.contrarywind:Android-PickerView.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Color;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import java.util.Calendar;

/** The settings a picker builder collects and its picker view reads. Text sizes are in sp. */
public class PickerOptions {
    public final Context context;

    public OnOptionsSelectListener optionsSelectListener;
    public OnOptionsSelectChangeListener optionsSelectChangeListener;
    public OnTimeSelectListener timeSelectListener;

    public String textContentConfirm = "OK";
    public String textContentCancel = "Cancel";
    public String textContentTitle = "";
    public int textColorTitle = Color.BLACK;
    public int textSizeSubmitCancel = 17;
    public int textSizeTitle = 18;
    public int textSizeContent = 18;
    public boolean outSideCancelable = true;

    public boolean cyclic1;
    public boolean cyclic2;
    public int option1;
    public int option2;
    public boolean isRestoreItem;

    /** Which of year, month, day, hours, minutes and seconds the time picker shows. */
    public boolean[] type = {true, true, true, false, false, false};
    /** The text after each of year, month, day, hours, minutes and seconds. */
    public String[] labels = {"", "", "", "", "", ""};
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;

    public PickerOptions(Context context) {
        this.context = context;
    }
}
