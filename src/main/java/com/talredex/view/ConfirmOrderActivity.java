/*
 * Drives an order-confirmation screen for three product kinds, "ticket", "hotel" and "tour",
 * chosen by the "type" intent extra. onCreate reads the ids and type, then initViews shows the
 * matching section and loadData queues a background load when the network is up. Taps on date rows
 * save calendar data to shared preferences, set pendingAction and queue dateRunnable. confirmBuy
 * checks the form and, for most cases, opens OrderPaymentActivity. A tour with insurance first
 * opens a dialog of insured people, which onClick checks on its confirm button. onActivityResult
 * fills the contact fields from the contact picker and swaps the insurance premium in and out of
 * the shown total.
 */
package com.talredex.view;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.balibrary.utils.SerializeUtils;
import com.base.balibrary.view.custom.ClearEditText;
import com.talredex.R;
import com.talredex.adapter.EditableAdapter;
import com.talredex.base.MyActivity;
import com.talredex.base.MyApplication;
import com.talredex.model.GroupInfo;
import com.talredex.model.HotelRoom;
import com.talredex.model.ServiceOrder;
import com.talredex.view.custom.AddAndSubView;
import com.talredex.view.custom.KCalendar;

import java.io.IOException;
import java.lang.Character.UnicodeBlock;
import java.text.DecimalFormat;
import java.util.Date;
import java.util.regex.Pattern;

/**
 * Fields are package-private, and this activity is passed to each helper constructed below: the
 * loader, notifier, handler and the counter and time-option listeners.
 */
@SuppressLint("NewApi")
public class ConfirmOrderActivity extends MyActivity
{
	//可展开区布局
	LinearLayout insuranceSection, addLayout2;
	//隐藏布局是否显示
	private boolean expanded = false;
	//姓名输入框
	EditText nameEdit;
	
	/*
	 * 相关控件由于较多，采用分组形式定义
	 */
	//门票各项控件
	LinearLayout ticketLayout;
	/**
	 * Ticket summary labels. initViews binds them, but the code shown here never writes them.
	 */
	TextView ticketTitleLabel, ticketDetailLabel, ticketPriceLabel, ticketNumLabel, ticketNameLabel;
	//酒店各项控件
	LinearLayout hotelLayout, hotelDetailLayout;
	TextView hotelNameLabel, hotelRoomLabel, hotelCheckInLabel, hotelCheckOutLabel, hotelNightsLabel;
	//跟团各项控件
	LinearLayout tourLayout;
	TextView tourNameLabel, tourDaysText, tourCityText, tourTrafficText, tourIntroText;
	//联系人信息各项控件
	RelativeLayout dateLayout, contactLayout, insuranceLayout, hotelInLayout, hotelOutLayout, personLayout1, personLayout2, personLayout3;
	TextView nameHintText, phoneHintText, dateText, hotelInText, hotelOutText, tourDayText;
	EditText phoneEdit;
	TextView ageLabel;
	TextView adultCountText, childCountText, insuranceLabelA, insuranceLabelB, insuranceLabelC;
	//跟团保险
	TextView insuranceDetailA, insuranceDetailB, insurancePriceText, insuranceNameText2, insuranceSummaryText, agePriceText;
	TextView numText, adultText, childText, numLabel;
	//数字选择器所在布局
	LinearLayout  numAdderContainer1, numAdderContainer2, numAdderContainer3, numAdderContainer4;
	/**
	 * passengerCounter keeps a reference to the first of the four counters that initViews creates,
	 * the one placed in numAdderContainer1.
	 */
	AddAndSubView passengerCounter;
	//可收起区布局
	RelativeLayout extraLayout;
	//可收起区内布局
	LinearLayout addLayout1;
	LinearLayout passengerContainer;
	TextView passengerLabel;
	RelativeLayout passengerLayout, feeLayout;
	LinearLayout feeDetailLayout;
	TextView priceText, numValueText, childNumText;
	//各项变量
	String inOrOut, pickedDate, insuranceTotal, stock;
	int nightsCount;
	//各项参数
	String productId, ticketId, orderType, insuranceFee, childOption, insuranceFeeTotal, adultOption, insuranceTotal2;
	/**
	 * insuranceName, insuranceId and insurancePrice come back from BuyInsuranceActivity in
	 * onActivityResult. A tour order placed without insurance sends insuranceId as "0".
	 */
	String extraOption, insuranceName, insuranceId, insurancePrice, insuranceDataRaw;
	//各项实体类
	ServiceOrder ticketInfo, ticketCalendarInfo;
	HotelRoom hotelInfo, hotelCalendarInfo;
	GroupInfo tourInfo, tourCalendarInfo;
	//保险
	private int insuredCount;
	private EditableAdapter insuranceAdapter;
    private Dialog insuranceDialog;
    AlertDialog alertDialog;
    private Button confirmButton, cancelButton;
    private ListView insuredListView;
    private View dialogView;
    private LayoutInflater layoutInflater;
    /**
     * insuredData collects one "name-id|" entry per checked person, so two people give
     * "NAME1-ID1|NAME2-ID2|". It is emptied after every confirm attempt so that a retry does not
     * append to old text.
     */
    private String insuredData = "", childCountValue, extraCountValue;
    //联系人姓名和号码
    private String contactName, contactPhone;
    //日历
	KCalendar calendarView;
	String selectedDate;
	int selectedYear = 0;
	int selectedMonth = 0;
	
	float dayPrice = 0;
	//一些输入筛选
	private boolean nameValid=false, idValid=false;
	
