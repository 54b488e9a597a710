/*
 * Auto-scrolling image carousel. The constructor configures the global ImageLoader and starts
 * ImageUrlLoadTask; when that finishes, initViews inflates the pager layout, makes one image and
 * one indicator dot per URL, attaches SlideAdapter and PageChangeListener, and starts a timer.
 * Each tick runs AutoSlideTask on the timer thread, which advances currentIndex and posts to
 * PageHandler to move the pager; PageChangeListener also writes currentIndex when the user swipes.
 * The timer is shut down on detach and recreated on reattach.
 */
package com.talredex.view.custom;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talredex.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class SlideShowView extends FrameLayout {

	/**
	 * Null until initViews runs; AutoSlideTask also locks on it while advancing the index.
	 */
	ViewPager viewPager;
	//轮播图图片地址
	static String[] imageUrls ;
	//轮播图片视图
	List<ImageView> imageViews;
	//指示点视图
	List<ImageView> dotViews;
	//图片加载器
	ImageLoader imageLoader = ImageLoader.getInstance();
	//当前轮播页
	int currentIndex = 0;
	//切换到当前轮播页
	Handler handler = new PageHandler(this);
	/**
	 * Used to inflate views and, through CampaignClickListener, to start activities.
	 */
	Context context;

	public SlideShowView(Context context) {
		this(context, null);
	}
	
	public SlideShowView(Context context, AttributeSet attrs) {
		this(context, attrs, 0, SlideShowView.imageUrls);
	}

	public SlideShowView(Context context, AttributeSet attrs, int defStyle, String[] imageUrls) {
		super(context, attrs, defStyle);
		this.context = context;
		// Configured before the URL task starts, so the loader is ready when SlideAdapter first
		// displays a page.
		initImageLoader(context);
		loadImageUrls();
		
	}
	//定时轮播图片，1秒后开始，每4秒切换一页
	private ScheduledExecutorService scheduler;
	private void startAutoScroll() {
		// A new executor each time; onAttachedToWindow calls this only once the previous one is
		// shut down.
		scheduler = Executors.newSingleThreadScheduledExecutor();
		scheduler.scheduleAtFixedRate(new AutoSlideTask(this), 1, 4, TimeUnit.SECONDS);
	}

	// A carousel taken off the window stops its timer, and starts it again when put back.
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// scheduler stays null until initViews runs, so an attach before the URLs load starts
		// nothing.
		if (scheduler != null && scheduler.isShutdown())
			startAutoScroll();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// shutdown lets no further ticks start and makes isShutdown true for the next attach.
		if (scheduler != null)
			scheduler.shutdown();
	}

	/**
	 * 初始化ImageLoader
	 * @param context
	 */
	public static void initImageLoader(Context context) {
	    //配置ImageLoaderConfiguration
	    ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
	            .threadPriority(Thread.NORM_PRIORITY - 2)//设置线程的优先级
	            .denyCacheImageMultipleSizesInMemory()//当同一个Uri获取不同大小的图片，缓存到内存时，只缓存一个。默认会缓存多个不同的大小的相同图片
	            .discCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator())//设置磁盘缓存文件名生成器
	            .tasksProcessingOrder(QueueProcessingType.LIFO) //LIFO - 后进先出 , 设置加载显示图片队列进程，FIFO - 先进先出
	            .writeDebugLogs() // Remove for release app
	            .build();
	    //完成配置
	    ImageLoader.getInstance().init(config);
	}
	
	/**
	 * 加载轮播图片地址
	 */
	private void loadImageUrls() {
		// Created empty here and filled by initViews, so they are never null when the adapter or
		// listeners read them.
		imageViews = new ArrayList<ImageView>();
		dotViews = new ArrayList<ImageView>();
		// doInBackground runs off the UI thread and onPostExecute calls initViews back on it.
		new ImageUrlLoadTask(this).execute("");
	}
	
	/**
	 * 创建轮播图片和指示点视图
	 * @param context
	 */
	final void initViews(Context context) {
		// No URLs means no layout, no pages and no timer.
		if(SlideShowView.imageUrls == null || SlideShowView.imageUrls.length == 0) {
			return;
		}
		//加载布局,将本视图作为根视图加载
		LayoutInflater.from(context).inflate(R.layout.slide_show_viewpager_layout, this, true);
		LinearLayout dotLayout = (LinearLayout)findViewById(R.id.dotLayout);
		// Clears any dots already in the layout before one is added per URL.
		dotLayout.removeAllViews();
		
		for (int i = 0; i < imageUrls.length; i++) {
			//设置轮播图片
			ImageView imageView = new ImageView(context);
			// SlideAdapter reads this tag to know which URL to load into the view.
			imageView.setTag(imageUrls[i]);
			if (i == 0) {//第一张图片设置背景
				imageView.setBackgroundResource(R.drawable.slide_default);
			}
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);//设置图片的缩放
			imageViews.add(imageView);
			
			//设置指示点
			ImageView dotView = new ImageView(context);
			// Sizes are in pixels: a 12 by 12 dot plus 4 on each side takes 20 pixels of row
			// width.
			LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(12, 12);
			lParams.leftMargin = 4;
			lParams.rightMargin = 4;
			//设置指示点的边距
			dotLayout.addView(dotView, lParams);
			// Dots get a background only in PageChangeListener.onPageSelected, indexed the same as
			// imageViews.
			dotViews.add(dotView);
		}
		
		// Assigned only now; the timer that locks on it starts at the end of this method.
		viewPager = (ViewPager) findViewById(R.id.slideshowViewPager);
		viewPager.setFocusable(true);
		
		//设置轮播的适配器
		viewPager.setAdapter(new SlideAdapter(this));
		//设置轮播的监听器
		viewPager.setOnPageChangeListener(new PageChangeListener(this));
		// Started once the pages exist: a tick before that would stop the timer for good.
		startAutoScroll();
	}

}
