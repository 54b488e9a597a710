/*
 * Runs on the looper of the thread that created it and, for each message, shows page currentIndex
 * without animation.
 */
package com.talredex.view.custom;

import android.os.Handler;
import android.os.Message;

class PageHandler extends Handler {

	final SlideShowView slideShow;
	
	PageHandler(SlideShowView slideShow) {
		this.slideShow = slideShow;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		slideShow.viewPager.setCurrentItem(slideShow.currentIndex, false);
	}
	
}
