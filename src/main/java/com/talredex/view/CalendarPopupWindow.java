/*
 * Builds, shows and wires a full-screen calendar popup entirely in its constructor, so callers
 * create it with new and keep no reference. Once the view is shown, it points
 * activity.calendarView at the inflated KCalendar. If activity.selectedDate is set, it moves the
 * calendar to that month, then stores the shown month in activity.currentYear and currentMonth.
 * The click, date-change, previous-month and dismiss listeners each get this popup and work
 * through the same ConfirmOrderActivity fields, so those fields must be set before the listeners
 * fire.
 */
package com.talredex.view;

import com.talredex.R;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talredex.view.custom.KCalendar;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class CalendarPopupWindow extends PopupWindow {
	/**
	 * Shared with the listener classes, which reach calendarView and the selection fields through
	 * it.
	 */
	final ConfirmOrderActivity activity;

	@SuppressLint("ResourceAsColor")
	public CalendarPopupWindow(final ConfirmOrderActivity activity, Context context, View parent) {
		super();
		this.activity = activity;
		View view = View.inflate(context, R.layout.pop_calendar_ly, null);
		view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_ins));
		LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
		ll_popup.startAnimation(AnimationUtils.loadAnimation(context, R.anim.push_bottom_ins));
		setWidth(WindowManager.LayoutParams.FILL_PARENT);
		setHeight(WindowManager.LayoutParams.FILL_PARENT);
		// PopupWindow needs a non-null background for setOutsideTouchable to dismiss it on a touch
		// outside; the empty BitmapDrawable supplies one without drawing anything.
		setBackgroundDrawable(new BitmapDrawable());
		setFocusable(true);
		setOutsideTouchable(true);
		setContentView(view);
		showAtLocation(parent, Gravity.BOTTOM, 0, 0);
		update();

		TextView popupDisplayYgmdTxt = (TextView) view.findViewById(R.id.popup_display_ygmd_txt);
		activity.calendarView = new KCalendar(activity);
		activity.calendarView = (KCalendar) view.findViewById(R.id.popupcalendar);
		RelativeLayout popupLastmonthLy = (RelativeLayout) view.findViewById(R.id.popup_lastmonth_ly);
		RelativeLayout popupNextmonthLy = (RelativeLayout) view.findViewById(R.id.popup_nextmonth_ly);
		Button popupOkBt = (Button) view.findViewById(R.id.popup_ok_bt);
		// Starts with the calendar's own month, replaced below when a date was already chosen.
		popupDisplayYgmdTxt.setText(activity.calendarView.getCalendarYear() + "年" + activity.calendarView.getCalendarMonth() + "月");
		if (activity.selectedDate != null) {
			// selectedDate is read as year-month-day and needs two dashes: "2015-06-20" gives
			// selectedYear 2015 and selectedMonth 6, which pick the month shown.
			activity.selectedYear = Integer.parseInt(activity.selectedDate.substring(0, activity.selectedDate.indexOf("-")));
			activity.selectedMonth = Integer.parseInt(activity.selectedDate.substring(activity.selectedDate.indexOf("-") + 1, activity
					.selectedDate
					.lastIndexOf("-")));
			popupDisplayYgmdTxt.setText(activity.selectedYear + "年" + activity.selectedMonth + "月");
			activity.calendarView.showCalendar(activity.selectedYear, activity.selectedMonth);
			activity.calendarView.setCalendarDayBgColor(activity.selectedDate, R.drawable.calendar_date_focused);
		}
		// The month shown, in the form YearMonthListener keeps it, not the one an earlier popup left
		activity.currentYear = activity.calendarView.getCalendarYear() - 1900;
		// For a shown June 2015 this stores 115 and 5.
		activity.currentMonth = activity.calendarView.getCalendarMonth() - 1;

		// 标记日期
		List<String> list = new ArrayList<>();
		list.add("2014-04-01");
		list.add("2014-04-02");
		// These fixed dates are marked in every popup, whatever the order.
		activity.calendarView.addMarks(list, 0);
		// 监听点击事件
		activity.calendarView.setOnCalendarClickListener(new DateSelectListener(this));

		// 监听所选中的YearMonth
		activity.calendarView.setOnCalendarDateChangedListener(new YearMonthListener(this, popupDisplayYgmdTxt));

		// 上月监听按钮: goes back only while the shown month is after the current one
		popupLastmonthLy.setOnClickListener(new LastMonthClickListener(this));

		// 下月监听按钮
		popupNextmonthLy.setOnClickListener(new View.OnClickListener() {

			// Moves forward with no bound, unlike the previous-month button.
			public void onClick(View v) {
				activity.calendarView.nextMonth();

			}
		});

		// 关闭监听按钮
		popupOkBt.setOnClickListener(new DismissClickListener(this));
	}
}
