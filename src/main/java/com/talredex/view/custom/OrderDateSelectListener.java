/*
 * Single-method callback that gets the clicked cell's position and the chosen day's sale values,
 * every one of them passed as a String. Implementers parse stock, prices and flags themselves.
 */
package com.talredex.view.custom;

/**
 * Callback of KCalendar for a click on a sellable day: the cell's row and column, then the day's
 * values (KCalendarClickListener gives the order): date "yyyy-MM-dd", stock, discount, price,
 * "in"/"out" (hotel), single-room flag, single-room price, child-price flag, child price, minimum
 * count.
 */
public interface OrderDateSelectListener {
	public void onDateSelected(int row, int col, String date, String stock, String discount,
			String price, String inOrOut, String singleRoomFlag, String singleRoomPrice,
			String childFlag, String childPrice, String minCount);
}
