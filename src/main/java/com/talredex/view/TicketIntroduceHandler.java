/*
 * Fills the ticket detail screen on the UI thread. Code 100 shows the title, rating, theme and
 * contact fields from ticketIntroInfo and builds the ticket list. Any other code sets the
 * introduction text from the Spanned that TicketHtmlLoader posts.
 */
package com.talredex.view;

import android.os.Handler;
import android.os.Message;

import com.talredex.adapter.TicketAdapter;
import com.talredex.utils.RankComparator;

import java.util.Collections;

class TicketIntroduceHandler extends Handler {
	final TicketIntroduceActivity activity;

	TicketIntroduceHandler(TicketIntroduceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		if(msg.what == 100) {
			if(activity.ticketIntroInfo != null) {
				activity.ticketName.setText(activity.ticketIntroInfo.getTitle());
				// Level codes 1 to 3 map to five, four and three A ratings; any other value shows
				// the fallback label.
				if(activity.ticketIntroInfo.getLevel().equals("1")) {
					activity.starLevel.setText("AAAAA级");
				} else if(activity.ticketIntroInfo.getLevel().equals("2")) {
					activity.starLevel.setText("AAAA级");
				} else if(activity.ticketIntroInfo.getLevel().equals("3")) {
					activity.starLevel.setText("AAA级");
				} else {
					activity.starLevel.setText("其他");
				}
				
				// Theme codes 0 to 8 each map to a label written into hotelAddress. An unknown
				// code leaves the previous text in place.
				if(activity.ticketIntroInfo.getTheme().equals("1")) {
					activity.hotelAddress.setText("登山探险");
				} else if(activity.ticketIntroInfo.getTheme().equals("2")) {
					activity.hotelAddress.setText("名胜古迹");
				} else if(activity.ticketIntroInfo.getTheme().equals("3")) {
					activity.hotelAddress.setText("主题乐园");
				} else if(activity.ticketIntroInfo.getTheme().equals("4")) {
					activity.hotelAddress.setText("温泉");
				} else if(activity.ticketIntroInfo.getTheme().equals("5")) {
					activity.hotelAddress.setText("山水园林");
				} else if(activity.ticketIntroInfo.getTheme().equals("6")) {
					activity.hotelAddress.setText("漂流避暑");
				} else if(activity.ticketIntroInfo.getTheme().equals("7")) {
					activity.hotelAddress.setText("户外拓展");
				} else if(activity.ticketIntroInfo.getTheme().equals("8")) {
					activity.hotelAddress.setText("室内");
				} else if(activity.ticketIntroInfo.getTheme().equals("0")) {
					activity.hotelAddress.setText("其他");
				}

				activity.ticketTitle.setText(activity.ticketIntroInfo.getPhone());
				activity.ticketSubtitle.setText(activity.ticketIntroInfo.getCity());

				// Tickets are sorted in place with RankComparator before the adapter is built, so
				// the adapter sees them in that order.
				Collections.sort(activity.ticketIntroInfo.getTickets(), new RankComparator());
				activity.ticketAdapter = new TicketAdapter(activity.ticketIntroInfo, activity);
				activity.roomList.setAdapter(activity.ticketAdapter);
			} else {
				activity.toastMessageError(activity);
			}
		} else {
			// Every code other than 100 is treated as introduction text, so msg.obj must be a
			// CharSequence.
			activity.introText.setText((CharSequence) msg.obj);
		}
	}
}
