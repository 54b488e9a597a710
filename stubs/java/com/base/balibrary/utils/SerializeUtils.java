// Stand-in for the com.base.balibrary library (not served by any registry): turns a list into a
// string for SharedPreferences (ConfirmOrderActivity stores the calendar prices under "dateprice").
// Java serialization, then Base64 (NO_WRAP).
package com.base.balibrary.utils;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.List;

public class SerializeUtils {

	/** Java-serializes list (its elements must be Serializable) and returns it as Base64. */
	public static String serialize(List list) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bytes);
		out.writeObject(list);
		out.close();
		return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
	}
}
