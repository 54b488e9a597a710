package com.talredex;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