	//数字正则
	public static boolean isNumeric(String str)
    {
        // Accepts digits only, no sign or decimal point; it is used on the first 17 characters of
        // an ID.
        Pattern pattern = Pattern.compile("^[0-9]+$");
        
        // The pattern is compiled again on every call. An empty string fails because "+" needs at
        // least one digit.
        return pattern.matcher(str).matches();
    }
	
	//取得当前时间
	Date currentDate = new Date();
	/**
	 * Date.getMonth is zero-based and Date.getYear counts years from 1900. Both values are fixed
	 * when the activity object is built.
	 */
	int currentMonth = currentDate.getMonth();
	int currentYear = currentDate.getYear();
	
	ImageView introButton, timeIconA, timeIconB, insuranceIcon, timeOptionIconA, timeOptionIconB, timeOptionIconC;
	RelativeLayout expandLayout;
	LinearLayout expandContainer;
	TextView timeText, titleText;
	RelativeLayout timeOption1Layout, timeOption2Layout, timeOption3Layout;
	ImageView arrowImage, arrowImage2;
	SharedPreferences dateCache;
	
	/**
	 * With "#.00", values below 1 lose their leading zero: 0.5 formats as ".50". This is why
	 * several places below prefix "0" when the text starts with ".".
	 */
	DecimalFormat priceFormat = new DecimalFormat("#.00");
	
	//价格日历数据
	String priceDateString;
	
    /**
     * loadRunnable is queued by loadData. dateRunnable is queued on every tap of a date row in
     * onClick.
     */
    Runnable loadRunnable = new ConfirmOrderLoader(this);
    Runnable dateRunnable = new ConfirmOrderNotifier(this);
    
	/**
	 * Handler that receives this activity in its constructor.
	 */
	@SuppressLint("HandlerLeak")
	Handler uiHandler = new ConfirmOrderHandler(this);
	
	/**
	 * Set to "ticket", "hotelIn" or "hotelOut" just before dateRunnable is queued. Tour date taps
	 * also use "ticket".
	 */
	String pendingAction = null;
	
