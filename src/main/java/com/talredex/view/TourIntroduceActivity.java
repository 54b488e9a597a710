/*
 * Shows a group tour by id: onCreate binds the views, then loadData reads the id extra and, when
 * online, runs TourIntroduceLoader on the shared pool, with TourIntroduceHandler held as the
 * handler. The book button opens ConfirmOrderActivity with type "tour" and the tour id.
 */
package com.talredex.view;

import com.talredex.R;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.talredex.adapter.TourDayAdapter;
import com.talredex.base.MyActivity;
import com.talredex.model.GroupInfo;

public class TourIntroduceActivity extends MyActivity implements
		View.OnClickListener {
	
	/**
	 * Taken from the intent's "id" extra and also sent as "gid" when booking; null if the extra is
	 * absent.
	 */
	private String tourId;
	
	GroupInfo tourInfo;
	
	GroupInfo tourIntroInfo;
	
	TourDayAdapter tourAdapter;
	
	Runnable loadRunnable = new TourIntroduceLoader(this);
	
	Handler handler = new TourIntroduceHandler(this);
	
	/*顶部开始*/
	TextView tourName;
	
	TextView tourPrice;
	
	ImageView backButton;
	/*顶部结束*/
	
	/*订单开始*/
	TextView tourSubtitle;
	
	TextView bookButton;
	/*订单结束*/
	
	/*列表开始*/
	ListView tourList;
	/*列表结束*/
	
	private void initViews(){
		tourName = (TextView)findViewById(R.id.top_title);
		tourPrice = (TextView)findViewById(R.id.title_bar_third_txt_title_rank);
		tourSubtitle = (TextView)findViewById(R.id.menu_bar_title);
		bookButton = (TextView)findViewById(R.id.tour_book_button);
		tourList = (ListView)findViewById(R.id.hotel_room_list);
		backButton = (ImageView)findViewById(R.id.top_back);
		
		bookButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}
	
	private void loadData(){
		// A fresh GroupInfo with only the id set is built on every call.
		tourInfo = new GroupInfo();
		tourId = this.getIntent().getStringExtra("id");
		tourInfo.setId(tourId);
		
		// Offline, only a toast is shown and nothing loads.
		if (isNetworkConnected(this)) {
			threadPool.execute(loadRunnable);
		} else {
			toastMessageNoNet(this);
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_back:
			strActivity(this, MainActivity.class);
			break;
		case R.id.tour_book_button:
			// Booking needs only tourId, so it can start before the tour details have loaded.
			Intent intent = new Intent(TourIntroduceActivity.this,ConfirmOrderActivity.class);
			intent.putExtra("type", "tour");
			intent.putExtra("gid", tourId);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initViews looks up its views.
		setContentView(R.layout.tour_introduce_activity);
		
		initViews();
		loadData();
	}
}
