/*
 * Shows the insurance options the user can choose from. onCreate binds the list and back button,
 * then loadInsurance builds a "no insurance" entry and, when online, runs loadTask on the shared
 * thread pool, with results coming back through handler. Item taps go to
 * BuyInsuranceItemClickListener, which receives this activity along with the list and selection
 * fields it holds.
 */
package com.talredex.view;

import com.talredex.R;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.talredex.adapter.InsuranceAdapter;
import com.talredex.base.MyActivity;
import com.talredex.model.UserInfo;

import java.util.List;

public class BuyInsuranceActivity extends MyActivity {
	ListView listView2;
	InsuranceAdapter insuranceAdapter;
	ImageView backButton;
	Runnable loadTask = new BuyInsuranceLoader(this);
	List<UserInfo> insuranceList;
	ProgressDialog progressDialog;
	String selectedName;
	String selectedPrice;
	/**
	 * These selection fields are package-visible, where the helper classes built with this
	 * activity can reach them.
	 */
	String selectedId;
	UserInfo noInsurance;

	@SuppressLint("HandlerLeak")
	Handler handler = new BuyInsuranceHandler(this);

	private void initView() {
		listView2 = (ListView) findViewById(R.id.listView2);
		backButton = (ImageView) findViewById(R.id.btn_back);
		backButton.setOnClickListener(this);
		progressDialog = getProgressDialog(this);
		listView2.setOnItemClickListener(new BuyInsuranceItemClickListener(this));
	}

	private void loadInsurance() {
		// The "no insurance" entry is built before the network check, so this field is set even
		// when offline and no list is loaded.
		noInsurance = new UserInfo("", "0", "不购买保险", "");
		if (isNetworkConnected(this)) {
			threadPool.execute(loadTask);
		} else {
			toastMessageNoNet(this);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_insurance);
		initView();
		loadInsurance();
	}
}
