/*
 * Opens CampaignActivity from the slideshow's context when a slide is tapped; SlideAdapter
 * attaches it only to the first image.
 */
package com.talredex.view.custom;

import android.content.Intent;
import android.view.View;

import com.talredex.view.CampaignActivity;

class CampaignClickListener implements View.OnClickListener {

	final SlideAdapter adapter;
	
	CampaignClickListener(SlideAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View arg0) {
		adapter.slideShow.context.startActivity(new Intent(adapter.slideShow.context, CampaignActivity.class));
	}
	
}
