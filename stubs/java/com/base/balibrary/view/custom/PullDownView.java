// Stand-in for the com.base.balibrary library (not served by any registry): a vertical LinearLayout
// holding its own ListView (getListView()) with pull-down-to-refresh and load-more, built in code.
//
// Positions: the constructor adds ONE list header (the pull-down header, not selectable, zero height
// while idle) and ONE list footer (the load-more row, not selectable, zero height while load more is
// disabled). So the ListView's position 0 is the pull header, headers the caller adds come next
// (ContentFragment's filter bar is position 1), and adapter item k is at position k + number of
// headers (OrderItemClickListener reads orders.get(position - 1)). The footer does not shift them.
//
// Pull down: with the list at its top, dragging down opens the header; released past the threshold
// it shows "正在刷新..." and calls onRefresh() once, until finishRefresh().
// Load more: off until enableLoadMore(). While on, a tap on the footer, or a scroll that comes to
// rest with the footer in view, shows "正在加载..." and calls onMore() once, until finishLoadMore().
// disableLoadMore() hides the footer.
package com.base.balibrary.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class PullDownView extends LinearLayout {

	private static final int IDLE = 0;
	private static final int PULLING = 1;
	private static final int RELEASE_TO_REFRESH = 2;
	private static final int REFRESHING = 3;

	private PullListView listView;
	private LinearLayout headContent;
	private TextView headTips;
	private ProgressBar headProgress;
	private LinearLayout footContent;
	private TextView footText;
	private ProgressBar footProgress;

	private OnPullDownListener listener;
	private int state = IDLE;
	private boolean loadMoreEnabled;
	private boolean loadingMore;
	private int refreshHeight;

	public PullDownView(Context context) {
		super(context);
		init(context);
	}

	public PullDownView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public PullDownView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	private void init(Context context) {
		setOrientation(VERTICAL);
		float density = context.getResources().getDisplayMetrics().density;
		refreshHeight = (int) (56 * density + 0.5f);

		listView = new PullListView(context);
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (scrollState == SCROLL_STATE_IDLE
						&& view.getLastVisiblePosition() >= view.getCount() - 1) {
					startLoadMore();
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
					int totalItemCount) {
			}
		});

		// Pull-down header: a wrapper whose content is GONE (zero height) while idle.
		LinearLayout head = new LinearLayout(context);
		head.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		headContent = row(context);
		headProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		headTips = text(context, "下拉刷新");
		headContent.addView(headProgress);
		headContent.addView(headTips);
		headContent.setVisibility(GONE);
		head.addView(headContent, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, refreshHeight));
		listView.addHeaderView(head, null, false);

		// Load-more footer: a wrapper whose content is GONE while load more is disabled.
		LinearLayout foot = new LinearLayout(context);
		foot.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		footContent = row(context);
		footProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		footProgress.setVisibility(GONE);
		footText = text(context, "加载更多");
		footContent.addView(footProgress);
		footContent.addView(footText);
		footContent.setVisibility(GONE);
		footContent.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		foot.addView(footContent, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, refreshHeight));
		listView.addFooterView(foot, null, false);

		addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	private static LinearLayout row(Context context) {
		LinearLayout row = new LinearLayout(context);
		row.setOrientation(HORIZONTAL);
		row.setGravity(Gravity.CENTER);
		return row;
	}

	private static TextView text(Context context, String s) {
		TextView t = new TextView(context);
		t.setText(s);
		t.setTextColor(0xFF666666);
		t.setPadding(16, 0, 16, 0);
		return t;
	}

	public ListView getListView() {
		return listView;
	}

	public void setOnPullDownListener(OnPullDownListener listener) {
		this.listener = listener;
	}

	/** Ends a refresh: the header closes and pulling works again. */
	public void finishRefresh() {
		setHeadState(IDLE, 0);
	}

	/** Ends a load: the footer goes back to "加载更多" (if load more is still enabled). */
	public void finishLoadMore() {
		loadingMore = false;
		footProgress.setVisibility(GONE);
		footText.setText("加载更多");
	}

	/** Shows the footer; load more can then be asked for. */
	public void enableLoadMore() {
		loadMoreEnabled = true;
		footContent.setVisibility(VISIBLE);
	}

	/** Hides the footer; no load more is asked for. */
	public void disableLoadMore() {
		loadMoreEnabled = false;
		footContent.setVisibility(GONE);
	}

	private void startLoadMore() {
		if (!loadMoreEnabled || loadingMore || state == REFRESHING) {
			return;
		}
		loadingMore = true;
		footProgress.setVisibility(VISIBLE);
		footText.setText("正在加载...");
		if (listener != null) {
			listener.onMore();
		}
	}

	private void startRefresh() {
		setHeadState(REFRESHING, refreshHeight);
		if (listener != null) {
			listener.onRefresh();
		}
	}

	private void setHeadState(int newState, int height) {
		state = newState;
		if (newState == IDLE) {
			headContent.setVisibility(GONE);
			return;
		}
		headContent.setVisibility(VISIBLE);
		headProgress.setVisibility(newState == REFRESHING ? VISIBLE : GONE);
		headTips.setText(newState == REFRESHING ? "正在刷新..."
				: newState == RELEASE_TO_REFRESH ? "松开刷新" : "下拉刷新");
		ViewGroup.LayoutParams lp = headContent.getLayoutParams();
		if (lp.height != height) {
			lp.height = height;
			headContent.setLayoutParams(lp);
		}
	}

	/** The inner list: tracks the pull-down gesture while at the top of the list. */
	private class PullListView extends ListView {
		private float startY = -1;
		private boolean pulling;

		PullListView(Context context) {
			super(context);
		}

		private boolean atTop() {
			return getFirstVisiblePosition() == 0
					&& (getChildCount() == 0 || getChildAt(0).getTop() >= 0);
		}

		@Override
		public boolean onTouchEvent(MotionEvent ev) {
			if (state == REFRESHING) {
				return super.onTouchEvent(ev);
			}
			switch (ev.getAction()) {
				case MotionEvent.ACTION_DOWN:
					startY = atTop() ? ev.getY() : -1;
					pulling = false;
					break;
				case MotionEvent.ACTION_MOVE:
					if (startY < 0 && atTop()) {
						startY = ev.getY();
					}
					if (startY >= 0) {
						int distance = (int) ((ev.getY() - startY) / 2);
						if (distance > 0) {
							if (!pulling) {
								pulling = true;
								// the list must not treat this gesture as a tap or a scroll
								MotionEvent cancel = MotionEvent.obtain(ev);
								cancel.setAction(MotionEvent.ACTION_CANCEL);
								super.onTouchEvent(cancel);
								cancel.recycle();
							}
							setHeadState(distance >= refreshHeight ? RELEASE_TO_REFRESH : PULLING,
									distance);
							return true;
						} else if (pulling) {
							pulling = false;
							setHeadState(IDLE, 0);
							// hand the gesture back to the list from here
							MotionEvent down = MotionEvent.obtain(ev);
							down.setAction(MotionEvent.ACTION_DOWN);
							super.onTouchEvent(down);
							down.recycle();
							return true;
						}
					}
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
					startY = -1;
					if (pulling) {
						pulling = false;
						if (state == RELEASE_TO_REFRESH && ev.getAction() == MotionEvent.ACTION_UP) {
							startRefresh();
						} else {
							setHeadState(IDLE, 0);
						}
						return true;
					}
					break;
				default:
					break;
			}
			return super.onTouchEvent(ev);
		}
	}
}
