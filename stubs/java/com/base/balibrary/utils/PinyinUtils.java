// Stand-in for the com.base.balibrary library (not served by any registry): the second pinyin helper
// (ContactListAdapter takes the first letter of the result as an index letter). Hands on to
// pinyin4j through PinyinUtil.
package com.base.balibrary.utils;

public class PinyinUtils {

	/** Same as PinyinUtil.getPinyin: toneless lower-case pinyin, other characters unchanged. */
	public static String toPinyin(String hanzi) {
		return PinyinUtil.getPinyin(hanzi);
	}
}
