// Stand-in for the com.base.balibrary library (not served by any registry): the listener that
// SideLetterListBar calls when the touched letter changes (CityIndexListener implements it).
package com.base.balibrary.view.custom;

public interface OnLetterChangedListener {

	/** letter is "#" or one of "A".."Z". */
	void onLetterChanged(String letter);
}
