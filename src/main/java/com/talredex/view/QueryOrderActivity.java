/*
 * Shows the merchant's orders as a paged, pull-down list filtered by a status and a type. A tap on
 * a filter button sets `status` or `type`, redraws the selection markers and calls `refresh`.
 * `refresh` builds a fresh page-1 request, and `load` hands `loadTask` to the thread pool, with
 * `handler` built on the same activity. A pull for more rows reuses that request with the next
 * page, so `refresh` must run before `onMore`; `onCreate` ensures this.
 */
package com.talredex.view;

import com.talredex.R;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.base.balibrary.view.custom.OnPullDownListener;
import com.base.balibrary.view.custom.PullDownView;
import com.talredex.adapter.OrderAdapter;
import com.talredex.base.MyActivity;
import com.talredex.model.OrderDetail;
import com.talredex.model.OrderQueryRequest;
import com.talredex.view.custom.LoadingDialogUtil;

import java.util.List;

/**
 * The order-query tab: the merchant's orders, 10 a page, filtered by status and by type.
 */
public class QueryOrderActivity extends MyActivity implements OnPullDownListener {
	/**
	 * Static, so every instance shares it. `refresh` sets it false and `onMore` sets it true, so
	 * it tells whether the latest load asked for a following page or for page 1.
	 */
	static boolean isMore;

	/**
	 * Replaced on every `refresh`. `onMore` changes its page in place, so a later page keeps the
	 * filters it was built with.
	 */
	OrderQueryRequest orderParams;
	OrderQueryRequest pendingParams;
	List<OrderDetail> orders;
	OrderAdapter orderAdapter;
	ListView listView;
	PullDownView pullDownView;

	Button allButton, paidButton, unpaidButton, refundButton;
	ImageView allSelect, paidSelect, unpaidSelect, refundSelect;
	Button typeAllButton, ticketButton, hotelButton, tourButton;

	/** Status filter sent to the server: "" all, "paid", "unpaid", "refund". */
	String status = "";
	/** Type filter sent to the server: "" all, "1" ticket, "2" hotel, "3" tour. */
	String type = "";

	/**
	 * Built on this activity, so the load's outcome is handled on the main thread against these
	 * fields.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new OrderQueryHandler(this);

	/**
	 * Runs on `threadPool`, started only from `load`.
	 */
	Runnable loadTask = new OrderQueryLoadTask(this);

	private void initViews() {
		pullDownView = (PullDownView) findViewById(R.id.orderList);
		pullDownView.setOnPullDownListener(this);
		listView = pullDownView.getListView();
		listView.setOnItemClickListener(new OrderItemClickListener(this));

		allButton = (Button) findViewById(R.id.allBtn);
		paidButton = (Button) findViewById(R.id.paidBtn);
		unpaidButton = (Button) findViewById(R.id.unpaidBtn);
		refundButton = (Button) findViewById(R.id.refundOrderBtn);
		allSelect = (ImageView) findViewById(R.id.selectAll);
		paidSelect = (ImageView) findViewById(R.id.selectPaid);
		unpaidSelect = (ImageView) findViewById(R.id.selectUnpaid);
		refundSelect = (ImageView) findViewById(R.id.selectRefund);
		typeAllButton = (Button) findViewById(R.id.typeBtn);
		ticketButton = (Button) findViewById(R.id.ticketBtn);
		hotelButton = (Button) findViewById(R.id.hotelBtn);
		tourButton = (Button) findViewById(R.id.tourBtn);

		allButton.setOnClickListener(this);
		paidButton.setOnClickListener(this);
		unpaidButton.setOnClickListener(this);
		refundButton.setOnClickListener(this);
		typeAllButton.setOnClickListener(this);
		ticketButton.setOnClickListener(this);
		hotelButton.setOnClickListener(this);
		tourButton.setOnClickListener(this);
		// Runs last because it touches the marker images and type buttons, which must all be found
		// first.
		showSelection();
	}

	/** Starts over from page 1 with the chosen filters. */
	private void refresh() {
		// Marks the coming load as a first page.
		isMore = false;
		orderParams = new OrderQueryRequest();
		orderParams.setPage(1);
		// 10 rows a page; `onMore` steps through pages of this size.
		orderParams.setSize(10);
		orderParams.setStatus(status);
		orderParams.setType(type);
		// The order number and the date range are always sent empty, so only status and type
		// narrow the query.
		orderParams.setOrderNo("");
		orderParams.setBegin("");
		orderParams.setEnd("");
		load();
	}

	private void load() {
		// The dialog opens before the network check, so the offline branch must close it itself.
		LoadingDialogUtil.show(this, "正在加载...", true);
		if (isNetworkConnected(this)) {
			threadPool.execute(loadTask);
		} else {
			LoadingDialogUtil.dismiss();
			toastMessageNoNet(this);
		}
	}

	private void showSelection() {
		// `status` only ever takes one of these four values, so exactly one marker shows.
		allSelect.setVisibility(status.equals("") ? View.VISIBLE : View.GONE);
		paidSelect.setVisibility(status.equals("paid") ? View.VISIBLE : View.GONE);
		unpaidSelect.setVisibility(status.equals("unpaid") ? View.VISIBLE : View.GONE);
		refundSelect.setVisibility(status.equals("refund") ? View.VISIBLE : View.GONE);
		typeAllButton.setSelected(type.equals(""));
		ticketButton.setSelected(type.equals("1"));
		hotelButton.setSelected(type.equals("2"));
		tourButton.setSelected(type.equals("3"));
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.allBtn:
			status = "";
			break;
		case R.id.paidBtn:
			status = "paid";
			break;
		case R.id.unpaidBtn:
			status = "unpaid";
			break;
		case R.id.refundOrderBtn:
			status = "refund";
			break;
		case R.id.typeBtn:
			type = "";
			break;
		case R.id.ticketBtn:
			type = "1";
			break;
		case R.id.hotelBtn:
			type = "2";
			break;
		case R.id.tourBtn:
			type = "3";
			break;
		// Clicks on other views return here, so they neither redraw nor reload.
		default:
			return;
		}
		// The two filters combine. For example, tapping "paid" and then the ticket button sends
		// status "paid" with type "1", from page 1.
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
		// Advances the kept request, for example from page 1 to 2, with the same status and type.
		orderParams.setPage(orderParams.getPage() + 1);
		load();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_query_order);
		initViews();
		refresh();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A repeat count of 0 keeps a held key from being handled more than once;
		// `handleBackKey`'s result is returned as this method's result.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			return handleBackKey();
		}
		return super.onKeyDown(keyCode, event);
	}
}
