/*
 * Turns a tap on a KCalendar day cell into row and column indexes by finding the cell among its
 * row's children and the row among the grid's children. It then reports that cell's date, stock,
 * discount, price and other per-cell values to onCalendarClickListener.
 */
package com.talredex.view.custom;

import android.view.View;
import android.view.ViewGroup;

class KCalendarClickListener implements View.OnClickListener {

	final KCalendar calendar;
	
	KCalendarClickListener(KCalendar calendar){
		this.calendar = calendar;
	}
	
	@Override
	public void onClick(View v){
		int itemY = 0, itemX = 0;
		ViewGroup rowLayout = (ViewGroup) v.getParent();
		for (int x = 0; x < rowLayout.getChildCount(); x++) {
			if (v.equals(rowLayout.getChildAt(x))) {
				itemX = x;
				break;// 获得被点击View在所在行中的列
			}
		}
		// Example: the third cell of the second row gives itemX 2 and itemY 1, used as
		// [itemY][itemX] in every cell array.
		ViewGroup allRowLayout = (ViewGroup) rowLayout.getParent();
		for (int i = 0; i < allRowLayout.getChildCount(); i++) {
			if (rowLayout.equals(allRowLayout.getChildAt(i))) {
				itemY = i;
				break;
			}
		}
		if (calendar.onCalendarClickListener != null) {
			// Cells with no price (days not for sale) give no callback.
			if (calendar.cellPrices[itemY][itemX] != null && !calendar.cellPrices[itemY][itemX].equals("")) {
				calendar.onCalendarClickListener.onDateSelected(itemY, itemX, calendar.cellDates[itemY][itemX], 
						calendar.cellStocks[itemY][itemX], calendar.cellDiscounts[itemY][itemX], 
						calendar.cellPrices[itemY][itemX], calendar.inOrOut, calendar.cellSingleRoomFlags[itemY][itemX],
						calendar.cellSingleRoomPrices[itemY][itemX], calendar.cellChildFlags[itemY][itemX],
						calendar.cellChildPrices[itemY][itemX], calendar.cellMinCounts[itemY][itemX]);
			}
		}
	}

}
