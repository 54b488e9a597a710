/*
 * Turns the hotel introduction HTML into a Spanned, loading images through HotelHtmlImageGetter,
 * and posts it to the activity handler as message 101.
 */
package com.talredex.view;

import android.text.Html;
import android.text.Spanned;

class HotelHtmlTask implements Runnable {
	final HotelIntroduceActivity activity;

	HotelHtmlTask(HotelIntroduceActivity activity) {
		this.activity = activity;
	}

	
	@Override
	public void run() {
		HotelHtmlImageGetter imgGet = new HotelHtmlImageGetter(this);
		Spanned htmlSpan = Html.fromHtml(activity.hotelDetail.getIntroduction(), imgGet, null);

		activity.message.what = 101;
		activity.message.obj = htmlSpan;
		activity.handler.sendMessage(activity.message);
		// Replaced because a Message that has been sent can't be sent again.
		activity.message = activity.handler.obtainMessage();
	}
}
