/*
 * Orders HotelRoom objects by price read as an integer, ascending, and breaks ties by template id,
 * also ascending.
 */
package com.talredex.utils;

import com.talredex.model.HotelRoom;

import java.util.Comparator;

public class ItemRankComparator implements Comparator{

	public int compare(Object o1, Object o2){
		return compareRanks((HotelRoom) o1, (HotelRoom) o2);
	}
	
	public int compareRanks(HotelRoom name1, HotelRoom name2){
		// Example: prices 120 and 80 return 1, so the 80 room sorts first; equal prices fall
		// through to the template id comparison.
		if(Integer.valueOf(name1.getPrice()) > Integer.valueOf(name2.getPrice())){
			return 1;
			
		}else if(Integer.valueOf(name1.getPrice()) < Integer.valueOf(name2.getPrice())){
			return -1;
		}else {
			return Integer.valueOf(name1.getTemplateId()).equals(Integer.valueOf(name2.getTemplateId())) ? 0 : (Integer.valueOf(name1.getTemplateId()) > Integer.valueOf(name2.getTemplateId()) ? 1 : -1) ;
		}
	}

}
