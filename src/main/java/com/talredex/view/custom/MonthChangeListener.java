/*
 * Single-method callback reporting a chosen year and month.
 */
package com.talredex.view.custom;

/**
 * Callback that receives a selected year and month as two ints.
 */
public interface MonthChangeListener {
	public void onMonthChanged(int year, int month);
}
