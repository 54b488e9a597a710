/*
 * Draws one list that mixes attractions, `ItemDetail` rows and rows of a third kind.
 * `getItemViewType` sorts each item by its class, and `getView` passes the row to the matching
 * home-list adapter. All three sub-adapters are built on the same list, so a position means the
 * same item in each.
 */
package com.talredex.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.talredex.adapter.AttractionAdapter;
import com.talredex.adapter.ListingAdapter;
import com.talredex.adapter.TourGroupAdapter;
import com.talredex.model.ItemDetail;
import com.talredex.model.Attraction;

import java.util.List;

/** Rows of three kinds, each drawn by the adapter of its home list. */
class ResultAdapter extends BaseAdapter {
	/**
	 * Raw list shared with the caller, which adds and removes items and then notifies this
	 * adapter.
	 */
	final List items;
	final AttractionAdapter tickets;
	final ListingAdapter hotels;
	final TourGroupAdapter tours;

	ResultAdapter(List items, Context context) {
		this.items = items;
		tickets = new AttractionAdapter(items, context);
		hotels = new ListingAdapter(items, context);
		// Each sub-adapter gets the whole mixed list, so a position passed through reaches the
		// same item.
		tours = new TourGroupAdapter(items, context);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// Three types, so the ListView recycles a `convertView` only into a row of the same kind.
		return 3;
	}

	@Override
	public int getItemViewType(int position) {
		Object item = items.get(position);
		if (item instanceof Attraction) {
			return 0;
		}
		// Anything that is neither an `Attraction` nor an `ItemDetail` is type 2, drawn by the
		// tour adapter.
		return item instanceof ItemDetail ? 1 : 2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		switch (getItemViewType(position)) {
		case 0:
			return tickets.getView(position, convertView, parent);
		case 1:
			return hotels.getView(position, convertView, parent);
		default:
			return tours.getView(position, convertView, parent);
		}
	}
}
