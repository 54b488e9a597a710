/*
 * Pager adapter whose pages are SlideShowView's prebuilt image views, one per URL. Each page is
 * keyed by its own view: instantiateItem asks ImageLoader to load the URL stored in the view's
 * tag, adds the view to the pager and returns it, and destroyItem removes that same view. Only the
 * first page gets the campaign click listener.
 */
package com.talredex.view.custom;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

class SlideAdapter extends PagerAdapter {

	final SlideShowView slideShow;
	
	SlideAdapter(SlideShowView slideShow) {
		this.slideShow = slideShow;
	}
	
	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(slideShow.imageViews.get(position));
	}

	@Override
	public void finishUpdate(View arg0) {

	}

	/**
	 * 返回ViewPager的页数
	 */
	@Override
	public int getCount() {
		return slideShow.imageViews.size();
	}

	/**
	 * 返回一个对象,这个对象表明了PagerAdapter适配器选择哪个对象放在当前的ViewPager中
	 * 1.将当前View添加到ViewGroup中
	 * 2.返回一个代表当前View的Key值
	 */
	@Override
	public Object instantiateItem(View container, int position) {
		//显示图片
		ImageView imageView = slideShow.imageViews.get(position);
		// The tag holds the URL set in initViews; appending empty text turns the Object into a
		// String.
		slideShow.imageLoader.displayImage(imageView.getTag() + "", imageView);
		//将图片放在ViewPager之中
		((ViewPager) container).addView(slideShow.imageViews.get(position));
		if (position == 0) {
			//设置轮播图片的点击事件
			slideShow.imageViews.get(position).setOnClickListener(new CampaignClickListener(this));
		}
		return slideShow.imageViews.get(position);
	}

	/*
	 * 判断当前View是否来自于某个对象
	 */
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void restoreState(Parcelable arg0, ClassLoader arg1) {

	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void startUpdate(View arg0) {
	}
	
}
