/*
 * Builds the slide URLs off the UI thread by appending 001.jpg to 004.jpg to a stem from the
 * talredex.slides system property or a built-in default, storing them in the static
 * SlideShowView.imageUrls. On success, onPostExecute has the slideshow build its views.
 */
package com.talredex.view.custom;

import android.os.AsyncTask;

class ImageUrlLoadTask extends AsyncTask<String, Integer, Boolean> {

	final SlideShowView slideShow;
	
	ImageUrlLoadTask(SlideShowView slideShow) {
		this.slideShow = slideShow;
	}
	
	@Override
	protected Boolean doInBackground(String... arg0) {
		try{
			String stem = System.getProperty("talredex.slides", "http://s1.slideshow.example/api/images/");
			SlideShowView.imageUrls = new String[]{
									stem + "001.jpg",
									stem + "002.jpg",
									stem + "003.jpg",
									stem + "004.jpg"};
		}catch(Exception e){
			e.printStackTrace();
			// A false result skips initViews, so the carousel stays empty.
			return false;
		}
		return true;
	}

	@Override
	protected void onPostExecute(Boolean imgLoaded) {
		super.onPostExecute(imgLoaded);
		if (imgLoaded) {
			slideShow.initViews(slideShow.context);
		}
	}
	
}
