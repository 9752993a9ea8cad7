// Stand-in for Android-PickerView (com.bigkoo.pickerview): hands the builders' settings to the picker views.
package com.bigkoo.pickerview.view;

import com.bigkoo.pickerview.listener.OnTimeCancelListener;

import java.util.Calendar;

public final class PickerConfig {

    private PickerConfig() {
    }

    public static void apply(BasePickerView view, String title, String submitText, String cancelText, Integer submitColor,
                             Integer cancelColor, Integer titleBgColor, Integer bgColor, boolean outSideCancelable) {
        view.title = title == null ? "" : title;
        if (submitText != null) view.submitText = submitText;
        if (cancelText != null) view.cancelText = cancelText;
        if (submitColor != null) view.submitColor = submitColor;
        if (cancelColor != null) view.cancelColor = cancelColor;
        if (titleBgColor != null) view.titleBgColor = titleBgColor;
        if (bgColor != null) view.bgColor = bgColor;
        view.cancelable = outSideCancelable;
    }

    public static void applyTime(TimePickerView view, boolean[] type, Calendar date, Calendar startDate, Calendar endDate,
                                 boolean cyclic, String[] labels, OnTimeCancelListener cancelListener) {
        view.type = type;
        view.setDate(date);
        view.startDate = startDate;
        view.endDate = endDate;
        view.cyclic = cyclic;
        view.labels = labels;
        view.timeCancelListener = cancelListener;
    }

    public static void applyOptions(OptionsPickerView<?> view, boolean cyclic, int option1) {
        view.cyclic = cyclic;
        view.option1 = option1;
    }
}
