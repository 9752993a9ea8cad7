// Stand-in for Android-PickerView (com.bigkoo.pickerview): time and option pickers shown in a dialog of NumberPickers.
package com.bigkoo.pickerview.lib.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
