/*
 * Fills the tour detail screen when code 100 arrives: the title, group type, owner name and a
 * day-list adapter built from getMembers(). If no detail loaded, it shows an error toast.
 */
package com.talredex.view;

import android.os.Handler;
import android.os.Message;

import com.talredex.adapter.TourDayAdapter;

class TourIntroduceHandler extends Handler {
	final TourIntroduceActivity activity;

	TourIntroduceHandler(TourIntroduceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		if(msg.what == 100) {
			if(activity.tourIntroInfo != null) {
				activity.tourName.setText(activity.tourIntroInfo.getTitle());
				// Group type 1 shows the departure-city label, and every other value shows the
				// destination label.
				if(activity.tourIntroInfo.getGroupType().equals("1")) {
					activity.tourPrice.setText("出发地成团");
				} else {
					activity.tourPrice.setText("目的地成团");
				}
				activity.tourSubtitle.setText(activity.tourIntroInfo.getOwnerName());

				activity.tourAdapter = new TourDayAdapter(activity.tourIntroInfo.getMembers(), activity);
				activity.tourList.setAdapter(activity.tourAdapter);
			} else {
				activity.toastMessageError(activity);
			}
		}
	}
}
