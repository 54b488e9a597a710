/*
 * Sorts StringTriple items by their third string using a Collator for Locale.CHINA, so order
 * follows that locale's collation rather than raw char codes.
 */
package com.talredex.utils;

import com.talredex.model.StringTriple;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

public class NameComparator implements Comparator{
	
	Collator collator = Collator.getInstance(Locale.CHINA);
	
	public int compare(Object o1, Object o2){
		return compareNames((StringTriple) o1, (StringTriple) o2);
	}
	
	public int compareNames(StringTriple name1, StringTriple name2){
		// The collator result is reduced to exactly 1, -1 or 0.
		if(collator.compare(name1.getThird(),name2.getThird())>0){
			return 1;
			
		}else if(collator.compare(name1.getThird(),name2.getThird())<0){
			
			return -1;
		}else 
			return 0;
	}

}
