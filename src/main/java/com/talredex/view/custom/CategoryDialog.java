/*
 * Drop-down dialog listing four fixed category labels, stretched to full width and pinned to the
 * top of the screen at a caller-given vertical offset. onCreate fills the ListView through
 * StringArrayAdapter, installs CategoryItemClickListener and then positions the window. A tap
 * hands the label's text to the StringCallback and closes the dialog.
 */
package com.talredex.view.custom;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;

import com.talredex.R;
import com.talredex.adapter.StringArrayAdapter;

public class CategoryDialog extends Dialog {

	private Context context;
	private String[] categories = {"全部品类","门票","酒店","旅游"};
	/**
	 * Distance in pixels from the top of the screen, used as the window's y.
	 */
	private int yOffset;
	private ListView listView;
	private StringArrayAdapter adapter;
	/**
	 * Package-private so CategoryItemClickListener can deliver the choice.
	 */
	StringCallback callback;
	
	public CategoryDialog(Context context, int windowY, int windowX, StringCallback callback) {
		super(context, R.style.CustomerDialog);
		this.context = context;
		this.yOffset = windowY;
		this.callback = callback;
	}

	/**
	 * 设置窗口的显示位置
	 */
	private void setWindowPosition() {
		Window window = getWindow();
		WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
		//设置窗口距屏幕左边的位置
		layoutParams.x = 0;
		//设置窗口的纵坐标
		layoutParams.y = yOffset;
		//设置对话框的宽度
		layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		//设置对齐的规则-很重要要不然x，y不起作用
		layoutParams.gravity = Gravity.TOP;
		//设置边距
		window.getDecorView().setPadding(0, 0, 0, 0);
		window.setAttributes(layoutParams);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cus_dia_category_layout);
		listView = (ListView) findViewById(R.id.cus_dia_category_listview);
		adapter = new StringArrayAdapter(categories, context);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new CategoryItemClickListener(this));
		// Runs after setContentView, once the window has its content.
		setWindowPosition();
	}
	
	@Override
	public void show() {
		super.show();
	}
	
}
