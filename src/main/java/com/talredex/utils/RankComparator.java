/*
 * Orders ServiceOrder objects by ticket type read as an integer, ascending, and breaks ties by
 * tid, also ascending.
 */
package com.talredex.utils;

import com.talredex.model.ServiceOrder;

import java.util.Comparator;

public class RankComparator implements Comparator{

	public int compare(Object o1, Object o2){
		return compareRanks((ServiceOrder) o1, (ServiceOrder) o2);
	}
	
	public int compareRanks(ServiceOrder name1, ServiceOrder name2){
		// Example: ticket types 3 and 1 return 1, so the type-1 order sorts first; equal types
		// fall through to the tid comparison.
		if(Integer.valueOf(name1.getTicketType()) > Integer.valueOf(name2.getTicketType())){
			return 1;
			
		}else if(Integer.valueOf(name1.getTicketType()) < Integer.valueOf(name2.getTicketType())){
			return -1;
		}else {
			return Integer.valueOf(name1.getTid()).equals(Integer.valueOf(name2.getTid())) ? 0 : (Integer.valueOf(name1.getTid()) > Integer.valueOf(name2.getTid()) ? 1 : -1) ;
		}
	}

}
