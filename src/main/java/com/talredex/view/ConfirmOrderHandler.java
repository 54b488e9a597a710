/*
 * Turns messages into UI work on the thread of its Looper. Message 100 fills the labels for the
 * current orderType (ticket, hotel or tour) from the matching info object, or shows the error
 * toast when that object is still null; any other orderType does nothing. Messages 101, 103 and
 * 104 each open a CalendarPopupWindow anchored at dateLayout, hotelInLayout or hotelOutLayout;
 * other codes are ignored.
 */
package com.talredex.view;

import android.os.Handler;
import android.os.Message;

class ConfirmOrderHandler extends Handler {
	final ConfirmOrderActivity activity;

	ConfirmOrderHandler(ConfirmOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 100) {
			// orderType must be non-null here, since equals is called on it.
			if (activity.orderType.equals("ticket")) {
				if (activity.ticketCalendarInfo != null) {
					// Each type code from 0 to 9 picks a fixed label; any other code leaves
					// ticketTitleLabel as it was, while the three lines below still run.
					if (activity.ticketCalendarInfo.getTicketType().equals("1")) {
						activity.ticketTitleLabel.setText("成人票");
					} else if (activity.ticketCalendarInfo.getTicketType().equals("2")) {
						activity.ticketTitleLabel.setText("学生票");
					} else if (activity.ticketCalendarInfo.getTicketType().equals("3")) {
						activity.ticketTitleLabel.setText("儿童票");
					} else if (activity.ticketCalendarInfo.getTicketType().equals("4")) {
						activity.ticketTitleLabel.setText("老年票");
					} else if (activity.ticketCalendarInfo.getTicketType().equals("5")) {
						activity.ticketTitleLabel.setText("家庭票");
					} else if (activity.ticketCalendarInfo.getTicketType().equals("6")) {
						activity.ticketTitleLabel.setText("周末票");
					} else if (activity.ticketCalendarInfo.getTicketType().equals("7")) {
						activity.ticketTitleLabel.setText("一日票");
					} else if (activity.ticketCalendarInfo.getTicketType().equals("8")) {
						activity.ticketTitleLabel.setText("二日票");
					} else if (activity.ticketCalendarInfo.getTicketType().equals("9")) {
						activity.ticketTitleLabel.setText("三日票");
					} else if (activity.ticketCalendarInfo.getTicketType().equals("0")) {
						activity.ticketTitleLabel.setText("其他");
					}
					activity.ticketDetailLabel.setText(activity.ticketCalendarInfo.getServiceStatus());
					activity.ticketNameLabel.setText(activity.ticketCalendarInfo.getPrice());
					activity.titleText.setText(activity.ticketCalendarInfo.getServiceType());
				} else {
					activity.toastMessageError(activity);
				}
			} else if (activity.orderType.equals("hotel")) {
				if (activity.hotelCalendarInfo != null) {
					activity.hotelNameLabel.setText(activity.hotelCalendarInfo.getBrand());
					activity.hotelRoomLabel.setText(activity.hotelCalendarInfo.getCategory());
					// The area gets a square-metre suffix, so 25 shows as 25㎡.
					activity.hotelCheckInLabel.setText(activity.hotelCalendarInfo.getArea() + "㎡");
					activity.hotelCheckOutLabel.setText(activity.hotelCalendarInfo.getCheckOut());
					activity.hotelNightsLabel.setText(activity.hotelCalendarInfo.getNights());
					activity.titleText.setText(activity.hotelCalendarInfo.getTitle());
				} else {
					activity.toastMessageError(activity);
				}
			} else if (activity.orderType.equals("tour")) {
				if (activity.tourCalendarInfo != null) {
					activity.titleText.setText(activity.tourCalendarInfo.getTitle());
					// Only group type 1 shows departure-city grouping; any other value, including
					// an empty one, shows destination grouping.
					if (activity.tourCalendarInfo.getGroupType().equals("1")) {
						activity.tourNameLabel.setText("出发地成团");
					} else {
						activity.tourNameLabel.setText("目的地成团");
					}
					activity.tourCityText.setText(activity.tourCalendarInfo.getUpdateTime());
					activity.tourTrafficText.setText(activity.tourCalendarInfo.getDescription());
					// A value of 3 shows as 3天.
					activity.tourDaysText.setText(activity.tourCalendarInfo.getAvatar() + "天");
					activity.tourIntroText.setText(activity.tourCalendarInfo.getOwnerName());
				} else {
					activity.toastMessageError(activity);
				}
			}
		} else if (msg.what == 101) {
			// The popup shows itself in its constructor, so the new instance is not kept.
			new CalendarPopupWindow(activity, activity, activity.dateLayout);
		} else if (msg.what == 103) {
			new CalendarPopupWindow(activity, activity, activity.hotelInLayout);
		} else if (msg.what == 104) {
			new CalendarPopupWindow(activity, activity, activity.hotelOutLayout);
		}
	}
}
