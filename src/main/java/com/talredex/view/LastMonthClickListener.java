/*
 * Click handler of the calendar popup that steps the calendar view one month back only when the
 * first day of the month in currentYear and currentMonth lies after the present moment.
 */
package com.talredex.view;

import android.view.View;

import java.util.Calendar;
import java.util.Date;

class LastMonthClickListener implements View.OnClickListener {

    final CalendarPopupWindow holder;

    LastMonthClickListener(CalendarPopupWindow activity) {
        this.holder = activity;
    }

    @Override
    public void onClick(View v) {
        Date date = new Date();
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        Date date1 = c.getTime();
        // Takes the 1st of the shown month. If that is after now, the view goes back only one
        // month.
        holder.activity.currentDate = new Date(holder.activity.currentYear, holder.activity.currentMonth, 1);
        if (holder.activity.currentDate.after(date1)) {
            holder.activity.calendarView.lastMonth();
        }
    }
}
