/*
 * Implements the hotel tab on top of ContentFragment. It keeps one ProductSearchRequest in params;
 * each filter or sort click edits it, resets the page to 1 and, when the network is up, runs
 * loadRunnable on a new Thread. onMore advances the page and refresh rebuilds params from the
 * current location and sort, and both show a loading dialog first. The root view is built once and
 * reused across onCreateView calls, and lazyLoad starts a HotelLoadTask only when the view is
 * ready, the page is visible and mHasLoadedOnce is false.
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
import com.talredex.adapter.ListingAdapter;
import com.talredex.model.ProductSearchRequest;
import com.talredex.utils.PreferenceUtil;
import com.talredex.view.custom.LoadingDialogUtil;

import java.util.List;

public class HotelFragment extends ContentFragment {

  ListingAdapter adapter;
  List hotelList;
  ProductSearchRequest response;
  /**
   * The request that clicks and onMore change in place and refresh replaces. Those paths
   * dereference it, so initData or refresh must have run before them.
   */
  ProductSearchRequest params;
  /**
   * Declared again here, so it hides ContentFragment's cityId; every use in this class reads and
   * writes this field.
   */
  public String cityId;
  public boolean mHasLoadedOnce;
  public boolean isPrepared;
  @SuppressLint("HandlerLeak")
  Handler handler = new HotelResultHandler(this);
  @SuppressLint("HandlerLeak")
  Runnable loadRunnable = new HotelLoader(this);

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
    new HotelLoadTask(this).execute();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // v is null only on the first call. Later calls skip initUI, so the list, header and listeners
    // are not built again.
    if (v == null) {
      this.initUI(inflater);
      this.initLabels();
      // Set before lazyLoad so that the call just below passes its readiness check when the page
      // is already visible.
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
   * Must run after initUI, which assigns localBtn, allBtn and listView.
   */
  private void initLabels() {
    localBtn.setText("当地酒店");
    allBtn.setText("全部酒店");
    listView.setOnItemClickListener(new HotelItemClickListener(this));
  }

  public void initData() {
    // Splits the stored city code by position: the first two characters become provinceId and the
    // next two cityId, so "3201" gives "32" and "01". A code shorter than four characters makes
    // substring throw.
    provinceId = PreferenceUtil.LocationInfo.getCityCode(mContent).substring(0,
        2);
    cityId = PreferenceUtil.LocationInfo.getCityCode(mContent).substring(2, 4);
    sort = "hot";
    params = new ProductSearchRequest();
    params.setPage(1);
    params.setSize(10);
    params.setProvince(provinceId);
    params.setCity(cityId);
    params.setKeyword("");
    params.setSort(sort);
    // Without a network only a toast appears. params is still set, so a later click or refresh can
    // use it.
    if (baseActivity.isNetworkConnected(mContent)) {
      new Thread(loadRunnable).start();
    } else {
      baseActivity.toastMessageNoNet(mContent);
    }
  }

  @Override
  public void onClick(View v) {
    // super.onClick updates the highlighting first, and then this switch changes the query.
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
    // The page advances before the load starts, for example from 1 to 2; unlike the click paths,
    // this one makes no network check.
    params.setPage(params.getPage() + 1);
    LoadingDialogUtil.show(this.getActivity(), "正在加载...", true);
    new Thread(loadRunnable).start();
  }

  public void refresh() {
    isMore = false;
    // Builds a new request instead of resetting the page on the old one. It keeps the current
    // provinceId, cityId and sort, so the chosen filters survive a pull-down refresh.
    params = new ProductSearchRequest();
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
