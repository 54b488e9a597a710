/*
 * Formats dates with a new SimpleDateFormat on each call, in the device's default time zone; the
 * methods that take a value expect seconds since the epoch.
 */
package com.talredex.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

	public static String today() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		return sdf.format(new Date());
	}
	
	// 将秒 转换成 2014-01-01 格式的时间
	public static String formatDate(long time){
		// Seconds are multiplied by 1000 because Date takes milliseconds; for example 86400
		// becomes one day past the epoch.
		Date date = new Date(time * 1000);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		return sdf.format(date);
	}

	// 将秒 转换成 20140101 格式的时间
	public static String formatCompactDate(long time){
		Date date = new Date(time * 1000);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		return sdf.format(date);
	}

	// 将秒 转换成  2014-01-01 21:22:33 格式的时间
	public static String formatDateTime(long time){
		Date date = new Date(time * 1000);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return sdf.format(date);
	}

}
