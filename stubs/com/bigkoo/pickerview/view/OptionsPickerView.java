// Stand-in for Android-PickerView (com.bigkoo.pickerview): time and option pickers shown in a dialog of NumberPickers.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.lib.interfaces.IPickerViewData;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    final OnOptionsSelectListener optionsSelectListener;
    boolean cyclic;
    int option1;
    private List<T> options1Items = new ArrayList<>();
    private NumberPicker wheel;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        super(context);
        this.optionsSelectListener = listener;
    }

    public void setPicker(List<T> optionsItems) {
        options1Items = optionsItems == null ? new ArrayList<>() : optionsItems;
    }

    public void setSelectOptions(int option1) {
        this.option1 = option1;
    }

    @Override
    protected View createWheels() {
        wheel = new NumberPicker(context);
        String[] texts = new String[Math.max(1, options1Items.size())];
        texts[0] = "";
        for (int i = 0; i < options1Items.size(); i++) {
            T item = options1Items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        wheel.setDisplayedValues(texts);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setWrapSelectorWheel(cyclic);
        wheel.setValue(Math.max(0, Math.min(texts.length - 1, option1)));
        return wheel;
    }

    @Override
    protected void onSubmit(View v) {
        if (optionsSelectListener != null && !options1Items.isEmpty()) {
            // This stub has only one wheel, so the second and third option indexes are always 0;
            // the library fills them from its linked second and third wheels.
            optionsSelectListener.onOptionsSelect(wheel.getValue(), 0, 0, v);
        }
    }
}
