package com.talredex.view;

import com.talredex.R;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.talredex.adapter.AttractionAdapter;
import com.talredex.adapter.ListingAdapter;
import com.talredex.adapter.TourGroupAdapter;
import com.talredex.base.MyActivity;
import com.talredex.dao.HotelDao;
import com.talredex.dao.TicketDao;
import com.talredex.dao.TourDao;
import com.talredex.model.CityListRequest;
import com.talredex.model.GroupInfo;
import com.talredex.model.ItemDetail;
import com.talredex.model.KeywordSearchRequest;
import com.talredex.model.PagedRequest;
import com.talredex.model.ProductSearchRequest;
import com.talredex.model.RechargeRecord;
import com.talredex.view.custom.CategoryDialog;
import com.talredex.view.custom.LoadingDialogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Search screen (from the search bar on home): a category label that opens CategoryDialog, a
 * keyword box, and the goods the server finds for the keyword in all cities. Tickets, hotels and
 * tours are asked with their own list calls (all three for 全部品类); each row opens its detail
 * screen. Home finished itself on the way here, so back returns to a new MainActivity.
 */
public class SearchActivity extends MyActivity {

	static final String ALL = "全部品类";
	static final String TICKET = "门票";
	static final String HOTEL = "酒店";
	static final String TOUR = "旅游";

	/** Category label; SearchResultListener writes the chosen category here. */
	TextView searchText;
	EditText keywordInput;
	Button searchButton;
	ImageView backButton;
	ListView resultList;

	final List results = new ArrayList();
	ResultAdapter adapter;

	String category;
	String keyword;

	@SuppressLint("HandlerLeak")
	Handler handler = new SearchHandler(this);
	Runnable searchTask = new SearchTask(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		searchText = (TextView) findViewById(R.id.txt_category);
		keywordInput = (EditText) findViewById(R.id.edit_keyword);
		searchButton = (Button) findViewById(R.id.btn_search);
		backButton = (ImageView) findViewById(R.id.btn_back);
		resultList = (ListView) findViewById(R.id.search_listview);

		searchText.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		keywordInput.setOnEditorActionListener(new KeywordActionListener(this));

		adapter = new ResultAdapter(results, this);
		resultList.setAdapter(adapter);
		resultList.setOnItemClickListener(new ResultClickListener(this));
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.txt_category:
			int[] location = new int[2];
			searchText.getLocationOnScreen(location);
			new CategoryDialog(this, location[1] + searchText.getHeight(), location[0],
					new SearchResultListener(this)).show();
			break;
		case R.id.btn_search:
			search();
			break;
		case R.id.btn_back:
			strActivity(this, MainActivity.class, true, true);
			break;
		default:
			break;
		}
	}

	/** Asks the server for the goods of the chosen category that match the keyword. */
	void search() {
		if (!isNetworkConnected(this)) {
			toastMessageNoNet(this);
			return;
		}
		category = searchText.getText().toString();
		keyword = keywordInput.getText().toString().trim();
		LoadingDialogUtil.show(this, "正在加载...", true);
		threadPool.execute(searchTask);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			strActivity(this, MainActivity.class);
		}
		return super.onKeyDown(keyCode, event);
	}

	/** Runs the list calls off the UI thread; what 0 carries the goods found, what 1 a failure. */
	static class SearchTask implements Runnable {
		final SearchActivity activity;

		SearchTask(SearchActivity activity) {
			this.activity = activity;
		}

		@Override
		public void run() {
			String category = activity.category;
			String keyword = activity.keyword;
			boolean all = !TICKET.equals(category) && !HOTEL.equals(category)
					&& !TOUR.equals(category);
			List found = new ArrayList();
			boolean answered = false;
			try {
				if (all || TICKET.equals(category)) {
					KeywordSearchRequest request = new KeywordSearchRequest();
					fill(request, keyword);
					KeywordSearchRequest response = TicketDao.getGoods(request);
					if (response != null) {
						answered = true;
						if (response.getResults() != null) {
							found.addAll(response.getResults());
						}
					}
				}
				if (all || HOTEL.equals(category)) {
					ProductSearchRequest request = new ProductSearchRequest();
					fill(request, keyword);
					ProductSearchRequest response = HotelDao.getHotelGoods(request);
					if (response != null) {
						answered = true;
						if (response.getItems() != null) {
							found.addAll(response.getItems());
						}
					}
				}
				if (all || TOUR.equals(category)) {
					CityListRequest request = new CityListRequest();
					fill(request, keyword);
					CityListRequest response = TourDao.getGoodsList(request);
					if (response != null) {
						answered = true;
						if (response.getCities() != null) {
							found.addAll(response.getCities());
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			activity.handler.obtainMessage(answered ? 0 : 1, found).sendToTarget();
		}

		/** First page of the keyword's goods in every city, best sellers first. */
		static void fill(PagedRequest request, String keyword) {
			request.setPage(1);
			request.setSize(20);
			request.setProvince("");
			request.setCity("");
			request.setKeyword(keyword);
			request.setSort("hot");
		}
	}

	static class SearchHandler extends Handler {
		final SearchActivity activity;

		SearchHandler(SearchActivity activity) {
			this.activity = activity;
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			LoadingDialogUtil.dismiss();
			if (msg.what == 1) {
				activity.toastMessageError(activity);
				return;
			}
			activity.results.clear();
			activity.results.addAll((List) msg.obj);
			activity.adapter.notifyDataSetChanged();
			if (activity.results.isEmpty()) {
				activity.toastMessage(activity, "对不起，暂无数据");
			}
		}
	}

	/** Rows of three kinds, each drawn by the adapter of its home list. */
	static class ResultAdapter extends BaseAdapter {
		final List items;
		final AttractionAdapter tickets;
		final ListingAdapter hotels;
		final TourGroupAdapter tours;

		ResultAdapter(List items, Context context) {
			this.items = items;
			tickets = new AttractionAdapter(items, context);
			hotels = new ListingAdapter(items, context);
			tours = new TourGroupAdapter(items, context);
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getViewTypeCount() {
			return 3;
		}

		@Override
		public int getItemViewType(int position) {
			Object item = items.get(position);
			if (item instanceof RechargeRecord) {
				return 0;
			}
			return item instanceof ItemDetail ? 1 : 2;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			switch (getItemViewType(position)) {
			case 0:
				return tickets.getView(position, convertView, parent);
			case 1:
				return hotels.getView(position, convertView, parent);
			default:
				return tours.getView(position, convertView, parent);
			}
		}
	}

	/** Opens the detail screen of the tapped row with its "id". */
	static class ResultClickListener implements AdapterView.OnItemClickListener {
		final SearchActivity activity;

		ResultClickListener(SearchActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Object item = parent.getAdapter().getItem(position);
			Intent intent;
			if (item instanceof RechargeRecord) {
				intent = new Intent(activity, TicketIntroduceActivity.class);
				intent.putExtra("id", ((RechargeRecord) item).getId());
			} else if (item instanceof ItemDetail) {
				intent = new Intent(activity, HotelIntroduceActivity.class);
				intent.putExtra("id", ((ItemDetail) item).getId());
			} else {
				intent = new Intent(activity, TourIntroduceActivity.class);
				intent.putExtra("id", ((GroupInfo) item).getId());
			}
			activity.startActivity(intent);
		}
	}

	/** The keyboard's search key runs the search too. */
	static class KeywordActionListener implements TextView.OnEditorActionListener {
		final SearchActivity activity;

		KeywordActionListener(SearchActivity activity) {
			this.activity = activity;
		}

		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			activity.search();
			return true;
		}
	}
}
