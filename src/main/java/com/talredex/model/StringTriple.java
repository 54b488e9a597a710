/*
 * Holds three strings. The three-argument constructor sets them in the order first, second, third,
 * and first and second also have setters.
 */
package com.talredex.model;

public class StringTriple {

	private String first;
	private String second;
	private String third;

	public StringTriple() {

	}

	public StringTriple(String f, String s, String t) {
		first = f;
		second = s;
		third = t;
	}

	public String getFirst() {
		return first;
	}

	public void setFirst(String val) {
		first = val;
	}

	public String getSecond() {
		return second;
	}

	public void setSecond(String val) {
		second = val;
	}

	public String getThird() {
		return third;
	}
}
