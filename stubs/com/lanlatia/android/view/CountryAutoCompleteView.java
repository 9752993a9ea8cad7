// Stand-in for the Lanlatia payment SDK (com.lanlatia.android): a country field completing from the platform's country list.
package com.lanlatia.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CountryAutoCompleteView extends AppCompatAutoCompleteTextView {

    public CountryAutoCompleteView(Context context) {
        this(context, null);
    }

    public CountryAutoCompleteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        List<String> countries = new ArrayList<>();
        for (String code : Locale.getISOCountries()) {
            countries.add(new Locale("", code).getDisplayCountry());
        }
        setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_dropdown_item_1line, countries));
    }
}
