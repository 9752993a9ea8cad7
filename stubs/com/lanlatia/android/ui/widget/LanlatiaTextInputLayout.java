// Stand-in for the Lanlatia payment SDK (com.lanlatia.android): a labelled text field.
package com.lanlatia.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class LanlatiaTextInputLayout extends TextInputLayout {

    private final TextInputEditText input;

    public LanlatiaTextInputLayout(Context context) {
        this(context, null);
    }

    public LanlatiaTextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        input = new TextInputEditText(getContext());
        addView(input);
    }

    public String getValue() {
        return input.getText() == null ? "" : input.getText().toString().trim();
    }

    public void setValue(String value) {
        input.setText(value);
    }
}
