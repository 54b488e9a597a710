/*
 * Hosts the app's four main screens in a TabActivity. onCreate hides the title bar and adds one
 * tab per screen, each backed by its own activity intent, in the order home, quick recharge, order
 * query and merchant center, giving tab indices 0 to 3. It then selects the first tab and checks
 * the home radio button. Later tab switching is driven by MainTabChangeListener on the RadioGroup,
 * not by the TabHost indicators.
 */
package com.talredex.view;

import com.talredex.R;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;

public class MainActivity extends TabActivity {

    TabHost tabHost;

    // 主界面的4个Tab
    RadioButton homeRadio;
    RadioButton rechargeRadio;
    RadioButton orderRadio;
    RadioButton merchantRadio;

    /**
     * Set in onCreate to the most recent instance so other classes can reach the live activity;
     * nothing here resets it.
     */
    public static MainActivity instance = null;

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        // requestWindowFeature must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main);

        MainActivity.instance = this;

        homeRadio = (RadioButton) findViewById(R.id.radio_button_home);
        rechargeRadio = (RadioButton) findViewById(R.id.radio_button_recharge);
        orderRadio = (RadioButton) findViewById(R.id.radio_button_order);
        merchantRadio = (RadioButton) findViewById(R.id.radio_button_merchant);

        // 获取选项卡组件
        tabHost = this.getTabHost();

        // 主界面页面
        Intent homeIntent = new Intent().setClass(this, MainContentActivity.class);
        // Each tab's tag and indicator use the same label, and adding order fixes the tab index
        // the radio listener must match.
        TabHost.TabSpec homeTab = this.tabHost.newTabSpec("首页").setIndicator("首页").setContent(homeIntent);
        this.tabHost.addTab(homeTab);

        // 快速充值页面
        Intent rechargeIntent = new Intent().setClass(this, QuickRechargeActivity.class);
        TabHost.TabSpec rechargeTab = this.tabHost.newTabSpec("快速充值").setIndicator("快速充值").setContent(rechargeIntent);
        this.tabHost.addTab(rechargeTab);

        // 订单查询页面
        Intent orderIntent = new Intent().setClass(this, QueryOrderActivity.class);
        TabHost.TabSpec orderTab = this.tabHost.newTabSpec("订单查询").setIndicator("订单查询").setContent(orderIntent);
        this.tabHost.addTab(orderTab);

        // 商户中心页面
        Intent merchantIntent = new Intent().setClass(this, MerchantCenterActivity.class);
        TabHost.TabSpec merchantTab = this.tabHost.newTabSpec("商户中心").setIndicator("商户中心").setContent(merchantIntent);
        this.tabHost.addTab(merchantTab);

        // The first tab and homeRadio are set before the listener is attached, so this initial
        // check does not reach MainTabChangeListener.
        this.tabHost.setCurrentTab(0);
        this.homeRadio.setChecked(true);

        RadioGroup radioGroup = (RadioGroup) this.findViewById(R.id.main_radio);
        radioGroup.setOnCheckedChangeListener(new MainTabChangeListener(this));
    }
}
