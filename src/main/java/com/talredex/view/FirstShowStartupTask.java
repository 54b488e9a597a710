/*
 * Meant for a worker thread, since it blocks for SPLASH_DELAY before posting to the splash
 * activity's handler.
 */
package com.talredex.view;

/**
 * The splash screen's hand-over: after a short delay it sends message 1, on which
 * FirstShowHandler stops the location and opens LoginActivity.
 */
class FirstShowStartupTask implements Runnable {
	/** How long the splash screen stays, in milliseconds. */
	static final long SPLASH_DELAY = 2000;

	final FirstShowActivity activity;

	FirstShowStartupTask(FirstShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(SPLASH_DELAY);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		activity.handler.sendEmptyMessage(1);
	}
}
