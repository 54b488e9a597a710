/*
 * Shows a static campaign screen; onCreate only inflates its layout, with no data loading or click
 * handling.
 */
package com.talredex.view;

import com.talredex.R;
import android.os.Bundle;

import com.talredex.base.MyActivity;

public class CampaignActivity extends MyActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_campaign);
	}

}
