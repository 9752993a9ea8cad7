// Stand-in for Android-PickerView (com.bigkoo.pickerview): time and option pickers shown in a dialog of NumberPickers.
package com.bigkoo.pickerview.listener;

/** Called when the time picker's cancel button is pressed. */
public interface OnTimeCancelListener {
    void onCancel();
}
