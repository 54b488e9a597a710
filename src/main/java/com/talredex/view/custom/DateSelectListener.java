package com.talredex.view.custom;

/**
 * Callback that receives a selected year and month as two ints.
 */
public interface DateSelectListener {
	public void onDateSelected(int selectYear, int selectMonth);
}
