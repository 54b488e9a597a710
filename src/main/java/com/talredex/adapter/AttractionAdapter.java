/*
 * Feeds a list view with attraction rows: the list view asks getCount for the size, then getView
 * inflates item_attraction once per new row, keeps its six text views in an AttractionViewHolder
 * stored as the view's tag, and writes one attraction's fields into them. The list can be swapped
 * through setAttractions, and a null list counts as empty.
 */
package com.talredex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talredex.R;
import com.talredex.model.Attraction;

import java.util.List;

/**
 * List adapter for attractions. Each item must be an Attraction.
 */
public class AttractionAdapter extends BaseAdapter
{
	private List attractions;
	private LayoutInflater inflater;
	private Context context;
	
	public AttractionAdapter(List attractions, Context context)
	{
		this.attractions = attractions;
		this.context = context;
		inflater = LayoutInflater.from(this.context);
	}

	/**
	 * This only replaces the reference, so the caller must call notifyDataSetChanged before the
	 * list view shows the new items.
	 */
	public void setAttractions(List attractions)
	{
		this.attractions = attractions;
	}

	@Override
	public int getCount()
	{
		// A null list gives zero, so the list view never calls getItem or getView on a missing
		// list.
		return attractions == null ? 0 : attractions.size();
	}

	@Override
	public Object getItem(int position)
	{
		return attractions.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		AttractionViewHolder viewHolder;
		// A null convertView means no row is free for reuse, so a new row is inflated and its view
		// lookups are kept. Otherwise the holder comes back from the tag set on the first pass.
		if (convertView == null)
		{
			convertView = inflater.inflate(R.layout.item_attraction, null);
			viewHolder = new AttractionViewHolder(this);
			viewHolder.titleView = (TextView)convertView.findViewById(R.id.attraction_title);
			viewHolder.subtitleView = (TextView)convertView.findViewById(R.id.attraction_subtitle);
			viewHolder.levelView = (TextView)convertView.findViewById(R.id.attraction_level);
			viewHolder.priceView = (TextView)convertView.findViewById(R.id.attraction_price);
			viewHolder.phoneView = (TextView)convertView.findViewById(R.id.attraction_phone);
			viewHolder.hoursView = (TextView)convertView.findViewById(R.id.attraction_hours);
			convertView.setTag(viewHolder);
		}
		else
		{
			viewHolder = (AttractionViewHolder)convertView.getTag();
		}

		Attraction attraction = (Attraction)attractions.get(position);
		viewHolder.titleView.setText(attraction.getTitle());
		viewHolder.subtitleView.setText(attraction.getProvince());
		
		// Level codes "1", "2", "3" and "0" map to fixed labels. getLevel must not return null,
		// and any other code clears the text.
		if (attraction.getLevel().equals("1"))
			viewHolder.levelView.setText("AAAAA级");
		else if (attraction.getLevel().equals("2"))
			viewHolder.levelView.setText("AAAA级");
		else if (attraction.getLevel().equals("3"))
			viewHolder.levelView.setText("AAA级");
		else if (attraction.getLevel().equals("0"))
			viewHolder.levelView.setText("其他");
		else
			viewHolder.levelView.setText("");
		
		// Every view is written on each bind, so a recycled row keeps no text from the attraction
		// it showed before. The phone view receives the city.
		viewHolder.priceView.setText(attraction.getPrice());
		viewHolder.phoneView.setText(attraction.getCity());
		viewHolder.hoursView.setText(attraction.getHours());
		
		return convertView;
	}

}