	//初始化控件
	private void initViews(String type)
	{
        // The inflater is kept in a field for the arrival-time dialog built in onClick.
        layoutInflater=LayoutInflater.from(this);
		introButton = (ImageView) findViewById(R.id.logoImageView3);
		//标题
		titleText = (TextView) findViewById(R.id.productTitle);
		//门票
		ticketLayout = (LinearLayout) findViewById(R.id.ticketLayout);
		ticketTitleLabel = (TextView) findViewById(R.id.ticketTitleText);
		ticketDetailLabel = (TextView) findViewById(R.id.ticketDetailText);
		ticketPriceLabel = (TextView) findViewById(R.id.ticketPriceText);
		ticketNumLabel = (TextView) findViewById(R.id.ticketNumText);
		ticketNameLabel = (TextView) findViewById(R.id.ticketNameText);
		//酒店
		hotelLayout = (LinearLayout) findViewById(R.id.hotelLayout);
		hotelDetailLayout = (LinearLayout) findViewById(R.id.hotelDetailLayout);
		hotelNameLabel = (TextView) findViewById(R.id.hotelNameText);
		hotelRoomLabel = (TextView) findViewById(R.id.hotelRoomNumText);
		hotelCheckInLabel = (TextView) findViewById(R.id.hotelInText);
		hotelCheckOutLabel = (TextView) findViewById(R.id.hotelOutText);
		hotelNightsLabel = (TextView) findViewById(R.id.nightsNumText);
		//跟团
		tourLayout = (LinearLayout) findViewById(R.id.tourLayout);
		tourNameLabel = (TextView) findViewById(R.id.groupTitleText);
		tourDaysText = (TextView) findViewById(R.id.textView21);
		tourCityText = (TextView) findViewById(R.id.tourismAreaTv);
		tourTrafficText = (TextView) findViewById(R.id.tourDateText);
		tourIntroText = (TextView) findViewById(R.id.tourNumText);
		dateLayout = (RelativeLayout) findViewById(R.id.dateLayout);
		personLayout1 = (RelativeLayout) findViewById(R.id.personLayout1);
		personLayout2 = (RelativeLayout) findViewById(R.id.personLayout2);
		personLayout3 = (RelativeLayout) findViewById(R.id.personLayout3);
		insuranceLayout = (RelativeLayout) findViewById(R.id.insuranceLayout);
		//联系人信息
		hotelInLayout = (RelativeLayout) findViewById(R.id.hotelInLayout);
		hotelOutLayout = (RelativeLayout) findViewById(R.id.hotelOutLayout);
		dateText = (TextView) findViewById(R.id.dateText);
		hotelInText = (TextView) findViewById(R.id.inText);
		hotelOutText = (TextView) findViewById(R.id.outText);
		tourDayText = (TextView) findViewById(R.id.tourDayText);
		nameEdit = (EditText) findViewById(R.id.editText1);
		phoneEdit = (EditText) findViewById(R.id.editText2);
		contactLayout = (RelativeLayout) findViewById(R.id.imageView4);
		nameHintText = (TextView) findViewById(R.id.textView1);
		phoneHintText = (TextView) findViewById(R.id.textView2);
		//价格
		passengerLayout = (RelativeLayout) findViewById(R.id.passengerLayout);
		priceText = (TextView) findViewById(R.id.casePriceText);
		expandLayout = (RelativeLayout) findViewById(R.id.imageView1);
		extraLayout = (RelativeLayout) findViewById(R.id.annotationLayout);
		arrowImage = (ImageView) findViewById(R.id.arrowImage);
		arrowImage2 = (ImageView) findViewById(R.id.hiddenArrow);
		expandContainer = (LinearLayout) findViewById(R.id.infoBgLl);
		addLayout1 = (LinearLayout) findViewById(R.id.addLayout);
		insuranceIcon = (ImageView) findViewById(R.id.insuranceIcon);
		numText = (TextView) findViewById(R.id.numText);
		adultText = (TextView) findViewById(R.id.priceA);
		childText = (TextView) findViewById(R.id.childCountText);
		numLabel = (TextView) findViewById(R.id.textLabel);
		feeLayout = (RelativeLayout) findViewById(R.id.priceBRl);
		feeDetailLayout = (LinearLayout) findViewById(R.id.singleRoomLl);
		insuranceSection = (LinearLayout) findViewById(R.id.insuranceSectionLayout);
		addLayout2 = (LinearLayout) findViewById(R.id.addLayout2);
		numAdderContainer1 = (LinearLayout) findViewById(R.id.numAdderContainer1);
		numAdderContainer2 = (LinearLayout) findViewById(R.id.numAdderContainer2);
		numAdderContainer3 = (LinearLayout) findViewById(R.id.numAdderContainer3);
		numAdderContainer4 = (LinearLayout) findViewById(R.id.numAdderContainer4);
		passengerContainer = (LinearLayout) findViewById(R.id.acountLayout);
		passengerLabel = (TextView) findViewById(R.id.textView17);
		numValueText = (TextView) findViewById(R.id.totalPriceText);
		childNumText = (TextView) findViewById(R.id.childNumText);
		adultCountText = (TextView) findViewById(R.id.adultCountText);
		insuranceLabelA = (TextView) findViewById(R.id.textView51);
		insuranceLabelB = (TextView) findViewById(R.id.textView53);
		insuranceLabelC = (TextView) findViewById(R.id.extraCountLabel);
		childCountText = (TextView) findViewById(R.id.textView52);
		insuranceDetailA = (TextView) findViewById(R.id.insuranceDetailText);
		insuranceDetailB = (TextView) findViewById(R.id.insuranceNumText);
		insurancePriceText = (TextView) findViewById(R.id.insurancePriceText);
		insuranceNameText2 = (TextView) findViewById(R.id.tourInsuranceText);
		insuranceSummaryText = (TextView) findViewById(R.id.insuranceSummaryText);
		timeText = (TextView) findViewById(R.id.imageView3);
		agePriceText = (TextView) findViewById(R.id.textView23);
		ageLabel = (TextView) findViewById(R.id.textView22);
		timeIconA = (ImageView) findViewById(R.id.imageView31);
		timeIconB = (ImageView) findViewById(R.id.imageView32);
		
		// Every view registered here lands in onClick, which switches on the view id. The ids, not
		// the field names, decide which case runs.
		expandLayout.setOnClickListener(this);
		expandContainer.setOnClickListener(this);
		introButton.setOnClickListener(this);
		insuranceLayout.setOnClickListener(this);
		timeText.setOnClickListener(this);
		hotelInLayout.setOnClickListener(this);
		hotelOutLayout.setOnClickListener(this);
		contactLayout.setOnClickListener(this);
		dateLayout.setOnClickListener(this);
		
		//门票
		if(type.equals("ticket"))
		{
			ticketLayout.setVisibility(View.VISIBLE);
			dateLayout.setVisibility(View.VISIBLE);
		}
		//酒店
		else if(type.equals("hotel"))
		{
			// Tickets and tours share dateLayout. Hotels show the check-in row instead. Any other
			// type leaves all three sections hidden.
			hotelLayout.setVisibility(View.VISIBLE);
			hotelInLayout.setVisibility(View.VISIBLE);
		}
		//跟团
		else if(type.equals("tour"))
		{
			tourLayout.setVisibility(View.VISIBLE);
			dateLayout.setVisibility(View.VISIBLE);
		}
		// The extra section starts hidden to match expanded being false. rotateyAnimRun then
		// toggles both together.
		extraLayout.setVisibility(View.GONE);
		
		AddAndSubView Adder1 = new AddAndSubView(this);
		AddAndSubView Adder2 = new AddAndSubView(this);
		AddAndSubView Adder3 = new AddAndSubView(this);
		AddAndSubView Adder4 = new AddAndSubView(this);
		// Four counters are built and each is added to its own container. Only the first is kept
		// in a field.
		passengerCounter = Adder1;
		numAdderContainer1.addView(Adder1);
		numAdderContainer2.addView(Adder2);
		numAdderContainer3.addView(Adder3);
		numAdderContainer4.addView(Adder4);
		// Each counter gets its own listener: ticket count, adult count, child count and
		// single-room count, in container order.
		Adder1.setOnNumChangeListener(new TicketCountListener(this, Adder1));
		Adder2.setOnNumChangeListener(new AdultCountListener(this));
		Adder3.setOnNumChangeListener(new ChildCountListener(this));
		Adder4.setOnNumChangeListener(new SingleRoomCountListener(this));
	}
	
	//初始化相关信息
	private void loadData(String type)
	{
		// Builds the request model for the current type. Tickets and hotels store both ticketId
		// and productId, while tours store only productId. For any other type no model is built,
		// but the loader is still queued.
		if(type.equals("ticket"))
		{
			ticketInfo = new ServiceOrder();
			ticketInfo.setTid(ticketId);
			ticketInfo.setGid(productId);
		}
		else if(type.equals("hotel"))
		{
			hotelInfo = new HotelRoom();
			hotelInfo.setTemplateId(ticketId);
			hotelInfo.setGoodsId(productId);
		}
		else if(type.equals("tour"))
		{
			tourInfo = new GroupInfo();
			tourInfo.setId(productId);
		}
		// When offline, only a toast is shown and nothing is loaded, so the calendar models stay
		// null.
		if(isNetworkConnected(this))
        {
        	threadPool.execute(loadRunnable);
        }
        else
        {
        	toastMessageNoNet(this);
        }
	}
	
