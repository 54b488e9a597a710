/*
 * Keeps SlideShowView in step with the pager: each selected page becomes currentIndex, its dot
 * gets the chosen drawable and every other dot the plain one. When scrolling stops at the first or
 * last page after a drag that did not settle on its own, it jumps without animation to the other
 * end so the carousel loops.
 */
package com.talredex.view.custom;

import android.support.v4.view.ViewPager;

import com.talredex.R;

/**
 * 页面切换监听器
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {
		
		//ViewPager是否正在自行滑向目标页
		boolean settling;
		final SlideShowView slideShow;
		
		PageChangeListener(SlideShowView slideShow) {
			this.slideShow = slideShow;
			settling = false;
		}
		
		@Override
		public void onPageSelected(int position) {
			slideShow.currentIndex = position;
			for (int i = 0; i < slideShow.dotViews.size(); i++) {
				if (i == position) {
					slideShow.dotViews.get(position).setBackgroundResource(R.drawable.banner_choosen);
				}else{
					slideShow.dotViews.get(i).setBackgroundResource(R.drawable.banner_non_choosen);
				}
			}
		}
		
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}
		
		@Override
		public void onPageScrollStateChanged(int state) {
			//0：空闲，1：手指拖动中，2：松手后自行滑向目标页
			switch (state) {
			case ViewPager.SCROLL_STATE_SETTLING:
				// settling is cleared only by a new drag, so at idle it tells whether the last
				// drag ended with the pager animating to a page.
				settling = true;
				break;
			case ViewPager.SCROLL_STATE_DRAGGING:
				settling = false;
				break;
			case ViewPager.SCROLL_STATE_IDLE:
				// Example with 4 pages: dragging at page 3 and releasing with no settle jumps to
				// page 0; the same at page 0 jumps to page 3.
				if (slideShow.viewPager.getCurrentItem() == slideShow.viewPager.getAdapter().getCount()-1 && !settling) {  
                       slideShow.viewPager.setCurrentItem(0,false);//如果是最后一页，设置为第一页，实现循环播放  
				} else if (slideShow.viewPager.getCurrentItem() == 0   && !settling) {  
					slideShow.viewPager.setCurrentItem(slideShow.viewPager.getAdapter().getCount()-1,false);//如果为第一页，设置为最后一页，实现循环播放 
                }   
				break;
			default:
				break;
			}
		}
		
	}
