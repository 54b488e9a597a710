/*
 * Receives one string; CategoryDialog passes the chosen category label.
 */
package com.talredex.view.custom;

public interface StringCallback {
	public void back(String text);
}
