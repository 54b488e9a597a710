/*
 * Lists tour groups for the stored location or for all places, with sort buttons and
 * pull-to-refresh paging. Every fetch runs the one TourLoader on a new thread. The loader reads
 * the shared request and isMore, stores response, and posts to TourResultHandler on the UI thread.
 * The first load waits until the view exists and the fragment is visible, then goes through
 * TourLoadTask and initData. Later loads come from the filter buttons, refresh and onMore.
 */
package com.talredex.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talredex.R;
import com.talredex.adapter.TourGroupAdapter;
import com.talredex.model.CityListRequest;
import com.talredex.utils.PreferenceUtil;
import com.talredex.view.custom.LoadingDialogUtil;

import java.util.List;

/**
 * 旅行团Fragment
 *
 */
public class TourFragment extends ContentFragment {
	/**
	 * Holds the query parameters shared with the loader thread. The filter buttons change it in
	 * place, while initData and refresh replace it.
	 */
	CityListRequest request;
	CityListRequest response;
	TourGroupAdapter adapter;
	List tours;
	public String cityId;
	public boolean mHasLoadedOnce;
	public boolean isPrepared;
	@SuppressLint("HandlerLeak")
	Runnable loadRunnable = new TourLoader(this);
	@SuppressLint("HandlerLeak")
	Handler resultHandler = new TourResultHandler(this);

	private void initViews() {
		localBtn.setText("当地旅游");
		allBtn.setText("全部旅游");
		listView.setOnItemClickListener(new TourItemClickListener(this));
	}

	public void initData() {
		// The stored city code is split by position, so a code "440300" gives province "44" and
		// city "03". The code needs at least four characters.
		provinceId = PreferenceUtil.LocationInfo.getCityCode(mContent)
				.substring(0, 2);
		cityId = PreferenceUtil.LocationInfo.getCityCode(mContent).substring(
				2, 4);
		sort = "hot";
		request = new CityListRequest();
		request.setPage(1);
		request.setSize(10);
		request.setProvince(provinceId);
		request.setCity(cityId);
		request.setKeyword("");
		request.setSort(sort);
		if (baseActivity.isNetworkConnected(mContent))
			new Thread(loadRunnable).start();
		else
			baseActivity.toastMessageNoNet(mContent);
	}

	@Override
	@SuppressLint("NewApi")
	protected void lazyLoad() {
		// lazyLoad is reached both from onCreateView and from each visible hint. This guard lets
		// only the first call that finds the view ready and the fragment visible start the load.
		if (!isPrepared || !visibleToUser || mHasLoadedOnce) {
			return;
		}
		new TourLoadTask(this).execute();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// The location and sort buttons each reset to page 1 and keep the other filter, so each
		// tap fetches a fresh first page.
		case R.id.lv_sp_localBtn:
			provinceId = PreferenceUtil.LocationInfo.getCityCode(mContent)
					.substring(0, 2);
			cityId = PreferenceUtil.LocationInfo.getCityCode(mContent)
					.substring(2, 4);
			request.setProvince(provinceId);
			request.setCity(cityId);
			request.setPage(1);
			if (baseActivity.isNetworkConnected(mContent)) {
				new Thread(loadRunnable).start();
			} else
				baseActivity.toastMessageNoNet(mContent);
			break;
		case R.id.lv_sp_all:
			provinceId = "";
			cityId = "";
			request.setProvince(provinceId);
			request.setCity(cityId);
			request.setPage(1);
			if (baseActivity.isNetworkConnected(mContent)) {
				new Thread(loadRunnable).start();
			} else
				baseActivity.toastMessageNoNet(mContent);
			break;
		case R.id.lv_sp_hot:
			sort = "hot";
			request.setSort(sort);
			request.setPage(1);
			if (baseActivity.isNetworkConnected(mContent)) {
				new Thread(loadRunnable).start();
			} else
				baseActivity.toastMessageNoNet(mContent);
			break;
		case R.id.lv_sp_time:
			sort = "time";
			request.setSort(sort);
			request.setPage(1);
			if (baseActivity.isNetworkConnected(mContent)) {
				new Thread(loadRunnable).start();
			} else
				baseActivity.toastMessageNoNet(mContent);
			break;
		case R.id.lv_sp_price:
			// The arrow shows the order being fetched, and isUp flips afterward, so taps alternate
			// between ascending and descending.
			if (isUp) {
				priceImg.setBackgroundResource(R.drawable.arrow_up);
				sort = "price_asc";
				request.setSort(sort);
				request.setPage(1);
				if (baseActivity.isNetworkConnected(mContent)) {
					new Thread(loadRunnable).start();
				} else
					baseActivity.toastMessageNoNet(mContent);
				isUp = false;
			} else {
				priceImg.setBackgroundResource(R.drawable.arrow_down);
				sort = "price_desc";
				request.setSort(sort);
				request.setPage(1);
				if (baseActivity.isNetworkConnected(mContent)) {
					new Thread(loadRunnable).start();
				} else
					baseActivity.toastMessageNoNet(mContent);
				isUp = true;
			}
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Initialize your view here
		if (v == null) {
			initUI(inflater);
			initViews();
			isPrepared = true;
			lazyLoad();
		}

		// Reuse the old view
		else {
			// A view can have only one parent, so the cached view is detached from its old
			// container before it is returned again.
			ViewGroup parent = (ViewGroup) v.getParent();
			if (parent != null)
				parent.removeView(v);
		}
		return v;
	}

	@Override
	public void onMore() {
		// isMore makes the loader send message 1. The page is advanced before the fetch, and the
		// handler steps it back if the fetch fails.
		isMore = true;
		request.setPage(request.getPage() + 1);
		LoadingDialogUtil.show(getActivity(), "正在加载...", true);
		new Thread(loadRunnable).start();
	}

	@Override
	public void onRefresh() {
		refresh();
	}

	public void refresh() {
		isMore = false;
		// The fresh request starts at page 1 but keeps the current province, city and sort.
		request = new CityListRequest();
		request.setPage(1);
		request.setSize(10);
		request.setProvince(provinceId);
		request.setCity(cityId);
		request.setKeyword("");
		request.setSort(sort);
		LoadingDialogUtil.show(getActivity(), "正在加载...", true);
		new Thread(loadRunnable).start();
	}
}
