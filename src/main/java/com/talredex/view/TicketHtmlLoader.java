/*
 * Turns the ticket introduction HTML into a Spanned off the UI thread, with TicketHtmlImageGetter
 * supplying images, and posts it as code 102.
 */
package com.talredex.view;

import android.text.Html;
import android.text.Spanned;

class TicketHtmlLoader implements Runnable {
	final TicketIntroduceActivity activity;

	TicketHtmlLoader(TicketIntroduceActivity activity) {
		this.activity = activity;
	}

	public void run() {
		TicketHtmlImageGetter imgGetter = new TicketHtmlImageGetter(this);
		Spanned htmlSpan = Html.fromHtml(activity.ticketIntroInfo.getIntroduction(), imgGetter, null);
		activity.introMessage.what = 102;
		activity.introMessage.obj = htmlSpan;
		activity.handler.sendMessage(activity.introMessage);
		// A Message that has been sent cannot be reused, so a fresh one is taken for the next run.
		activity.introMessage = activity.handler.obtainMessage();
	}
}
