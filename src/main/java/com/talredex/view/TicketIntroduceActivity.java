/*
 * Shows one ticket attraction with two switchable panels, a ticket list and an introduction.
 * onCreate binds the views, then reads the id extra and, when online, runs the loader on the
 * shared pool, while TicketIntroduceHandler is held as the activity's handler. The introduction
 * tab formats its text through TicketHtmlLoader only when ticketIntroInfo holds non-empty text.
 */
package com.talredex.view;

import com.talredex.R;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talredex.adapter.TicketAdapter;
import com.talredex.base.MyActivity;
import com.talredex.model.Attraction;

public class TicketIntroduceActivity extends MyActivity implements
		View.OnClickListener {
	/**
	 * Taken from the launching intent's "id" extra; null if that extra is absent.
	 */
	private String ticketId;

	/**
	 * Built in loadData with only the id set.
	 */
	Attraction ticketInfo;

	/**
	 * While null or empty, the intro tab shows the fixed no-introduction notice.
	 */
	Attraction ticketIntroInfo;

	TicketAdapter ticketAdapter;

	/**
	 * Recreated on every intro tab click, just before the HTML task is queued.
	 */
	Message introMessage;

	/* 顶部列表开始 */
	ImageView backButton;// 返回键

	TextView ticketName;// 门票名称

	TextView starLevel;// 门票星级

	TextView hotelPhone;// 门票电话

	TextView hotelAddress;// 门票地址
	/* 顶部列表结束 */

	/* 子菜单列表开始 */
	TextView ticketTitle;// 门票标题

	TextView ticketSubtitle;// 门票子标题

	TextView roomTab;// 分类

	TextView introTab;// 介绍

	TextView introText;// 初始化简介内容

	View introPanel;// 简介视图

	View roomPanel;// 门票视图

	ListView roomList;// 门票列表

	ScrollView introScroll;

	/* 子菜单列表结束 */

	Runnable loadRunnable = new TicketIntroduceLoader(this);

	@SuppressLint("HandlerLeak")
	Handler handler = new TicketIntroduceHandler(this);

	Runnable introRunnable = new TicketHtmlLoader(this);// 图片跟文字之间排版

	/**
	 * 初始化布局文件子控件
	 */
	private void initViews() {
		backButton = (ImageView) findViewById(R.id.top_back);
		ticketName = (TextView) findViewById(R.id.top_title);
		starLevel = (TextView) findViewById(R.id.content_subtitle);
		hotelPhone = (TextView) findViewById(R.id.content_phone);
		hotelAddress = (TextView) findViewById(R.id.hotel_address);
		ticketTitle = (TextView) findViewById(R.id.menu_bar_title);
		ticketSubtitle = (TextView) findViewById(R.id.hotel_price_subtitle);
		roomTab = (TextView) findViewById(R.id.price_supplies);
		introTab = (TextView) findViewById(R.id.book_room);
		introText = (TextView) findViewById(R.id.book_room_text);
		roomPanel = findViewById(R.id.hotel_info_supplies);
		introPanel = findViewById(R.id.book_room_temp);
		roomList = (ListView) findViewById(R.id.hotel_supplies_list);
		introScroll = (ScrollView) findViewById(R.id.book_room_scroll);

		// Only the two tabs and the back button react to clicks, and all of them go through
		// onClick.
		introTab.setOnClickListener(this);
		roomTab.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}

	/**
	 * 加载初始数据
	 */
	private void loadData() {
		ticketInfo = new Attraction();
		ticketId = getIntent().getStringExtra("id");
		ticketInfo.setId(ticketId);

		// Offline, nothing is loaded and only a toast is shown, so the panels stay empty.
		if (isNetworkConnected(this)) {
			threadPool.execute(loadRunnable);
		} else {
			toastMessageNoNet(this);
		}
	}

	/**
	 * 监听事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_back:
			strActivity(this, MainActivity.class);
			break;
		case R.id.price_supplies:
			// Each tab sets both panels so exactly one of them is visible at a time.
			roomTab.setTextColor(getResources().getColor(R.color.tab_selected));
			roomPanel.setVisibility(View.VISIBLE);
			roomList.setVisibility(View.VISIBLE);

			introTab.setTextColor(getResources()
					.getColor(R.color.tab_default));
			introPanel.setVisibility(View.GONE);
			introScroll.setVisibility(View.GONE);
			break;
		case R.id.book_room:
			roomTab.setTextColor(getResources().getColor(R.color.tab_default));
			roomPanel.setVisibility(View.GONE);
			roomList.setVisibility(View.GONE);

			introTab.setTextColor(getResources().getColor(R.color.tab_selected));
			introPanel.setVisibility(View.VISIBLE);
			introScroll.setVisibility(View.VISIBLE);

			// A null or empty introduction shows the fixed notice without starting the HTML task.
			if (ticketIntroInfo == null || ticketIntroInfo.getIntroduction() == null
					|| ticketIntroInfo.getIntroduction().equals("")) {
				introText.setText("对不起，暂无简介");
			} else if (isNetworkConnected(this)) {
				introMessage = new Message();
				threadPool.execute(introRunnable);
			} else {
				toastMessageNoNet(this);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initViews, since findViewById searches this layout.
		setContentView(R.layout.ticket_list_main_activity);

		initViews();
		// loadData runs after initViews so the views exist before any result can arrive.
		loadData();
	}
}
