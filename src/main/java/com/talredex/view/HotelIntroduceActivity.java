/*
 * Shows one hotel on two tabs: a room list and an introduction. loadHotelData reads the hotel id
 * from the intent, stores it in a new ItemDetail and, when online, runs loadTask on the thread
 * pool; results return through handler. The tabs switch by toggling the visibility of two panels
 * and swapping the tab text colours. The introduction tab reads hotelDetail and runs introTask
 * only when that holds a non-empty introduction.
 */
package com.talredex.view;

import com.talredex.R;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talredex.adapter.RoomAdapter;
import com.talredex.base.MyActivity;
import com.talredex.model.ItemDetail;

public class HotelIntroduceActivity extends MyActivity implements View.OnClickListener {
    TextView hotelName;
    TextView hotelAddress;
    TextView priceText;
    TextView hotelStar;
    TextView roomTab;
    TextView introTab;
    TextView introText;
    ImageView backButton;
    ListView roomListView;
    View listPanel;
    View scrollPanel;
    ScrollView introScroll;
    ItemDetail hotel;
    ItemDetail hotelDetail;
    RoomAdapter roomAdapter;
    Runnable loadTask = new HotelLoadTask(this);
    Runnable introTask = new HotelHtmlTask(this);
    private String hotelId;
    /**
     * A new message is made before each background task: Message.obtain() before the load and new
     * Message() before the introduction task. The tasks and handler, all built with this activity,
     * share this field.
     */
    Message message;

    @SuppressLint("HandlerLeak")
	Handler handler = new HotelHandler(this);

    private void initView() {
        backButton = (ImageView) findViewById(R.id.btn_back);
        hotelName = (TextView) findViewById(R.id.txtHotelName);
        hotelAddress = (TextView) findViewById(R.id.txtAddress);
        priceText = (TextView) findViewById(R.id.txtPrice);
        hotelStar = (TextView) findViewById(R.id.textView_Location);
        roomTab = (TextView) findViewById(R.id.txtByRoom);
        introTab = (TextView) findViewById(R.id.txtByDistance);
        introText = (TextView) findViewById(R.id.txtHtml);
        listPanel = findViewById(R.id.block_1);
        scrollPanel = findViewById(R.id.block_2);
        roomListView = (ListView) findViewById(R.id.city_listview);
        introScroll = (ScrollView) findViewById(R.id.scroll_1);

        roomTab.setOnClickListener(this);
        introTab.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    private void loadHotelData() {
        hotel = new ItemDetail();
        hotelId = getIntent().getStringExtra("id");
        hotel.setId(hotelId);
        // Offline, only a toast is shown: no message is created and loadTask is not started.
        if (isNetworkConnected(this)) {
        	message = Message.obtain();
            threadPool.execute(loadTask);
        } else {
            toastMessageNoNet(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                strActivity(this, MainActivity.class);
                break;
            // Room tab: it gets actionbar_color, the list panel shows and the scroll panel hides.
            // The introduction case below is the exact inverse.
            case R.id.txtByRoom:
                roomTab.setTextColor(getResources().getColor(R.color.actionbar_color));
                listPanel.setVisibility(View.VISIBLE);
                roomListView.setVisibility(View.VISIBLE);
                introTab.setTextColor(getResources().getColor(R.color.content_color));
                scrollPanel.setVisibility(View.GONE);
                introScroll.setVisibility(View.GONE);
                break;
            case R.id.txtByDistance:
                roomTab.setTextColor(getResources().getColor(R.color.content_color));
                listPanel.setVisibility(View.GONE);
                roomListView.setVisibility(View.GONE);
                introTab.setTextColor(getResources().getColor(R.color.actionbar_color));
                scrollPanel.setVisibility(View.VISIBLE);
                introScroll.setVisibility(View.VISIBLE);
                // The checks short-circuit in order, so a null hotelDetail or introduction never
                // reaches equals. Any of the three cases shows the fixed no-introduction text
                // without touching the network. Otherwise introTask runs again on every tap of
                // this tab, with no network check here.
                if (hotelDetail == null || hotelDetail.getIntroduction() == null || hotelDetail.getIntroduction().equals("")) {
                    introText.setText("对不起，暂无简介");
                } else {
                	message = new Message();
                    threadPool.execute(introTask);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel);
        initView();
        loadHotelData();
    }
}
