/*
 * Lists the merchant's recharge orders in a pull-down list, one page at a time, under three tabs
 * chosen by `finishFlag`. A tab tap sets the flag, moves the marker and calls `refresh`. `refresh`
 * builds a page-1 request, and `load` runs `loadTask` on the thread pool, with `handler` built on
 * this activity. `onMore` advances the kept request's page, so `refresh`, called from `onCreate`,
 * must come first.
 */
package com.talredex.view;

import com.talredex.R;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.base.balibrary.view.custom.OnPullDownListener;
import com.base.balibrary.view.custom.PullDownView;
import com.talredex.adapter.RechargeRecordAdapter;
import com.talredex.base.MyActivity;
import com.talredex.model.FinishedListRequest;
import com.talredex.model.OrderInfo;
import com.talredex.view.custom.LoadingDialogUtil;

import java.util.List;

/**
 * The merchant's recharge orders, 10 a page: all, unfinished or finished. An unpaid row opens
 * QuickRechargeActivity to pay it.
 */
public class RechargeRecordActivity extends MyActivity implements OnPullDownListener {
	/**
	 * Static and shared by all instances: false after `refresh`, true after `onMore`.
	 */
	static boolean isMore;

	/**
	 * Replaced on `refresh`; `onMore` bumps its page in place, so later pages keep the tab's flag.
	 */
	FinishedListRequest recordParams;
	FinishedListRequest backupRecordParams;
	List<OrderInfo> records;
	RechargeRecordAdapter recordAdapter;
	ListView listView;
	PullDownView pullDownView;

	ImageView backButton;
	Button allButton, uncompleteButton, completedButton;
	ImageView allImage, uncompleteImage, completedImage;

	/** Finish flag sent to the server: "" all, "0" unfinished, "1" finished. */
	String finishFlag = "";

	@SuppressLint("HandlerLeak")
	Handler handler = new RechargeRecordHandler(this);

	Runnable loadTask = new RechargeRecordLoader(this);

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.back);
		pullDownView = (PullDownView) findViewById(R.id.recordList);
		pullDownView.setOnPullDownListener(this);
		listView = pullDownView.getListView();
		// A row tap goes through its own listener, built on this activity.
		listView.setOnItemClickListener(new RechargeRecordItemClickListener(this));

		allButton = (Button) findViewById(R.id.allRecordBtn);
		uncompleteButton = (Button) findViewById(R.id.uncompleteBtn);
		completedButton = (Button) findViewById(R.id.completedBtn);
		allImage = (ImageView) findViewById(R.id.allImg);
		uncompleteImage = (ImageView) findViewById(R.id.uncompleteImg);
		completedImage = (ImageView) findViewById(R.id.completedImg);

		backButton.setOnClickListener(this);
		allButton.setOnClickListener(this);
		uncompleteButton.setOnClickListener(this);
		completedButton.setOnClickListener(this);
		// Runs after all three marker images are found, since it sets each one's visibility.
		showSelection();
	}

	/** Starts over from page 1 with the chosen tab. */
	private void refresh() {
		isMore = false;
		recordParams = new FinishedListRequest();
		// Only the page and the flag are set here; the request is otherwise left as constructed.
		recordParams.setPage(1);
		recordParams.setFinishFlag(finishFlag);
		load();
	}

	private void load() {
		// Shown before the network check, so the offline branch closes it again.
		LoadingDialogUtil.show(this, "正在加载...", true);
		if (isNetworkConnected(this)) {
			threadPool.execute(loadTask);
		} else {
			LoadingDialogUtil.dismiss();
			toastMessageNoNet(this);
		}
	}

	private void showSelection() {
		allImage.setVisibility(finishFlag.equals("") ? View.VISIBLE : View.GONE);
		uncompleteImage.setVisibility(finishFlag.equals("0") ? View.VISIBLE : View.GONE);
		completedImage.setVisibility(finishFlag.equals("1") ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.back:
			finishActivity();
			// Returns instead of breaking so that leaving does not also start a reload.
			return;
		case R.id.allRecordBtn:
			finishFlag = "";
			break;
		case R.id.uncompleteBtn:
			finishFlag = "0";
			break;
		case R.id.completedBtn:
			finishFlag = "1";
			break;
		default:
			// Unrelated clicks end here without redrawing or reloading.
			return;
		}
		showSelection();
		refresh();
	}

	@Override
	public void onRefresh() {
		refresh();
	}

	@Override
	public void onMore() {
		isMore = true;
		// For example, page 2 after the first `onMore` following a `refresh`, with the same flag.
		recordParams.setPage(recordParams.getPage() + 1);
		load();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recharge_record);
		initViews();
		refresh();
	}
}
