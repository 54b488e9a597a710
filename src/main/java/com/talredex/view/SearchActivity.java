/*
 * Search screen: `onCreate` wires the category label, the keyword box and the result list to a
 * `ResultAdapter` over the shared `results` list. `search` copies the category and keyword into
 * fields and runs `searchTask` on the thread pool. The task reads those fields and posts to
 * `handler`, which refills `results` and notifies `adapter`. The category label's text is itself
 * the chosen category, so `SearchTask` compares it with the three constants below.
 */
package com.talredex.view;

import com.talredex.R;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.talredex.base.MyActivity;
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

	/**
	 * Compared with the label text; any other text, such as the all-category label, searches all
	 * three kinds.
	 */
	static final String TICKET = "门票";
	static final String HOTEL = "酒店";
	static final String TOUR = "旅游";

	/** Category label; CategoryChoiceListener writes the chosen category here. */
	TextView categoryText;
	EditText keywordInput;
	Button searchButton;
	ImageView backButton;
	ListView resultList;

	/**
	 * One list owned here and shared by the adapter and `SearchHandler`. It is cleared and
	 * refilled, never replaced, so the adapter keeps seeing it.
	 */
	final List results = new ArrayList();
	ResultAdapter adapter;

	/**
	 * Set on the UI thread by `search` just before the task starts, and read by the task.
	 */
	String category;
	String keyword;

	@SuppressLint("HandlerLeak")
	Handler handler = new SearchHandler(this);
	Runnable searchTask = new SearchTask(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		categoryText = (TextView) findViewById(R.id.txt_category);
		keywordInput = (EditText) findViewById(R.id.edit_keyword);
		searchButton = (Button) findViewById(R.id.btn_search);
		backButton = (ImageView) findViewById(R.id.btn_back);
		resultList = (ListView) findViewById(R.id.search_listview);

		categoryText.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		backButton.setOnClickListener(this);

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
			categoryText.getLocationOnScreen(location);
			// Places the dialog just under the label: its y is the label's top on screen plus its
			// height, and its x is the label's left.
			new CategoryDialog(this, location[1] + categoryText.getHeight(), location[0],
					new CategoryChoiceListener(this)).show();
			break;
		case R.id.btn_search:
			search();
			break;
		case R.id.btn_back:
			// Returns to home when the back arrow is tapped.
			strActivity(this, MainActivity.class, true, true);
			break;
		default:
			break;
		}
	}

	/** Asks the server for the goods of the chosen category that match the keyword. */
	void search() {
		// Checked first, so no dialog opens and no task starts when offline.
		if (!isNetworkConnected(this)) {
			toastMessageNoNet(this);
			return;
		}
		category = categoryText.getText().toString();
		// The keyword is trimmed; an empty keyword is still sent.
		keyword = keywordInput.getText().toString().trim();
		LoadingDialogUtil.show(this, "正在加载...", true);
		threadPool.execute(searchTask);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			// Starts home and then lets the default back handling continue, since the event is
			// passed on below.
			strActivity(this, MainActivity.class);
		}
		return super.onKeyDown(keyCode, event);
	}
}
