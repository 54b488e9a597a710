/*
 * Runs the subclass's lazyLoad each time the user-visible hint turns true. The current hint is
 * kept in visibleToUser, so lazyLoad can check it.
 */
package com.talredex.fragment;

import android.support.v4.app.Fragment;

/**
 * Fragment懒加载
 * 
 */
public abstract class LazyLoadFragment extends Fragment {
	/**
	 * 懒加载
	 */
	protected abstract void lazyLoad();

	/**
	 * 可见
	 */
	protected void onVisible() {
		lazyLoad();
	}

	/**
	 * 不可见
	 */
	protected void onInvisible() {
	}

	/**
	 * Kept in step with the hint by setUserVisibleHint, and false until that method is first
	 * called.
	 */
	protected boolean visibleToUser;

	/**
	 * 根据Fragment是否可见来判断是否进行数据懒加载
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (getUserVisibleHint()) {
			visibleToUser = true;
			onVisible();
		} else {
			visibleToUser = false;
			onInvisible();
		}
	}
}
