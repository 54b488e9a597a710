/*
 * Supplies `Html` with inline images for ticket text: it downloads each image from its `source`
 * URL and gives it a fixed size.
 */
package com.talredex.view;

import android.graphics.drawable.Drawable;
import android.text.Html;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

class TicketHtmlImageGetter implements Html.ImageGetter {
	final TicketHtmlLoader loader;

	TicketHtmlImageGetter(TicketHtmlLoader loader) {
		this.loader = loader;
	}

	@Override
	public Drawable getDrawable(String source) {
		Drawable drawable = null;
		// The stream is opened and read on the calling thread, and closed by the
		// try-with-resources.
		try (InputStream in = new URL(source).openStream()) {
			drawable = Drawable.createFromStream(in, null); // 获取网路图片
			if (drawable != null) {
				// Every image gets the same 600 × 350 bounds, whatever its own size.
				drawable.setBounds(0, 0, 600, 350);
			}
		} catch (MalformedURLException e) {
			// A bad URL or a failed read is only logged, and null is returned for that image.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return drawable;
	}
}
