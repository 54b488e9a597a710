/*
 * Keeps only the resultStatus value of the raw payment answer, taken once in the constructor by
 * getValue's key={...} scan; memo and result are not kept.
 */
package com.talredex.utils;

/**
 * Result of an Alipay payment, from the raw text PayTask.pay answers:
 * resultStatus={9000};memo={...};result={...}
 */
public class PayResult {

	private String resultStatus;

	public PayResult(String rawResult) {
		resultStatus = getValue(rawResult, "resultStatus");
	}

	/** The text inside key={...}; a value may itself hold ';', so it ends at "};" or at the end. */
	private static String getValue(String raw, String key) {
		if (raw == null) {
			return null;
		}
		String prefix = key + "={";
		// Searching for ";key={" keeps a key from matching the end of a longer key.
		int begin = raw.startsWith(prefix) ? 0 : raw.indexOf(";" + prefix);
		if (begin < 0) {
			return null;
		}
		// For "resultStatus={9000};memo={}" begin becomes 14, stop 18, and the value is "9000".
		begin = raw.indexOf(prefix, begin) + prefix.length();
		int stop = raw.indexOf("};", begin);
		if (stop < 0) {
			stop = raw.lastIndexOf("}");
		}
		return stop < begin ? null : raw.substring(begin, stop);
	}

	public String getResultStatus() {
		return resultStatus;
	}
}
