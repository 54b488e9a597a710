/*
 * Shows ItemDetail records as rows of the line_hotel_listing layout, one record per row. setItems
 * only swaps the list reference and does not call notifyDataSetChanged, and getCount treats a null
 * list as empty. getView looks up the six text views once, when a row view is created, and caches
 * them in a ListingViewHolder stored as the view's tag. A recycled view takes the holder back from
 * that tag before its fields are filled.
 */
package com.talredex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talredex.R;
import com.talredex.model.ItemDetail;

import java.util.List;

public class ListingAdapter extends BaseAdapter {
	private List items;
	private LayoutInflater inflater;
	private Context context;

	public ListingAdapter(List items, Context context) {
		this.items = items;
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
	}

	public void setItems(List items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ListingViewHolder holder;
		if (convertView == null) {
			// Inflated with a null root, so layout parameters set on the row's root element are
			// not applied from a parent.
			convertView = this.inflater.inflate(R.layout.line_hotel_listing, null);
			holder = new ListingViewHolder(this);
			holder.titleText = (TextView) convertView.findViewById(R.id.title_text);
			holder.addressText = (TextView) convertView.findViewById(R.id.name_text);
			holder.levelText = (TextView) convertView.findViewById(R.id.level_text);
			holder.phoneText = (TextView) convertView.findViewById(R.id.phone_text);
			holder.priceText = (TextView) convertView.findViewById(R.id.price_text);
			holder.descText = (TextView) convertView.findViewById(R.id.detail_text);

			convertView.setTag(holder);
		} else {
			holder = (ListingViewHolder) convertView.getTag();
		}
		// Holder names differ from the getters: titleText gets getId, phoneText gets getPrice,
		// priceText gets getTitle and descText gets getExpireTime.
		ItemDetail hotel = (ItemDetail) items.get(position);
		holder.titleText.setText(hotel.getId());
		holder.addressText.setText(hotel.getName());
		// Status "1" to "3" gives five, four or three A levels, and "0" gives the generic label.
		// Any other code clears the text.
		if (hotel.getStatus().equals("1")) {
			holder.levelText.setText("AAAAA级");
		} else {
			if (hotel.getStatus().equals("2")) {
				holder.levelText.setText("AAAA级");
			} else {
				if (hotel.getStatus().equals("3")) {
					holder.levelText.setText("AAA级");
				} else {
					if (hotel.getStatus().equals("0")) {
						holder.levelText.setText("其他");
					} else {
						holder.levelText.setText("");
					}
				}
			}
		}
		holder.phoneText.setText(hotel.getPrice());
		holder.priceText.setText(hotel.getTitle());
		holder.descText.setText(hotel.getExpireTime());

		return convertView;
	}
}
