/*
 * Builds the type index once in the constructor from the attraction's ticket list, starting a new
 * section wherever the ticket type changes between neighbouring rows. getView uses that index to
 * show a type label only on the first row of a section. It also binds the ticket's service code,
 * type, price and quantity, and gives the order button a TicketOrderClickListener carrying the
 * ticket's gid and tid. The index is not rebuilt, so the ticket list must not change after
 * construction.
 */
package com.talredex.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.talredex.R;
import com.talredex.model.Attraction;
import com.talredex.model.ServiceOrder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Lists the tickets of one Attraction, with a header at the first ticket of each type code.
 */
public class TicketAdapter extends BaseAdapter implements SectionIndexer
{
	/**
	 * Holds the first row index of each section in ascending order, parallel to sectionTitles.
	 */
	private List sectionStarts;
	
	private List sectionTitles;
	
	private List typeCodes;
	
	private Attraction attraction;
	
	Context context;
	
	private LayoutInflater inflater;
	
	public TicketAdapter(Attraction attraction, Context context)
	{
		this.attraction = attraction;
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		
		buildIndex();
	}
	
	// Collects each ticket's type code and the first position of every type.
	private void buildIndex()
	{
		sectionStarts = new ArrayList();
		sectionTitles = new ArrayList();
		typeCodes = new ArrayList();
		
		for(int i = 0; i < attraction.getTickets().size(); i++)
		{
			String typeCode = ((ServiceOrder)attraction.getTickets().get(i)).getTicketType();
			typeCodes.add(typeCode);
		}
		
		// For type codes 1, 1, 3, 1 this gives titles 1, 3, 1 and starts 0, 2, 3. A code that
		// comes back after a different code opens a new section.
		for (int i = 0; i < typeCodes.size(); i++)
		{
			if (i == 0)
			{
				sectionTitles.add((String)typeCodes.get(i));
				sectionStarts.add(Integer.valueOf(i));
			}
			else
			{
				String pre = (String)typeCodes.get(i - 1);
				String cur = (String)typeCodes.get(i);
				if (!pre.equals(cur))
				{
					sectionTitles.add((String)typeCodes.get(i));
					sectionStarts.add(Integer.valueOf(i));
				}
			}
		}
	}

	@Override
	public int getCount()
	{
		return attraction.getTickets().size();
	}

	@Override
	public Object getItem(int position)
	{
		return attraction.getTickets().get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public int getPositionForSection(int section)
	{
		if (section < 0 || section > sectionStarts.size())
			return -1;
		return ((Integer)sectionStarts.get(section)).intValue();
	}

	@Override
	public int getSectionForPosition(int position)
	{
		// With starts 0, 2, 3, row 1 starts no section, so the search returns -2 and the result is
		// section 0.
		if (position < 0 || position > getCount())
			return -1;
		int index = Arrays.binarySearch(sectionStarts.toArray(),
				Integer.valueOf(position));
		// A position that starts no section gives minus its insertion point minus one; the
		// section before that point holds it.
		return index >= 0 ? index : -index - 2;
	}
	
	@Override
	public Object[] getSections()
	{
		return sectionTitles.toArray();
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		TicketViewHolder viewHolder;
		// The type code is parsed for every row, including rows without a label, so each ticket
		// type must be a decimal integer string.
		int code = Integer.valueOf(((ServiceOrder)attraction.getTickets().get(position)).getTicketType()).intValue();
		if (convertView == null)
		{
			convertView = inflater.inflate(R.layout.item_ticket, null);
			viewHolder = new TicketViewHolder(this);
			viewHolder.typeLabel = (TextView)convertView.findViewById(R.id.ticket_type_label);
			viewHolder.titleView = (TextView)convertView.findViewById(R.id.attraction_subtitle);
			viewHolder.priceView = (TextView)convertView.findViewById(R.id.ticket_price);
			viewHolder.countView = (TextView)convertView.findViewById(R.id.ticket_count);
			viewHolder.orderButton = (TextView)convertView.findViewById(R.id.order_button);
			convertView.setTag(viewHolder);
		}
		else
		{
			viewHolder = (TicketViewHolder)convertView.getTag();
		}
		
		// Codes 0 to 9 set fixed labels, and any other code makes the label visible without
		// setting its text.
		if (getPositionForSection(getSectionForPosition(position)) == position)
		{
			viewHolder.typeLabel.setVisibility(View.VISIBLE);
			switch(code)
			{
				case 0:
					viewHolder.typeLabel.setText("其他");
					break;
				case 1:
					viewHolder.typeLabel.setText("成人票");
					break;
				case 2:
					viewHolder.typeLabel.setText("学生票");
					break;
				case 3:
					viewHolder.typeLabel.setText("儿童票");
					break;
				case 4:
					viewHolder.typeLabel.setText("老年票");
					break;
				case 5:
					viewHolder.typeLabel.setText("家庭票");
					break;
				case 6:
					viewHolder.typeLabel.setText("周末游");
					break;
				case 7:
					viewHolder.typeLabel.setText("一日游");
					break;
				case 8:
					viewHolder.typeLabel.setText("二日游");
					break;
				case 9:
					viewHolder.typeLabel.setText("三日游");
					break;
			}
		}
		else
		{
			viewHolder.typeLabel.setVisibility(View.GONE);
		}
		
		ServiceOrder ticket = (ServiceOrder)attraction.getTickets().get(position);
		viewHolder.titleView.setText("["+ticket.getServiceCode()+"]" + ticket.getServiceType());
		viewHolder.priceView.setText(ticket.getPrice());
		viewHolder.countView.setText(ticket.getQuantity());

		// The order button's tag carries the row position. Its listener is replaced on each bind,
		// so a recycled row orders the ticket it now shows.
		viewHolder.orderButton.setTag(Integer.valueOf(position));
		String groupId = ((ServiceOrder)attraction.getTickets().get(position)).getGid();
		String ticketId = ((ServiceOrder)attraction.getTickets().get(position)).getTid();
		
		viewHolder.orderButton.setOnClickListener(new TicketOrderClickListener(this, groupId, ticketId));
		
		return convertView;
	}

}
