/*
 * Timer tick for SlideShowView: advances currentIndex with wraparound (with 4 images, 3 becomes 0)
 * and posts a message so PageHandler moves the pager.
 */
package com.talredex.view.custom;

class AutoSlideTask implements Runnable {

	final SlideShowView slideShow;
	
	AutoSlideTask(SlideShowView slideShow) {
		this.slideShow = slideShow;
	}
	
	@Override
	public void run() {
		synchronized (slideShow.viewPager) {
			slideShow.currentIndex = (slideShow.currentIndex + 1) % slideShow.imageViews.size();
			slideShow.handler.obtainMessage().sendToTarget();
		}
	}
	
}
