package com.talredex.browse;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.talredex.dao.CommonDao;
import com.talredex.model.LoginRequest;
import com.talredex.utils.PreferenceUtil;

import java.util.HashMap;
import java.util.Map;

import server.StandInServer;

/** Shared set-up of the browse tests: the stand-in server, a logged-in token, the chosen city. */
final class Browse {

	private Browse() {
	}

	/** Starts (or resets) the stand-in server and logs the seed merchant in. */
	static void login() throws Exception {
		StandInServer.start();
		StandInServer.reset();
		if (!CommonDao.fetchBestServer()) {
			throw new AssertionError("no best server");
		}
		LoginRequest request = new LoginRequest();
		request.setUser("merchant");
		request.setPassword("123456");
		if (!CommonDao.fetchToken(request)) {
			throw new AssertionError("login refused");
		}
	}

	/** Stores the city as the city picker does. */
	static void city(Context context, String code, String name) {
		Map<String, String> info = new HashMap<String, String>();
		info.put("adcode", code);
		info.put("city", name);
		PreferenceUtil.LocationInfo.putCityInfo(info, context);
	}

	/** The carousel's image addresses are fixed outside hosts: no test downloads them. */
	static void noImageDownloads(Context context) {
		ImageLoader loader = ImageLoader.getInstance();
		if (!loader.isInited()) {
			loader.init(ImageLoaderConfiguration.createDefault(context));
		}
		loader.denyNetworkDownloads(true);
	}
}
