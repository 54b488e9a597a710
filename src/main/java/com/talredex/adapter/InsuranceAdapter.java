/*
 * Lists insurance options, each a UserInfo, as item_insurance rows with a radio button and an info
 * icon. getView binds the option at the position into an InsuranceViewHolder, sets the radio
 * button from checkedStates, and attaches an InsuranceInfoClickListener that opens the option's
 * description in a dialog. The fields insurance and holder are rewritten on every getView call and
 * hold only the row bound last.
 */
package com.talredex.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.talredex.R;
import com.talredex.model.UserInfo;

import java.util.HashMap;
import java.util.List;

public class InsuranceAdapter extends BaseAdapter
{
	List insurances;
	Context context;
	private LayoutInflater inflater;
	/**
	 * Stores the radio state of each row, keyed by the position as a decimal string with a Boolean
	 * value. A missing key is stored as false when the row is bound.
	 */
	HashMap checkedStates = new HashMap();
	private UserInfo insurance;
	private InsuranceViewHolder holder;

	public InsuranceAdapter(List insurances, Context context)
	{
		this.insurances = insurances;
		this.context = context;
		inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount()
	{
		return insurances.size();
	}

	@Override
	public Object getItem(int position)
	{
		return insurances.get(position);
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
		insurance = (UserInfo)insurances.get(position);
		// A new holder is built on each call, but the tagged holder replaces it when the view is
		// recycled.
		holder = new InsuranceViewHolder(this);
		if (convertView == null)
		{
			convertView = inflater.inflate(R.layout.item_insurance, null);
			// The holder names differ from the layout ids: the option name goes to
			// attraction_subtitle and the price goes to attraction_title.
			holder.titleView = (TextView)convertView.findViewById(R.id.attraction_subtitle);
			holder.descriptionView = (TextView)convertView.findViewById(R.id.insurance_desc);
			holder.priceView = (TextView)convertView.findViewById(R.id.attraction_title);
			holder.subtitleView = (TextView)convertView.findViewById(R.id.attraction_hours);
			holder.iconView = (ImageView)convertView.findViewById(R.id.insurance_info_icon);
			convertView.setTag(holder);
		}
		else
		{
			holder = (InsuranceViewHolder)convertView.getTag();
		}
		
		// The option named "不购买保险" hides the icon and description and shows no price; the
		// other options show them again on a recycled row.
		if (insurance.getName().equals("不购买保险"))
		{
			holder.iconView.setVisibility(ImageView.GONE);
			holder.descriptionView.setVisibility(TextView.GONE);
			holder.priceView.setText("");
			holder.titleView.setText(insurance.getName());
			holder.subtitleView.setText(insurance.getCoverage());	
		}
		else
		{
			holder.iconView.setVisibility(ImageView.VISIBLE);
			holder.descriptionView.setVisibility(TextView.VISIBLE);
			holder.titleView.setText(insurance.getName());
			holder.descriptionView.setText(Html.fromHtml(insurance.getDescription()));
			holder.priceView.setText(insurance.getPrice());
			holder.subtitleView.setText(insurance.getCoverage());	
		}
		
		// The radio button is looked up on every bind, not once when the row is inflated.
		holder.selectButton = (RadioButton)convertView.findViewById(R.id.insurance_checkbox);
		
		boolean checked;
		if (checkedStates.get(String.valueOf(position)) == null || !((Boolean)checkedStates.get(String.valueOf(position))).booleanValue())
		{
			checked = false;
			checkedStates.put(String.valueOf(position), Boolean.valueOf(checked));
		}
		else
		{
			checked = true;
		}
		holder.selectButton.setChecked(checked);
		
		// A new listener captures the position on each bind, so a recycled icon opens the
		// description of the row it now shows.
		holder.iconView.setOnClickListener(new InsuranceInfoClickListener(this, position));

		return convertView;
	}

}
