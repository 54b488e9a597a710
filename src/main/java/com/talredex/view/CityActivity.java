/*
 * Lets the user pick a city. loadCities builds a list header showing the located city and a grid
 * of five hot cities. It then loads the full city list from CommonDao, sorts it with
 * NameComparator, and feeds the same data to the main list, a type-ahead search box and an
 * alphabet side bar. Each way of choosing has its own listener class that receives this activity.
 * Tapping the located city stores it through LocationInfo and returns to MainActivity, and the
 * back button or back key also go to MainActivity.
 */
package com.talredex.view;

import com.talredex.R;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.base.balibrary.view.custom.SideLetterListBar;
import com.talredex.adapter.ContactListAdapter;
import com.talredex.adapter.TwoLineAdapter;
import com.talredex.base.MyActivity;
import com.talredex.dao.CommonDao;
import com.talredex.model.StringTriple;
import com.talredex.utils.NameComparator;
import com.talredex.utils.PreferenceUtil.LocationInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CityActivity extends MyActivity {

    TextView letterDialog;
    ContactListAdapter cityAdapter;
    private TwoLineAdapter hotCityAdapter;
    ImageView backButton;
    SideLetterListBar sideBar;
    ListView cityListView;
    AutoCompleteTextView searchView;

    private TextView locationView;
    private GridView hotCityGrid;
    private List hotCities;
    private TextView locationCodeView;
    List<StringTriple> cityData;
    /**
     * hotCityNames and hotCityCodes are parallel arrays, so they must keep the same length and
     * order. For example, index 0 becomes a StringTriple with first "3702" and second the first
     * name in the list.
     */
    private String[] hotCityNames = { "青岛", "烟台", "威海", "济南", "枣庄" };
    private String[] hotCityCodes = { "3702", "3706", "3710", "3701", "3704" };
	/**
	 * Raw map reused on every location tap; the "adcode" and "city" keys are overwritten each time
	 * before being stored.
	 */
	final Map cityInfo = new HashMap();

    private void initView() {
        cityListView = (ListView) findViewById(R.id.city_listview);
        letterDialog = (TextView) findViewById(R.id.letter_detail);
        sideBar = (SideLetterListBar) findViewById(R.id.side_letter_bar);
        searchView = (AutoCompleteTextView) findViewById(R.id.edit_search);
        backButton = (ImageView) findViewById(R.id.btn_back);
        backButton.setOnClickListener(this);
    }

    @SuppressLint("InflateParams")
	private void loadCities() {
        cityData = new ArrayList();
        hotCities = new ArrayList();
        for (int i = 0; i < hotCityNames.length; i++) {
        	StringTriple hot = new StringTriple();
            hot.setFirst(hotCityCodes[i]);
            hot.setSecond(hotCityNames[i]);
            hotCities.add(hot);
        }

        LayoutInflater li = (LayoutInflater) this.getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View header = li.inflate(R.layout.header_layout, null);
        locationView = (TextView) header.findViewById(R.id.textView_Location);
        locationView.setText(locationCity);
        locationView.setOnClickListener(this);
        locationCodeView = (TextView) header.findViewById(R.id.txtCode);
        locationCodeView.setText(locationCityId);
        hotCityGrid = (GridView) header.findViewById(R.id.gridview_hot_city);
        hotCityAdapter = new TwoLineAdapter(hotCities, this);
        hotCityGrid.setAdapter(hotCityAdapter);
        hotCityGrid.setOnItemClickListener(new CityItemClickListener(this));
        // The header is added before setAdapter is called further down; on older Android versions
        // addHeaderView throws once an adapter is set. The header also takes list position 0, so
        // positions passed to the item click listener are shifted by one.
        cityListView.addHeaderView(header);

        // If CommonDao throws, the error is only printed and the list stays empty, so the screen
        // still shows the header with no cities.
        List allCities = new ArrayList();
        try {
			allCities = CommonDao.getCityList(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
        // Sorting happens before the copy, so cityData and the search suggestions built from it
        // share NameComparator order.
        Collections.sort(allCities, new NameComparator());
        for (int i = 0; i < allCities.size(); i++) {
            cityData.add((StringTriple) allCities.get(i));
        }
        cityAdapter = new ContactListAdapter(cityData, this);
        cityListView.setAdapter(cityAdapter);
        cityListView.setOnItemClickListener(new CityListItemClickListener(this));
        // cityNames mirrors cityData index for index using each entry's second field, and the
        // search box suggests from these strings only.
        String[] cityNames = new String[cityData.size()];
        for (int i = 0; i < cityData.size(); i++) {
            cityNames[i] = cityData.get(i).getSecond();
        }
        ArrayAdapter adapter = new ArrayAdapter(this,
                android.R.layout.simple_list_item_1, cityNames);
        searchView.setAdapter(adapter);
        searchView.setOnItemClickListener(new CitySearchItemClickListener(this));
        sideBar.setDialog(letterDialog);
        sideBar.setOnTouchingLetterChangedListener(new CityIndexListener(this));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_back:
                strActivity(this, MainActivity.class, true, true);
                break;
            case R.id.textView_Location:
                // The located city's id and name are saved first, then MainActivity is started and
                // this activity finished.
                cityInfo.put("adcode", locationCityId);
                cityInfo.put("city", locationCity);
                LocationInfo.putCityInfo(cityInfo, this);
                strActivity(this, MainActivity.class);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event (repeat count 0) starts MainActivity. The method still returns
        // the default handling, so the key also performs the normal back action.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            strActivity(this, MainActivity.class);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city);
        initView();
        loadCities();
    }
}
