// Stand-in for XPopup (com.lxj.xpopup): a list popup shown in a PopupWindow beside its anchor view.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.lxj.xpopup.interfaces.OnSelectListener;

public class AttachListPopupView {

    private final Context context;
    private final View atView;
    private final String[] data;
    private final OnSelectListener selectListener;
    private PopupWindow popupWindow;

    public AttachListPopupView(Context context, View atView, String[] data, OnSelectListener selectListener) {
        this.context = context;
        this.atView = atView;
        this.data = data;
        this.selectListener = selectListener;
    }

    public AttachListPopupView show() {
        ListView listView = new ListView(context);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, data));
        popupWindow = new PopupWindow(listView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            dismiss();
            if (selectListener != null) {
                selectListener.onSelect(position, data[position]);
            }
        });
        if (atView != null) {
            popupWindow.showAsDropDown(atView);
        }
        return this;
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    public boolean isShow() {
        return popupWindow != null && popupWindow.isShowing();
    }
}
