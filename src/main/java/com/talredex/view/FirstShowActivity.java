/*
 * Splash screen. onCreate shows the splash image, starts a location request through the Baidu
 * LocationClient, and launches FirstShowStartupTask on its own thread. The location listener,
 * loadTask and handler each receive this activity, and latitude and longitude are package fields
 * next to them.
 */
package com.talredex.view;

import com.talredex.R;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.talredex.base.MyActivity;

public class FirstShowActivity extends MyActivity {

    private ImageView splashImage;

    double latitude;
    double longitude;
    LocationClient locationClient;

    Runnable loadTask = new FirstShowLocationTask(this);

    @SuppressLint("HandlerLeak")
    Handler handler = new FirstShowHandler(this);

    private void startLocation() {
    	locationClient = new LocationClient(getApplicationContext());
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationMode.Hight_Accuracy); // 设置定位模式：高精度
		option.setCoorType("gcj02"); // 设置返回的定位结果坐标系
		// A scan span of 0 asks the client for a single fix, unlike the login screen's 1000 ms
		// repeating requests.
		option.setScanSpan(0); // 设置发起定位请求的间隔
		option.setOpenGps(true); // 设置是否使用gps
		option.setLocationNotify(true); // 设置gps有效时是否输出GPS结果
		option.setIgnoreKillProcess(true); // 设置stop时是否忽略杀死定位进程
		option.setEnableSimulateGps(false); // 设置是否允许gps仿真结果
		option.setIsNeedLocationDescribe(true); // 设置是否需要位置语义化结果
		option.setIsNeedLocationPoiList(true); // 设置是否需要POI结果
		locationClient.setLocOption(option);
		locationClient.registerLocationListener(new FirstShowLocationReceiver(this));
		locationClient.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first);
        // 初始化控件
        splashImage = (ImageView) findViewById(R.id.iv_splash);
        startLocation();

        // Startup work runs on a new plain Thread rather than the shared threadPool, in parallel
        // with the location request.
        new Thread(new FirstShowStartupTask(this)).start();

    }
}
