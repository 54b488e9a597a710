/*
 * Applies hotel data on the main thread. Message 100 arrives after the load task's fetch and fills
 * the name, category label, price and sorted room list, or toasts an error when hotelDetail is
 * still null. Message 101 carries the formatted introduction in obj for the intro text.
 */
package com.talredex.view;

import android.os.Handler;
import android.os.Message;

import com.talredex.adapter.RoomAdapter;
import com.talredex.utils.ItemRankComparator;

import java.util.Collections;

class HotelHandler extends Handler {
	final HotelIntroduceActivity activity;

	HotelHandler(HotelIntroduceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 100) {
			if (activity.hotelDetail != null) {
				activity.hotelName.setText(activity.hotelDetail.getName());
				// Status codes "0" to "7" each map to a fixed category label; any other value
				// leaves the previous text in place.
				if (activity.hotelDetail.getStatus().equals("1")) {
					activity.hotelAddress.setText("五星级/豪华型");
				} else if (activity.hotelDetail.getStatus().equals("2")) {
					activity.hotelAddress.setText("四星级/高档型");
				} else if (activity.hotelDetail.getStatus().equals("3")) {
					activity.hotelAddress.setText("三星级/舒适型");
				} else if (activity.hotelDetail.getStatus().equals("4")) {
					activity.hotelAddress.setText("二星级/经济型");
				} else if (activity.hotelDetail.getStatus().equals("5")) {
					activity.hotelAddress.setText("家庭旅馆");
				} else if (activity.hotelDetail.getStatus().equals("6")) {
					activity.hotelAddress.setText("度假公寓");
				} else if (activity.hotelDetail.getStatus().equals("7")) {
					activity.hotelAddress.setText("青年旅社");
				} else if (activity.hotelDetail.getStatus().equals("0")) {
					activity.hotelAddress.setText("其他");
				}
				activity.hotelStar.setText(activity.hotelDetail.getPrice());
				// Rooms are sorted in place with ItemRankComparator before the adapter is built,
				// so the list shows them in rank order.
				Collections.sort(activity.hotelDetail.getItems(),
						new ItemRankComparator());
				activity.roomAdapter = new RoomAdapter(activity.hotelDetail,
						activity);
				activity.roomListView.setAdapter(activity.roomAdapter);
			} else {
				activity.toastMessageError(activity);
			}
		} else if (msg.what == 101) {
			activity.introText.setText((CharSequence) msg.obj);
		}
	}
}
