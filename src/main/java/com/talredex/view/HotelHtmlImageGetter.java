/*
 * Image source for Html text: each image URL is opened and decoded on the calling thread, so it
 * must not run on the UI thread; a bad URL, failed read or undecodable data returns null.
 */
package com.talredex.view;

import android.graphics.drawable.Drawable;
import android.text.Html;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

class HotelHtmlImageGetter implements Html.ImageGetter {
	final HotelHtmlTask task;

	HotelHtmlImageGetter(HotelHtmlTask task) {
		this.task = task;
	}

	@Override
	public Drawable getDrawable(String source) {
		Drawable drawable = null;
		try (InputStream in = new URL(source).openStream()) {
			drawable = Drawable.createFromStream(in, null);
			// createFromStream returns null when the data is not an image
			if (drawable != null) {
				// All images share one fixed 600 by 350 box, whatever their own size.
				drawable.setBounds(0, 0, 600, 350);
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return drawable;
	}
}
