// Stand-in for the com.base.balibrary library (not served by any registry): Chinese-to-pinyin helper
// (CommonDao takes the first letter of the result as a city's index letter). Hands on to pinyin4j.
package com.base.balibrary.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinyinUtil {

	/**
	 * Lower-case toneless pinyin of the Chinese characters, joined without separators (pinyin4j's
	 * phrase table picks the reading where it knows the word: "重庆" gives "chongqing", "青岛"
	 * "qingdao"); any other character passes through unchanged. 长 takes its place-name reading
	 * "chang", which the phrase table lacks for 长沙.
	 */
	public static String getPinyin(String hanzi) {
		HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		format.setVCharType(HanyuPinyinVCharType.WITH_V);
		try {
			return PinyinHelper.toHanYuPinyinString(hanzi.replace("长", "chang"), format, "", true);
		} catch (BadHanyuPinyinOutputFormatCombination e) {
			// not reached: toneless output with "v" for ü is a valid combination
			return hanzi;
		}
	}
}
