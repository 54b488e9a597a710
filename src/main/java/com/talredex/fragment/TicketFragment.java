/*
 * Implements the ticket tab with the same flow as the hotel tab, using a KeywordSearchRequest and
 * a TicketLoadTask. Filter and sort clicks change params, set the page to 1 and start loadRunnable
 * on a new Thread when the network is up; otherwise a toast is shown. onMore moves to the next
 * page and refresh starts over from page 1, each behind a loading dialog. The view is built once
 * and reused, and lazyLoad starts a load only when the view is ready, the page is visible and
 * mHasLoadedOnce is false.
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
import com.talredex.adapter.AttractionAdapter;
import com.talredex.model.KeywordSearchRequest;
import com.talredex.utils.PreferenceUtil;
import com.talredex.view.custom.LoadingDialogUtil;

import java.util.List;

public class TicketFragment extends ContentFragment {

  AttractionAdapter adapter;
  List ticketList;
  KeywordSearchRequest response;
  /**
   * Changed in place by clicks and onMore and swapped for a new object by refresh. It must be
   * non-null before any click, so initData or refresh has to run first.
   */
  KeywordSearchRequest params;
  public boolean mHasLoadedOnce;
  public boolean isPrepared;
  @SuppressLint("HandlerLeak")
  Handler handler = new TicketResultHandler(this);
  @SuppressLint("HandlerLeak")
  Runnable loadRunnable = new TicketLoader(this);

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @SuppressLint("NewApi")
  @Override
  protected void lazyLoad() {
    // load only once, after the view exists and while the page is shown
    if (!isPrepared || !visibleToUser || mHasLoadedOnce) {
      return;
    }
    new TicketLoadTask(this).execute();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // Only the first call builds the view and flips isPrepared; later calls return the same tree.
    if (v == null) {
      this.initUI(inflater);
      this.initLabels();
      isPrepared = true;
      lazyLoad();
    } else {
      // reuse the cached view, detached from its old parent
      ViewGroup parent = (ViewGroup) v.getParent();
      if (parent != null) {
        parent.removeView(v);
      }
    }
    return v;
  }
  
  /**
   * Depends on initUI having assigned localBtn, allBtn and listView.
   */
  private void initLabels() {
    localBtn.setText("当地门票");
    allBtn.setText("全部门票");
    listView.setOnItemClickListener(new TicketItemClickListener(this));
  }

  public void initData() {
    // Takes characters 0 to 1 as the province and 2 to 3 as the city, so "3201" gives "32" and
    // "01". Fewer than four characters makes substring throw. cityId here is ContentFragment's
    // field, because this class declares none.
    provinceId = PreferenceUtil.LocationInfo.getCityCode(mContent).substring(0,2);
    cityId = PreferenceUtil.LocationInfo.getCityCode(mContent).substring(2, 4);
    sort = "hot";
    params = new KeywordSearchRequest();
    params.setPage(1);
    params.setSize(10);
    params.setProvince(provinceId);
    params.setCity(cityId);
    params.setKeyword("");
    params.setSort(sort);
    // When offline, params stays built but no load starts.
    if (baseActivity.isNetworkConnected(mContent)) {
      new Thread(loadRunnable).start();
    } else {
      baseActivity.toastMessageNoNet(mContent);
    }
  }

  @Override
  public void onClick(View v) {
    // Runs the parent's highlighting before this switch changes the request.
    super.onClick(v);
    switch (v.getId()) {
    case R.id.lv_sp_localBtn:
      // 本地
      provinceId = PreferenceUtil.LocationInfo.getCityCode(mContent).substring(
          0, 2);
      cityId = PreferenceUtil.LocationInfo.getCityCode(mContent).substring(2, 4);
      params.setProvince(provinceId);
      params.setCity(cityId);
      params.setPage(1);
      if (baseActivity.isNetworkConnected(mContent)) {
        new Thread(loadRunnable).start();
      } else {
        baseActivity.toastMessageNoNet(mContent);
      }
      break;
    case R.id.lv_sp_all:
      // 不限
      provinceId = "";
      cityId = "";
      params.setProvince(provinceId);
      params.setCity(cityId);
      params.setPage(1);
      if (baseActivity.isNetworkConnected(mContent)) {
        new Thread(loadRunnable).start();
      } else {
        baseActivity.toastMessageNoNet(mContent);
      }
      break;
    case R.id.lv_sp_hot:
      // 热销
      sort = "hot";
      params.setSort(sort);
      params.setPage(1);
      if (baseActivity.isNetworkConnected(mContent)) {
        new Thread(loadRunnable).start();
      } else {
        baseActivity.toastMessageNoNet(mContent);
      }
      break;
    case R.id.lv_sp_price:
      // 价格
      if (isUp) {
        priceImg.setBackgroundResource(R.drawable.arrow_up);
        sort = "price_asc";
        params.setSort(sort);
        params.setPage(1);
        if (baseActivity.isNetworkConnected(mContent)) {
          new Thread(loadRunnable).start();
        } else {
          baseActivity.toastMessageNoNet(mContent);
        }
        isUp = false;
      } else {
        priceImg.setBackgroundResource(R.drawable.arrow_down);
        sort = "price_desc";
        params.setSort(sort);
        params.setPage(1);
        if (baseActivity.isNetworkConnected(mContent)) {
          new Thread(loadRunnable).start();
        } else {
          baseActivity.toastMessageNoNet(mContent);
        }
        isUp = true;
      }

      break;
    case R.id.lv_sp_time:
      // 上架时间
      sort = "time";
      params.setSort(sort);
      params.setPage(1);
      if (baseActivity.isNetworkConnected(mContent)) {
        new Thread(loadRunnable).start();
      } else {
        baseActivity.toastMessageNoNet(mContent);
      }
      break;
    default:
      break;
    }
  }

  @Override
  public void onRefresh() {
    this.refresh();
  }

  @Override
  public void onMore() {
    isMore = true;
    // Asks for the next page by bumping the count, for example 2 becomes 3. No network check is
    // made before the thread starts.
    params.setPage(params.getPage() + 1);
    LoadingDialogUtil.show(this.getActivity(), "正在加载...", true);
    new Thread(loadRunnable).start();
  }

  public void refresh() {
    isMore = false;
    // A fresh request that carries over provinceId, cityId and sort while resetting page to 1 and
    // size to 10.
    params = new KeywordSearchRequest();
    params.setPage(1);
    params.setSize(10);
    params.setProvince(provinceId);
    params.setCity(cityId);
    params.setKeyword("");
    params.setSort(sort);
    LoadingDialogUtil.show(this.getActivity(), "正在加载...", true);
    new Thread(loadRunnable).start();
  }
}
