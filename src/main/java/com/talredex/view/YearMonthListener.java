package com.talredex.view;

import android.widget.TextView;

import com.talredex.view.custom.MonthChangeListener;

class YearMonthListener implements MonthChangeListener {

    private final TextView label;
    final CalendarPopupWindow holder;

    YearMonthListener(CalendarPopupWindow activity, TextView label) {
        this.holder = activity;
        this.label = label;
    }

    @Override
    public void onMonthChanged(int year, int month) {
        label.setText(new StringBuilder(String.valueOf(year)).append("年").append(month).append("月") .toString());
        // Stored as a 0-based month and years since 1900, the form that new Date(year, month, day)
        // in LastMonthClickListener expects.
        holder.activity.currentMonth = month - 1;
        holder.activity.currentYear = year - 1900;
    }
}
