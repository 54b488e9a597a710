package com.talredex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talredex.R;
import com.talredex.model.PriceItem;

import java.util.List;

/**
 * Lists the fee lines of PriceItem items, one text view per row.
 */
public class FareAdapter extends BaseAdapter
{
	private List fares;
	private Context context;
	private LayoutInflater inflater;

	public FareAdapter(List fares, Context context)
	{
		this.fares = fares;
		this.context = context;
		inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount()
	{
		return fares == null ? 0 : fares.size();
	}

	@Override
	public Object getItem(int position)
	{
		return fares.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		FareViewHolder viewHolder;
		if (convertView == null)
		{
			convertView = inflater.inflate(R.layout.item_fare, null);
			viewHolder = new FareViewHolder(this);
			viewHolder.feeView = (TextView)convertView.findViewById(R.id.fee_name);
			convertView.setTag(viewHolder);
		}
		else
		{
			viewHolder = (FareViewHolder)convertView.getTag();
		}
		// A recycled row may have been hidden below.
		viewHolder.feeView.setVisibility(TextView.VISIBLE);
		
		// Type is one of "adult", "child", "differ" or "insurance" (getName). getName must not be null, and
		// any other type sets nothing.
		if (((PriceItem)fares.get(position)).getName().equals("adult"))
		{
			// The literal text "null" marks a missing value and hides the row.
			if (((PriceItem)fares.get(position)).getPhone().equals("null"))
				viewHolder.feeView.setVisibility(TextView.GONE);
			else
				viewHolder.feeView.setText("成人*" + ((PriceItem)fares.get(position)).getPhone() + "  单价：￥" + ((PriceItem)fares.get(position)).getAddress());
		}
		// Child and room-difference rows test the unit price instead of the quantity.
		if (((PriceItem)fares.get(position)).getName().equals("child"))
		{
			if (((PriceItem)fares.get(position)).getAddress().equals("null"))
				viewHolder.feeView.setVisibility(TextView.GONE);
			else
				viewHolder.feeView.setText("儿童*" + ((PriceItem)fares.get(position)).getPhone() + "  单价：￥" + ((PriceItem)fares.get(position)).getAddress());
		}
		
		if (((PriceItem)fares.get(position)).getName().equals("differ"))
		{
			// The room-difference row shows the unit price after the "*" and shows getZip as the
			// unit price.
			if (((PriceItem)fares.get(position)).getAddress().equals("null"))
				viewHolder.feeView.setVisibility(TextView.GONE);
			else
				viewHolder.feeView.setText("单房差*" + ((PriceItem)fares.get(position)).getAddress() + "  单价：￥" + ((PriceItem)fares.get(position)).getZip());
		}
		
		if (((PriceItem)fares.get(position)).getName().equals("insurance"))
		{
			// Insurance shows its quantity text and appends ".00" to the price, so price "20"
			// shows as 20.00.
			if (((PriceItem)fares.get(position)).getPhone().equals("null"))
				viewHolder.feeView.setVisibility(TextView.GONE);
			else
				viewHolder.feeView.setText(((PriceItem)fares.get(position)).getPhone() + "  单价：￥" + ((PriceItem)fares.get(position)).getZip() + ".00");
		}
		
		return convertView;
	}

}
