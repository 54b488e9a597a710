/*
 * Builds a three-tab home screen. onCreate inflates the layout, binds the city and search bars,
 * fills a ViewPager with ticket, hotel and tour fragments, and links the tab indicator to it.
 * Tapping either bar opens that screen and closes this one. The first press of the back key goes
 * to handleBackKey.
 */
package com.talredex.view;

import com.talredex.R;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talredex.adapter.TabPagerAdapter;
import com.talredex.base.MyActivity;
import com.talredex.fragment.HotelFragment;
import com.talredex.fragment.TicketFragment;
import com.talredex.fragment.TourFragment;
import com.talredex.utils.PreferenceUtil.LocationInfo;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MainContentActivity extends MyActivity {
    ViewPager viewPager;
    TabPageIndicator tabIndicator;

    TextView cityText;
    RelativeLayout cityLayout, searchLayout;

    public FragmentActivity fragmentActivity;

    final Map fragmentCache = new HashMap();

    /**
     * Titles pair by index with the fragments added in initPager, so reordering one list needs the
     * same change in the other.
     */
    private String[] tabTitles = new String[] { "门票", "酒店", "旅游" };

    private TabPagerAdapter pagerAdapter;

    int selectedTab = 0;

    private void initViews() {
        this.tabIndicator = ((TabPageIndicator) findViewById(R.id.tct_main_tab_indicator));

        this.viewPager = ((ViewPager) findViewById(R.id.tvp_tab_pager));

        this.cityLayout = ((RelativeLayout) findViewById(R.id.rly_city));
        // The activity itself is the click listener, so onClick below receives taps on both bars.
        this.cityLayout.setOnClickListener(this);
        this.cityText = ((TextView) findViewById(R.id.tvi_btn_city));

        this.searchLayout = ((RelativeLayout) findViewById(R.id.rly_search));
        this.searchLayout.setOnClickListener(this);
    }

    private void initPager() {
        ArrayList fragmentList = new ArrayList();
        fragmentList.add(new TicketFragment());
        fragmentList.add(new HotelFragment());
        fragmentList.add(new TourFragment());

        this.pagerAdapter = new TabPagerAdapter(
                getSupportFragmentManager(), fragmentList, tabTitles);
        this.viewPager.setAdapter(pagerAdapter);
        // The indicator reads its tabs from the pager's adapter, so this call has to follow
        // setAdapter.
        this.tabIndicator.setViewPager(viewPager);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, whose findViewById calls would otherwise find
        // nothing; initPager and the city text in turn need the views it binds.
        setContentView(R.layout.activity_main_content);

        initViews();
        initPager();
        // 设置城市名称
        cityText.setText(LocationInfo.getCity(this));
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a held back key goes to handleBackKey; repeats and other keys
        // take the default path.
        if ((keyCode == KeyEvent.KEYCODE_BACK)&& (event.getRepeatCount() == 0))
            return handleBackKey();
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.rly_city: {
            strActivity(this, CityActivity.class);
            // Both bars replace this screen instead of leaving it on the back stack.
            finish();
            break;
        }
        case R.id.rly_search: {
            strActivity(this, SearchActivity.class);
            finish();
            break;
        }
        }
    }

}
