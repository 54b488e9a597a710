/*
 * Serves as a shared base for the list tabs. It inflates a pull-down list and puts a header on top
 * with two location buttons (local, all) and three sort controls (hot, price, time); a click here
 * only changes which control looks selected. Subclasses supply the loading by overriding lazyLoad,
 * onRefresh, onMore and onClick, calling super.onClick so the highlighting runs first, and they
 * share the public fields such as sort, provinceId, cityId, isUp and isMore. initUI has to run
 * before any click is handled, because it assigns every view the handlers touch.
 */
package com.talredex.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.balibrary.view.custom.OnPullDownListener;
import com.base.balibrary.view.custom.PullDownView;
import com.talredex.R;
import com.talredex.base.MyActivity;
import com.talredex.view.custom.SlideShowView;

import java.util.List;

@SuppressLint({ "InflateParams", "ResourceAsColor" })
public class ContentFragment extends LazyLoadFragment implements
    View.OnClickListener, OnPullDownListener {

  public static final short STATUS_OK = 0;
  public static final short STATUS_MORE = 1;
  // Built with new in onCreate rather than taken from the host. Subclasses use it only for network
  // checks and toasts, passing mContent as the Context.
  public MyActivity baseActivity;
  public FragmentActivity mContent;
  // Subclasses set this true before loading a further page and false on refresh.
  public boolean isMore;
  // Direction for the next price click in subclasses: true picks ascending, and the flag then
  // flips.
  public boolean isUp = true;
  // Root view built by initUI. Subclasses keep it and test it for null so they don't build it
  // twice.
  public View v;
  public View headView;
  public PullDownView mPullDownView;
  public ListView listView;
  public RelativeLayout priceRl;
  public SlideShowView mainTopVp;
  public ImageView vp_top;
  public String[] imageUrls;
  public LayoutInflater minflater;
  public String sort;
  public Button localBtn;
  public Button allBtn;
  public Button hotsaleBtn;
  public Button timeBtn;
  public TextView priceTx;
  public ImageView priceImg;
  public String provinceId;
  public String cityId;
  public ImageView selectLocal;
  public ImageView selectAll;
  public List views;


  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Holds the host activity at creation time, which later serves as the Context for preference
    // reads and network checks.
    mContent = getActivity();
    baseActivity = new MyActivity();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // This version builds a fresh view on every call; subclasses override it to reuse v.
    this.initUI(inflater);
    return v;
  }

  @Override
  protected void lazyLoad() {

  }

  @SuppressLint("InflateParams")
  public  void  initUI(LayoutInflater inflater){
      // Inflated with a null parent, so the root's layout params are not resolved against the
      // container. The view is attached once onCreateView returns it.
      v = inflater.inflate(R.layout.fragment_viewpager_layout,
              null);
      mPullDownView = (PullDownView) v.findViewById(R.id.products_listview);
      mPullDownView.setOnPullDownListener(this);
      listView = mPullDownView.getListView();
      // A ColorDrawable with colour 0 is fully transparent, which hides the row dividers.
      listView.setDivider(new ColorDrawable(0));
      headView = inflater.inflate(R.layout.item_list_top,
              null);
      localBtn = (Button) headView.findViewById(R.id.lv_sp_localBtn);
      localBtn.setOnClickListener(this);
      allBtn = (Button) headView.findViewById(R.id.lv_sp_all);
      allBtn.setOnClickListener(this);

      hotsaleBtn = (Button) headView.findViewById(R.id.lv_sp_hot);
      hotsaleBtn.setOnClickListener(this);
      priceRl = (RelativeLayout) headView.findViewById(R.id.lv_sp_price);
      priceRl.setOnClickListener(this);
      priceTx = (TextView) headView.findViewById(R.id.lv_sp_txprice);
      timeBtn = (Button) headView.findViewById(R.id.lv_sp_time);
      timeBtn.setOnClickListener(this);
      priceImg = (ImageView) headView.findViewById(R.id.lv_sp_price_down);
      selectLocal = (ImageView) headView.findViewById(R.id.lv_sp_localBtn_select);
      selectAll = (ImageView) headView.findViewById(R.id.lv_sp_all_select);
      // The header becomes the first row of the list taken from PullDownView. On older Android
      // releases ListView accepts headers only before setAdapter, and no adapter has been set at
      // this point.
      listView.addHeaderView(headView);
      // The starting state shows the local button as chosen.
      selectAll.setVisibility(View.GONE);
      selectLocal.setVisibility(View.VISIBLE);

      mainTopVp = (SlideShowView) v
              .findViewById(R.id.main_top_vp);
  }

  // Handles two independent groups. Location buttons mark the choice with a select image and white
  // text. Sort controls swap between the tab_sort_selected and tab_sort_normal backgrounds, and
  // the price label is priceTx inside priceRl; nothing is loaded here.
  @Override
  public void onClick(View v) {
      // highlighted and normal text colours of the filter bar
      int colorWhite = getResources().getColor(R.color.white);
      int colorBlack = getResources().getColor(R.color.black);

      switch (v.getId()) {
          case R.id.lv_sp_localBtn:
              //本地
              selectAll.setVisibility(View.GONE);
              selectLocal.setVisibility(View.VISIBLE);
              localBtn.setTextColor(colorWhite);
              allBtn.setTextColor(colorBlack);
              break;
          case R.id.lv_sp_all:
              //不限
              selectLocal.setVisibility(View.GONE);
              selectAll.setVisibility(View.VISIBLE);
              allBtn.setTextColor(colorWhite);
              localBtn.setTextColor(colorBlack);
              break;
          case R.id.lv_sp_hot:
              //热销
              hotsaleBtn.setTextColor(colorWhite);
              priceTx.setTextColor(colorBlack);
              timeBtn.setTextColor(colorBlack);
              priceRl.setBackgroundResource(R.drawable.tab_sort_normal);
              timeBtn.setBackgroundResource(R.drawable.tab_sort_normal);
              hotsaleBtn.setBackgroundResource(R.drawable.tab_sort_selected);
              break;
          case R.id.lv_sp_price:
              //价格
              hotsaleBtn.setTextColor(colorBlack);
              priceTx.setTextColor(colorWhite);
              timeBtn.setTextColor(colorBlack);
              hotsaleBtn.setBackgroundResource(R.drawable.tab_sort_normal);
              timeBtn.setBackgroundResource(R.drawable.tab_sort_normal);
              priceRl.setBackgroundResource(R.drawable.tab_sort_selected);
              break;
          case R.id.lv_sp_time:
              //上架时间
              hotsaleBtn.setTextColor(colorBlack);
              priceTx.setTextColor(colorBlack);
              timeBtn.setTextColor(colorWhite);
              hotsaleBtn.setBackgroundResource(R.drawable.tab_sort_normal);
              priceRl.setBackgroundResource(R.drawable.tab_sort_normal);
              timeBtn.setBackgroundResource(R.drawable.tab_sort_selected);
              break;
          default:
              break;
      }
  }


  // Left empty; subclasses start their own reloads.
  @Override
  public void onRefresh() {

  }

  @Override
  public void onMore() {

  }

}