	//中文汉字判断
	public boolean isChineseChar(char c) {  
        // Accepts CJK ideographs, and also general and CJK punctuation and the half/full-width
        // block. So an ellipsis or fullwidth Latin letters pass, while an ASCII space does not.
        Character.UnicodeBlock ub = UnicodeBlock.of(c);  
        return ub == UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS  
                || ub == UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS  
                || ub == UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A  
                || ub == UnicodeBlock.GENERAL_PUNCTUATION  
                || ub == UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION  
                || ub == UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS;  
    }
	/**
	 * Returns true only when every character passes isChineseChar. An empty string returns true,
	 * so callers also require a length of at least 2.
	 */
	public boolean isChineseName(String ustring) {  
        boolean isChinese = true;  
        char[]  ctmp=ustring.toCharArray();   
        for (int i = 0; i < ustring.length(); i++) {   
            if (!isChineseChar(ctmp[i])){  
                isChinese = false;  
                break;  
            }   
        }  
        return isChinese;  
        
    }
	
    //确认购买
    @SuppressLint("InflateParams")
	public void confirmBuy(View v)
    {
		// Branches on orderType. Each branch checks in this order: required fields are non-empty,
		// then the name (CJK only, at least 2 characters after trim), then the phone (11
		// characters beginning with "1"). Only after all three does it move on.
		Intent tIntent;
		
		//判断门票信息是否完整
		if(orderType.equals("ticket"))
		{
			// The name is trimmed for the checks, but only spaces are removed from the value that
			// is sent. So "张 三" (with a space) fails the check, since an ASCII space is not
			// accepted.
			if(dateText.getText().toString().equals("") || 
					nameEdit.getText().toString().equals("")  || 
					phoneEdit.getText().toString().equals(""))
			{
				toastMessage(this, "对不起，请先将信息填写完整");
				return;
			}
			else
			{
				//判断姓名
				if(isChineseName(nameEdit.getText().toString().trim()) && nameEdit.getText().toString().trim().length()>=2)
                {
                    //判断手机号
                    if(phoneEdit.getText().toString().length()==11&&phoneEdit.getText().toString().substring(0, 1).equals("1"))
                    {
                    	//进入支付页面
                    	tIntent = new Intent(this, OrderPaymentActivity.class);
                    	// Tickets send a single "date". Hotels send "begin" and "end" instead. The
                    	// other keys are shared with the tour bundle.
                    	tIntent.putExtra("gid", productId);
						tIntent.putExtra("tid", ticketId);
						tIntent.putExtra("num", numText.getText().toString());
						tIntent.putExtra("name", nameEdit.getText().toString().replaceAll(" ",""));
						tIntent.putExtra("phone", phoneEdit.getText().toString().replaceAll(" ",""));
						tIntent.putExtra("date", dateText.getText().toString());
						tIntent.putExtra("price", priceText.getText().toString());
						tIntent.putExtra("title", titleText.getText().toString());
						tIntent.putExtra("type", "ticket");
						tIntent.putExtra("enter", "confirmOrder");
						startActivity(tIntent);
                    }
                    else
                    {
                        toastMessage(this, "对不起，请按照规范填写取票人手机号");
                    }
                }
                else
                {
                    toastMessage(this, "对不起，取票人姓名必须为汉字");
                }
				
			}
		}
		//判断酒店信息是否完整
		else if(orderType.equals("hotel"))
		{
			// A hotel order also needs both dates, a room count other than "0" and an arrival
			// time.
			if(hotelInText.getText().toString().equals("") || 
					hotelOutText.getText().toString().equals("")  || 
					numText.getText().toString().equals("0")  || 
					timeText.getText().toString().equals("")  || 
					nameEdit.getText().toString().equals("")  || 
					phoneEdit.getText().toString().equals(""))
			{
				toastMessage(this, "对不起，请先将信息填写完整");
				return;
			}
			else
			{
				//判断姓名
				if(isChineseName(nameEdit.getText().toString().trim()) && nameEdit.getText().toString().trim().length()>=2)
                {
                    //判断手机号
                    if(phoneEdit.getText().toString().length()==11&&phoneEdit.getText().toString().substring(0, 1).equals("1"))
                    {
                    	//进入支付页面
                    	tIntent = new Intent(this, OrderPaymentActivity.class);
                    	tIntent.putExtra("gid", productId);
						tIntent.putExtra("tid", ticketId);
						tIntent.putExtra("num", numText.getText().toString());
						tIntent.putExtra("name", nameEdit.getText().toString().replaceAll(" ",""));
						tIntent.putExtra("phone", phoneEdit.getText().toString().replaceAll(" ",""));
						tIntent.putExtra("begin", hotelInText.getText().toString());
						tIntent.putExtra("end", hotelOutText.getText().toString());
						tIntent.putExtra("price", priceText.getText().toString());
						tIntent.putExtra("title", titleText.getText().toString());
						tIntent.putExtra("type", "hotel");
						tIntent.putExtra("enter", "confirmOrder");
						startActivity(tIntent);
                    }
                    else
                    {
                        toastMessage(this, "对不起，请按照规范填写取票人手机号");
                    }
                }
                else
                {
                    toastMessage(this, "对不起，取票人姓名必须为汉字");
                }
			}
		}
		//判断跟团信息是否完整
		else if(orderType.equals("tour"))
		{
			// A tour needs a date and a headcount other than "0". The insurance label then decides
			// between going straight to payment and opening the insured-person dialog.
			if(dateText.getText().toString().equals("") || 
					numText.getText().toString().equals("0")  || 
					nameEdit.getText().toString().equals("")  || 
					phoneEdit.getText().toString().equals(""))
			{
				toastMessage(this, "对不起，请先将信息填写完整");
				return;
			}
			else
			{
				//判断是否购买保险
				if(insuranceNameText2.getText().toString().equals("不购买保险") || insuranceNameText2.getText().toString()==null || insuranceNameText2.getText().toString().equals(""))
			    {
			    	//判断姓名
    				if(!isChineseName(nameEdit.getText().toString().trim()) || nameEdit.getText().toString().trim().length()<2)
                    {
                        toastMessage(this, "对不起，请按照规范填写取票人姓名");
                    }
    				else
                    {
                        //判断手机号
                        if(phoneEdit.getText().toString().length()==11&&phoneEdit.getText().toString().substring(0, 1).equals("1"))
                        {
                        	//进入支付页面
                        	tIntent = new Intent(this, OrderPaymentActivity.class);
                        	// "tid" for a tour comes from tourCalendarInfo.getGroupName(), so that
                        	// model must be set before the user confirms.
                        	Bundle mData = new Bundle();
							mData.putString("gid", productId);
							mData.putString("tid", tourCalendarInfo.getGroupName());
							mData.putString("num", numText.getText().toString());
							mData.putString("name", nameEdit.getText().toString().replaceAll(" ",""));
							mData.putString("phone", phoneEdit.getText().toString().replaceAll(" ",""));
							mData.putString("date", dateText.getText().toString());
							//child
							if (adultOption.equals("0"))
							{
								// numc is "0" unless adultOption is "1", in which case it is the
								// child count shown in childNumText.
								childCountValue = "0";
							}
							else if (adultOption.equals("1"))
							{
								childCountValue = childNumText.getText().toString();
							}
							//extra
							if (childOption.equals("0"))
							{
								// numd follows childOption in the same way, using childCountText.
								extraCountValue = "0";
							}
							else if (childOption.equals("1"))
							{
								extraCountValue = childCountText.getText().toString();
							}
							// Without insurance, the id is "0" and the insured list is empty, so
							// the payment screen receives no insured people.
							insuranceId = "0";
							insuredData = "";
							mData.putString("numc", childCountValue);
							mData.putString("numd", extraCountValue);
							mData.putString("insuranceId", insuranceId);
							mData.putString("insurancedata", insuredData);
							mData.putString("price", priceText.getText().toString());
							mData.putString("title", titleText.getText().toString());
							mData.putString("type", "tour");
							mData.putString("enter", "confirmOrder");
							tIntent.putExtras(mData);
							startActivity(tIntent);
							
                        }
                        else
                        {
                            toastMessage(this, "对不起，请按照规范填写取票人手机号");
                        }
                    }
			    }
			    else
			    {
			    	if(isChineseName(nameEdit.getText().toString().trim()) && nameEdit.getText().toString().trim().length()>=2)
                    {
                        //判断手机号
                        if(phoneEdit.getText().toString().length()==11&&phoneEdit.getText().toString().substring(0, 1).equals("1"))
                        {
                        	// With insurance, payment is not started here. The dialog collects one
                        	// row per insured person, and onClick's button1 case checks the rows
                        	// and starts payment.
                        	insuranceDialog.show();
                        	//取得填写名单页面
                        	View v2 = LayoutInflater.from(this).inflate(R.layout.fragment_insurance_edit, null);
                        	//设置dialog的大小
                        	int width = getWindowManager().getDefaultDisplay().getWidth();
                        	// The dialog is 90% of the display width, so a 1080-pixel-wide screen
                        	// gives 972. Its height wraps the content.
                        	android.view.ViewGroup.LayoutParams ap = new android.view.ViewGroup.LayoutParams(width*90/100, ViewGroup.LayoutParams.WRAP_CONTENT);
                        	//添加进页面
                        	insuranceDialog.setContentView(v2, ap);
                        	insuranceDialog.setTitle("请填写被保险人信息");
                        	
                        	insuredListView = (ListView) v2.findViewById(R.id.listView1);
                        	if (adultOption.equals("0"))
							{
								// Integer.valueOf throws NumberFormatException if the count text
								// is not a whole number.
								insuredCount = Integer.valueOf(numText.getText().toString());
							}
							else if (adultOption.equals("1"))
							{
								insuredCount = Integer.valueOf(numText.getText().toString()) + Integer.valueOf(childNumText.getText().toString());
							}
                        	// The adapter builds one editable row for each insured person.
                        	insuranceAdapter = new EditableAdapter(insuredCount, this);
                        	insuredListView.setAdapter(insuranceAdapter);
                        	
                        	//取得两个按钮
                        	confirmButton = (Button) v2.findViewById(R.id.button1);
                        	cancelButton = (Button) v2.findViewById(R.id.button2);
                        	// Both buttons route to onClick, as button1 (check and pay) and
                        	// button2 (dismiss).
                        	confirmButton.setOnClickListener(this);
                        	cancelButton.setOnClickListener(this);
                        	
                        	
                        }
                        else
                        {
                            toastMessage(this, "对不起，请按照规范填写取票人手机号");
                        }
                    }
                    else
                    {
                        toastMessage(this, "对不起，请按照规范填写取票人姓名");
                    }
			    }
			}
			
		}
    }
	
