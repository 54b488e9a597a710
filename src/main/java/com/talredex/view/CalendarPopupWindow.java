package com.talredex.view;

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
		// A background drawable is needed for outside touches and the back key to dismiss the
		// popup.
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
		popupDisplayYgmdTxt.setText(activity.calendarView.getCalendarYear() + "年" + activity.calendarView.getCalendarMonth() + "月");
		if (activity.selectedDate != null) {
			// selectedDate is read as year-month-day and needs two dashes: "2015-06-20" gives
			// dayCount 2015 and roomCount 6, which pick the month shown.
			activity.dayCount = Integer.parseInt(activity.selectedDate.substring(0, activity.selectedDate.indexOf("-")));
			activity.roomCount = Integer.parseInt(activity.selectedDate.substring(activity.selectedDate.indexOf("-") + 1, activity
					.selectedDate
					.lastIndexOf("-")));
			popupDisplayYgmdTxt.setText(activity.dayCount + "年" + activity.roomCount + "月");
			activity.calendarView.showCalendar(activity.dayCount, activity.roomCount);
			activity.calendarView.setCalendarDayBgColor(activity.selectedDate, R.drawable.calendar_date_focused);
		}

		// 标记日期
		List<String> list = new ArrayList<>();
		list.add("2014-04-01");
		list.add("2014-04-02");
		activity.calendarView.addMarks(list, 0);
		// 监听点击事件
		activity.calendarView.setOnCalendarClickListener(new KCalendar.OnCalendarClickListener() {
			@Override
			public void onCalendarClick(int row, int col, String dateFormat) {
				// Clicking a day from the previous or next month pages there instead of selecting
				// it. The -11 covers the year wrap, e.g. month 1 shown and 12 clicked goes back.
				int month = Integer.parseInt(dateFormat.substring(dateFormat.indexOf("-") + 1, dateFormat.lastIndexOf("-")));
				if (activity.calendarView.getCalendarMonth() - month == 1//跨年跳转
						|| activity.calendarView.getCalendarMonth() - month == -11) {
					activity.calendarView.lastMonth();

				} else if (month - activity.calendarView.getCalendarMonth() == 1 //跨年跳转
						|| month - activity.calendarView.getCalendarMonth() == -11) {
					activity.calendarView.nextMonth();

				} else {
					// Only a day in the shown month becomes selectedDate, and the old highlight is
					// cleared.
					activity.selectedDate = dateFormat;
					activity.calendarView.removeAllBgColor();
					activity.calendarView.setCalendarDayBgColor(dateFormat, R.drawable.calendar_date_focused);
					activity.toastMessage(activity, dateFormat);
				}
			}
		});

		// 监听所选中的YearMonth
		activity.calendarView.setOnCalendarDateChangedListener(new KCalendar.OnCalendarDateChangedListener() {
			public void onCalendarDateChanged(int year, int month) {
				popupDisplayYgmdTxt.setText(year + "年" + month + "月");
			}
		});

		// 上月监听按钮
		popupLastmonthLy.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				activity.calendarView.lastMonth();

			}
		});

		// 下月监听按钮
		popupNextmonthLy.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				activity.calendarView.nextMonth();

			}
		});

		// 关闭监听按钮
		popupOkBt.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// OK only closes the popup; the selection was already stored on click.
				dismiss();
			}
		});

	}
}
