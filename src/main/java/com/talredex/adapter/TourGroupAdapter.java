/*
 * Feeds a list view with tour groups and reuses the attraction row layout. getView inflates
 * item_attraction once per new row, keeps its views in a TourGroupViewHolder tag, and writes one
 * GroupInfo into them. The list can be swapped with setTourGroups, and a null list counts as
 * empty.
 */
package com.talredex.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talredex.R;
import com.talredex.model.GroupInfo;

import java.util.List;

public class TourGroupAdapter extends BaseAdapter
{
	private List tourGroups;
	private Context context;
	private LayoutInflater inflater;

	public TourGroupAdapter(List tourGroups, Context context)
	{
		this.tourGroups = tourGroups;
		this.context = context;
		inflater = LayoutInflater.from(this.context);
	}

	/**
	 * This only replaces the reference, so call notifyDataSetChanged afterwards to make the list
	 * view redraw.
	 */
	public void setTourGroups(List tourGroups)
	{
		this.tourGroups = tourGroups;
	}

	@Override
	public int getCount()
	{
		return tourGroups == null ? 0 : tourGroups.size();
	}

	@Override
	public Object getItem(int position)
	{
		return tourGroups.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		TourGroupViewHolder viewHolder;
		if (convertView == null)
		{
			// The attraction layout's ids are reused under new names: the remark goes to the
			// subtitle, the type to the level view, the tag to the price view, the status to the
			// phone view and the owner name to the hours view.
			convertView = inflater.inflate(R.layout.item_attraction, null);
			viewHolder = new TourGroupViewHolder(this);
			viewHolder.titleView = (TextView)convertView.findViewById(R.id.attraction_title);
			viewHolder.routeView = (TextView)convertView.findViewById(R.id.attraction_subtitle);
			viewHolder.typeView = (TextView)convertView.findViewById(R.id.attraction_level);
			viewHolder.dateView = (TextView)convertView.findViewById(R.id.attraction_price);
			viewHolder.priceView = (TextView)convertView.findViewById(R.id.attraction_phone);
			viewHolder.detailView = (TextView)convertView.findViewById(R.id.attraction_hours);
			convertView.setTag(viewHolder);
		}
		else
		{
			viewHolder = (TourGroupViewHolder)convertView.getTag();
		}

		GroupInfo tourGroup = (GroupInfo)tourGroups.get(position);
		viewHolder.titleView.setText(tourGroup.getTitle());
		viewHolder.routeView.setText(tourGroup.getRemark());
		
		// Only type codes "1" and "2" set a label, and any other code clears it. getGroupType must
		// not return null.
		if (tourGroup.getGroupType().equals("1"))
			viewHolder.typeView.setText("出发地成团");
		else if (tourGroup.getGroupType().equals("2"))
			viewHolder.typeView.setText("目的地成团");
		else
			viewHolder.typeView.setText("");
		
		// Every view is rewritten on each bind, so a recycled row keeps nothing from the group it
		// showed before.
		viewHolder.dateView.setText(tourGroup.getTag());
		viewHolder.priceView.setText(tourGroup.getStatus());
		viewHolder.detailView.setText(tourGroup.getOwnerName());
		
		return convertView;
	}

}