    //接收联系人和保险选择结果
  	@Override
  	@SuppressLint("NewApi")
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Request 0 is the contact picker from onClick. Request 1 is BuyInsuranceActivity.
        super.onActivityResult(requestCode, resultCode, data);
        //联系人
        if(resultCode==RESULT_OK && requestCode==0)
        {
            //取得联系人信息
            ContentResolver contentResolver = getContentResolver();
            // managedQuery ties the contact cursor to the activity's lifecycle, so only the phone
            // cursor is closed here.
            Uri contactData = data.getData();
            @SuppressWarnings("deprecation")
			Cursor cursor = managedQuery(contactData, null, null, null, null);
            cursor.moveToFirst();
            //取得姓名
            contactName = cursor.getString(cursor.getColumnIndex(Contacts.DISPLAY_NAME));
            
            // Phone numbers are a separate table, looked up by the picked contact's _ID.
            String contactId = cursor.getString(cursor.getColumnIndex(Contacts._ID));
            Cursor phones = contentResolver.query(Phone.CONTENT_URI, null, Phone.CONTACT_ID + " = ?", new String[] { contactId }, null);
            // Each phone row overwrites both fields, so the last number listed wins. A contact
            // with no phone rows leaves the fields unchanged.
            while (phones.moveToNext())
            {
                contactPhone = phones.getString(phones.getColumnIndex(Phone.NUMBER));
                contactPhone = contactPhone.trim();
                //取得号码
                String PhoneNumber="";
                if(null!=contactPhone&&!"".equals(contactPhone))
                {
                    // Keeps digits only. For example, "+86 138 0000 0000" becomes "8613800000000",
                    // which is 13 digits, and is then cut to "13800000000".
                    for(int i=0;i<contactPhone.length();i++)
                    {
                         if(contactPhone.charAt(i)>='0'&&contactPhone.charAt(i)<='9')
                         {
                             PhoneNumber=PhoneNumber+contactPhone.charAt(i);
                         }
                    }
                }
                // Any 13-digit result loses its first two digits, whatever they are.
                if(PhoneNumber.length()==13)
                {
                    //去掉+86
                    PhoneNumber=PhoneNumber.substring(2,13);
                }
                
                nameEdit.setText(contactName);
                phoneEdit.setText(PhoneNumber);
            }
            phones.close();
        }
        //保险
        if(resultCode==0 && requestCode==1)
        {
        	// Shows the insurance summary block whatever the user picked.
        	insuranceSection.setVisibility(View.VISIBLE);
        	// The premium of an earlier choice leaves the total before the new one is added.
        	double oldPremium = Double.valueOf(insurancePriceText.getText().toString().substring(1));
        	// substring(1) drops the "￥" sign that this method writes, so "￥20.00" gives 20.0.
        	// When data is null, insuranceName keeps its previous value.
        	if (data != null)
			{
        		insuranceName = data.getStringExtra("insuranceName");	
			}
			
        	//显示选择的保险
            if(data!=null&&!insuranceName.equals("不购买保险"))
            {
            	insuranceId = data.getStringExtra("insuranceId");
            	insurancePrice = data.getStringExtra("insurancePrice");
            	//保险名称
            	insuranceNameText2.setText(insuranceName);
            	
            	if (adultOption.equals("0"))
				{
					insuredCount = Integer.valueOf(numText.getText().toString());
				}
				else if (adultOption.equals("1"))
				{
					insuredCount = Integer.valueOf(numText.getText().toString()) + Integer.valueOf(childNumText.getText().toString());
				}
				
            	//保险总数
            	insuranceSummaryText.setText(insuredCount+"张*"+insuranceName);
            	//保险金额
            	if(insurancePrice!=null)
				{
            		// The premium is the unit price times insuredCount: 15.5 × 3 gives "46.50".
            		String price = priceFormat.format(Double.valueOf(insurancePrice) * insuredCount);
            		if(price.substring(0, 1).equals("."))
					{
						price = "0"+price;
					}
                	insurancePriceText.setText("￥"+price);
				}
            	//跟团保险费用总计
            	String priceString = priceFormat.format(Double.valueOf(priceText.getText().toString()) - oldPremium + Double.valueOf(insurancePrice) * insuredCount) + "";
            	//添加上金额
				if(priceString.substring(0, 1).equals("."))
				{
					priceString = "0"+priceString;
				}
            	// The old premium comes out of the total and the new one goes in. A total of
            	// 500.00 with an old ￥20.00 and a new 3 × 15.5 gives 500 − 20 + 46.5 = "526.50".
            	priceText.setText(priceString);
            	
            }
            //不购买
            else
            {
            	// With no choice or no data, the premium is reset to zero and the old premium is
            	// taken off the total.
            	insuranceSummaryText.setText("不购买保险");
            	insuranceNameText2.setText("不购买保险");
            	insurancePriceText.setText("￥0.00");
            	//价格
            	String priceString = priceFormat.format(Double.valueOf(priceText.getText().toString()) - oldPremium) + "";
            	//添加上金额
				if(priceString.substring(0, 1).equals("."))
				{
					priceString = "0"+priceString;
				}
            	priceText.setText(priceString);
            }
            
            //未赋值的金额默认为0.00
            if(insuranceTotal==null || insuranceTotal.equals(""))
            {
            	insuranceTotal = "0.00";
            }
            if(insuranceFee==null || insuranceFee.equals(""))
            {
            	insuranceFee = "0.00";
            }
            if(insuranceTotal2==null || insuranceTotal2.equals(""))
            {
            	insuranceTotal2 = "0.00";
            }
            if(insuranceFeeTotal==null || insuranceFeeTotal.equals(""))
            {
            	insuranceFeeTotal = "0.00";
            }	
        }
    }
    
    //点击事件监听
    @SuppressLint({ "NewApi", "InflateParams" })
	@Override
	public void onClick(View v)
	{
		// All click listeners set in this activity, including the dialog buttons, are dispatched
		// here by view id.
		Intent tIntent;
		switch (v.getId())
		{
			//简介跳转
			case R.id.logoImageView3:
				// The intro screen opened depends on the order type. Each one receives productId
				// as "id".
				if (orderType.equals("ticket"))
				{
					startActivity(new Intent(this, TicketIntroduceActivity.class).putExtra("id", productId));
				}
				else if (orderType.equals("hotel"))
				{
					startActivity(new Intent(this, HotelIntroduceActivity.class).putExtra("id", productId));
				}
				else if (orderType.equals("tour"))
				{
					startActivity(new Intent(this, TourIntroduceActivity.class).putExtra("id", productId));
				}
				break;
			//附加层展开收起、保险展开收起
			case R.id.imageView1:
			case R.id.infoBgLl:
				// The header and its container both toggle the extra section. The arrow is always
				// the view that animates.
				rotateyAnimRun(arrowImage);
				break;
			//日期更改
			case R.id.dateLayout:
				try
				{
					// Tickets serialize their item list and tours their admin list. An IOException
					// is only printed, and dateRunnable still runs with whatever "dateprice"
					// already holds.
					if(orderType.equals("ticket"))
					{
						priceDateString = SerializeUtils.serialize(ticketCalendarInfo.getItems());
					}
					else if (orderType.equals("tour"))
					{
						priceDateString = SerializeUtils.serialize(tourCalendarInfo.getAdmins());
					}
					// commit writes synchronously, so the data is saved before dateRunnable is
					// queued on the next line.
					MyApplication.iSharePre.edit().putString("dateprice", priceDateString).putString("type", orderType).commit();
				}
				catch(IOException e)
				{
					e.printStackTrace();
				}
				pendingAction = "ticket";
	        	threadPool.execute(dateRunnable);
				break;
			//酒店日期更改（入住）
			case R.id.hotelInLayout:
				try
				{
					// Check-in and check-out share the same day list. "inorOut" records which end
					// is being picked.
					priceDateString = SerializeUtils.serialize(hotelCalendarInfo.getDayList());
					MyApplication.iSharePre.edit().putString("dateprice", priceDateString).putString("inorOut", "in").commit();
				}
				catch(IOException e)
				{
					e.printStackTrace();
				}
				pendingAction = "hotelIn";
	        	threadPool.execute(dateRunnable);
				break;
			//酒店日期更改（出住）
			case R.id.hotelOutLayout:
				try
				{
					priceDateString = SerializeUtils.serialize(hotelCalendarInfo.getDayList());
					MyApplication.iSharePre.edit().putString("dateprice", priceDateString).putString("inorOut", "out").commit();
				}
				catch(IOException e)
				{
					e.printStackTrace();
				}
				pendingAction = "hotelOut";
	        	threadPool.execute(dateRunnable);
				break;
			//联系人
			case R.id.imageView4:
				// The picked contact comes back to onActivityResult as request 0.
				Intent intent = new Intent(Intent.ACTION_PICK,ContactsContract.Contacts.CONTENT_URI);
				startActivityForResult(intent,0);
				break;
			//时间修改
			case R.id.imageView3:
				//取得对话框布局
				dialogView = layoutInflater.inflate(R.layout.dialog_time_option, null);
				//三个时间选项勾
				timeOptionIconA = (ImageView) dialogView.findViewById(R.id.imageView11);
				timeOptionIconB = (ImageView) dialogView.findViewById(R.id.imageView12);
				timeOptionIconC = (ImageView) dialogView.findViewById(R.id.imageView13);
				//显示当前选项
				if(timeText.getText().toString().equals("18点前"))
				{
					timeOptionIconA.setVisibility(View.VISIBLE);
					timeOptionIconB.setVisibility(View.GONE);
					timeOptionIconC.setVisibility(View.GONE);
				}
				else if(timeText.getText().toString().equals("21点前"))
				{
					timeOptionIconA.setVisibility(View.GONE);
					timeOptionIconB.setVisibility(View.VISIBLE);
					timeOptionIconC.setVisibility(View.GONE);
				}
				else
				{
					timeOptionIconA.setVisibility(View.GONE);
					timeOptionIconB.setVisibility(View.GONE);
					timeOptionIconC.setVisibility(View.VISIBLE);
				}
				final AlertDialog.Builder dialog = new AlertDialog.Builder(this, R.style.DialogBuy);
				
				dialog.setView(dialogView);
				// The shown dialog is kept in alertDialog. The option listeners are then attached
				// to rows of the same dialogView.
				alertDialog = dialog.show();
				//选项监听
				timeOption1Layout = (RelativeLayout) dialogView.findViewById(R.id.option1);
				timeOption1Layout.setOnClickListener(new OnBefore18ClickListener(this));
				timeOption2Layout = (RelativeLayout) dialogView.findViewById(R.id.option2);
				timeOption2Layout.setOnClickListener(new OnBefore21ClickListener(this));
				timeOption3Layout = (RelativeLayout) dialogView.findViewById(R.id.option3);
				timeOption3Layout.setOnClickListener(new OnBefore24ClickListener(this));
				break;
			//保险按钮点击跳转
			case R.id.insuranceLayout:
				tIntent = new Intent(this, BuyInsuranceActivity.class);
				// The choice comes back to onActivityResult as request 1.
				startActivityForResult(tIntent, 1);
				break;
			// Child 0 of each row is read as the name and child 1 as the ID. A child is read only
			// if it is a ClearEditText, so the row layout order matters. An empty field clears
			// both flags.
			case R.id.button1:
				//将输入内容整合、判断
				for(int i=0; i<insuredCount; i++)
				{
					// A person who failed the checks stops the loop, so a later valid row cannot clear it.
					if(i>0 && !(nameValid && idValid)) break;
					// Rows are read by index through the adapter's getView rather than from the
					// visible list.
					LinearLayout item = (LinearLayout) insuredListView.getAdapter().getView(i, null, null);
					for(int j=0;j<item.getChildCount();j++)
					{
						View ob = item.getChildAt(j);
						if (ob instanceof ClearEditText)
						{
							String tData = ((ClearEditText) ob).getText().toString();
							if(!tData.equals("") && tData!=null)
							{
								//姓名
								if(j==0)
								{
									//判断姓名
			        				if(isChineseName(tData) && tData.length()>=2)
			                        {
			        					insuredData += tData+"-";
			        					nameValid = true;
			                        }
			                        else
			                        {
			                            toastMessage(this, "对不起，请按照规范填写被保险人姓名");
			                            nameValid = false;
			                        }
								}
								//证件号
								if(j==1)
								{
			        				// An ID must be 18 characters long, with the first 17 being
			        				// digits and the last being a digit or X/x. For example,
			        				// seventeen digits followed by "X" passes, while seventeen
			        				// digits followed by "A" fails.
			        				if(tData.length()==18)
			                        {
			        					//判断证件号
			        					if(isNumeric(tData.substring(0, tData.length()-1)) && (tData.substring(tData.length()-1, tData.length()).charAt(0)>= '0' && tData.substring(tData.length()-1, tData.length()).charAt(0)<= '9' || tData.substring(tData.length()-1, tData.length()).charAt(0)== 'X' || tData.substring(tData.length()-1, tData.length()).charAt(0)== 'x'))
			        					{
			        						insuredData += tData+"|";
			        						idValid = true;
			        					}
			        					//证件号格式错误
			        					else
			        					{
			        						toastMessage(this, "对不起，请按照规范填写身份证号码");
			        						idValid = false;
			        					}
			                        }
			                        else
			                        {
			                            toastMessage(this, "对不起，身份证号必须为18位");
			                            idValid = false;
			                        }
								}
							}
							else
							{
								toastMessage(this, "请先将数据填写完整");
								nameValid = false;
								idValid = false;
							}
						}
					}
				}
				//判断必填信息是否均填写正确
				if(nameValid && idValid)
				{
					tIntent = new Intent(this, OrderPaymentActivity.class);
                	Bundle mData = new Bundle();
					mData.putString("gid", productId);
					mData.putString("tid", tourCalendarInfo.getGroupName());
					mData.putString("num", numText.getText().toString());
					mData.putString("name", nameEdit.getText().toString().replaceAll(" ",""));
					mData.putString("phone", phoneEdit.getText().toString().replaceAll(" ",""));
					mData.putString("date", dateText.getText().toString());
					
					// Same numc/numd choice as in confirmBuy.
					if (adultOption.equals("0"))
					{
						childCountValue = "0";
					}
					else if (adultOption.equals("1"))
					{
						childCountValue = childNumText.getText().toString();
					}
					//extra
					if (childOption.equals("0"))
					{
						extraCountValue = "0";
					}
					else if (childOption.equals("1"))
					{
						extraCountValue = childCountText.getText().toString();
					}
					
					mData.putString("numc", childCountValue);
					mData.putString("numd", extraCountValue);
					mData.putString("insuranceId", insuranceId);
					mData.putString("insurancedata", insuredData);
					mData.putString("price", priceText.getText().toString());
					mData.putString("title", titleText.getText().toString());
					mData.putString("type", "tour");
					mData.putString("enter", "confirmOrder");
					tIntent.putExtras(mData);
					startActivity(tIntent);
					
					// Both outcomes clear insuredData and close the dialog. A failed check shows
					// its toast and the user must reopen the dialog from confirmBuy.
					insuredData = "";
					insuranceDialog.dismiss();
				}
				else
				{
					insuredData = "";
					insuranceDialog.dismiss();
				}
				
				break;
			case R.id.button2:
				// Cancel only closes the dialog. The order form keeps its values.
				insuranceDialog.dismiss();
				break;
			default:
				break;
		}
	}
	
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Intent extras are read before initViews and loadData, because both branch on orderType
		// and loadData copies the ids. insuranceDialog is created once here and reused by
		// confirmBuy.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_confirm_order);
		productId = getIntent().getStringExtra("gid");
		ticketId = getIntent().getStringExtra("tid");
		orderType = getIntent().getStringExtra("type");
		insuranceDialog = new Dialog(this);
		new AlertDialog.Builder(this, R.style.DialogBuy);
		//初始化控件
		initViews(orderType);
		//初始化信息
		loadData(orderType);
		
		dateCache = getSharedPreferences("date", MODE_PRIVATE);
	}
	
	//附加层及额外层展开收起
    @TargetApi(16)
	public void rotateyAnimRun(View v) {
        // Each call animates from 0° to 180°, flips expanded, swaps the arrow image and shows or
        // hides extraLayout to match. The first call expands the section.
        ObjectAnimator.ofFloat(v, "rotationX", 0.0F, 180.0F).setDuration(500).start();
        expanded = !expanded;
        if (expanded)
        {
			v.setBackground(getResources().getDrawable(R.drawable.arrow_down));
			extraLayout.setVisibility(View.VISIBLE);
        }
        else
        {
			v.setBackground(getResources().getDrawable(R.drawable.arrow_far_side));
			extraLayout.setVisibility(View.GONE);
        }
    }
}
