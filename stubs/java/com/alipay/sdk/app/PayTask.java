// Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask (a billing service; not served by any
// registry). It takes no payment: pay() answers "user cancelled" (resultStatus 6001), the unpaid
// answer. Only a test's own call to setNextResult(String) makes the next pay() answer otherwise.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

	/** The unpaid answer: the user cancelled. */
	public static final String RESULT_CANCELLED = "resultStatus={6001};memo={用户取消};result={}";

	private static String nextResult;

	private final Activity activity;

	public PayTask(Activity activity) {
		this.activity = activity;
	}

	/**
	 * For tests only: the raw result that the next pay() call returns (once); null goes back to
	 * the default. Example: "resultStatus={9000};memo={};result={}".
	 */
	public static synchronized void setNextResult(String result) {
		nextResult = result;
	}

	private static synchronized String takeResult() {
		String result = nextResult;
		nextResult = null;
		return result != null ? result : RESULT_CANCELLED;
	}

	/** Blocking in the real SDK (callers run it off the UI thread); returns the raw result. */
	public String pay(String orderInfo) {
		// orderInfo is ignored here, unlike the real SDK, which opens Alipay's payment with it and
		// returns the user's outcome.
		return takeResult();
	}
}
