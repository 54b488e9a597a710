/*
 * Shows contacts grouped by the initial of each name's pinyin, with fast-scroll support through
 * SectionIndexer. The constructor calls buildIndex, which records every row's initial and starts a
 * new section wherever the initial differs from the row above. getSectionForPosition and
 * getPositionForSection then translate between rows and sections, and getView shows the letter
 * header only on the first row of a section. Each item must be a StringTriple whose second value
 * is the name and whose first value fills the third text.
 */
package com.talredex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.base.balibrary.utils.PinyinUtils;
import com.talredex.R;
import com.talredex.model.StringTriple;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ContactListAdapter extends BaseAdapter implements SectionIndexer
{
	private List contacts;

	/**
	 * Holds the row index where each section begins, in ascending order and parallel to
	 * sectionTitles.
	 */
	private List sectionStarts;

	private List sectionTitles;

	/**
	 * Holds the initial letter of each row in row order, and getView reads it for the header text.
	 */
	private List initials;

	private Context context;
	
	public ContactListAdapter(List contacts, Context context)
	{
		this.contacts = contacts;
		this.context = context;
		
		buildIndex();
	}

	// Collects each item's initial letter and the first position of every letter.
	private void buildIndex()
	{
		sectionStarts = new ArrayList();
		sectionTitles = new ArrayList();
		
		initials = new ArrayList();
		for (int i = 0; i < contacts.size(); i++)
		{
			// Each name's pinyin must be non-empty, because its first character becomes the
			// initial.
			String name = ((StringTriple)contacts.get(i)).getSecond();
			String pinyin = PinyinUtils.toPinyin(name);
			String initial = pinyin.substring(0, 1).toUpperCase();
			initials.add(initial);
		}
		
		// For initials A, A, B, C, C this gives titles A, B, C and starts 0, 2, 3. A letter that
		// comes back after a different letter opens a second section.
		for (int i = 0; i < initials.size(); i++)
		{
			if (i == 0)
			{
				sectionTitles.add((String)initials.get(i));
				sectionStarts.add(Integer.valueOf(i));
			}
			else
			{
				String pre = (String)initials.get(i - 1);
				String cur = (String)initials.get(i);
				if (!pre.equals(cur))
				{
					sectionTitles.add((String)initials.get(i));
					sectionStarts.add(Integer.valueOf(i));
				}
			}
		}
	}
	
	public int getPositionForLetter(String letter)
	{
		// The binary search needs sectionTitles in ascending order, which holds only when the
		// contacts arrive sorted by initial. A letter that is not found returns row 0.
		int index = Arrays.binarySearch(sectionTitles.toArray(), letter);
		return index >= 0 ? ((Integer)sectionStarts.get(index)).intValue()
				: 0;
	}

	@Override
	public int getCount()
	{
		return contacts.size();
	}

	@Override
	public Object getItem(int position)
	{
		return contacts.get(position);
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
		if (position < 0 || position > getCount())
			return -1;
		// A position that starts no section gives minus its insertion point minus one; the
		// section before that point holds it.
		int index = Arrays.binarySearch(sectionStarts.toArray(),
				Integer.valueOf(position));
		return index >= 0 ? index : -index - 2;
	}

	@Override
	public Object[] getSections()
	{
		return sectionTitles.toArray();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ThreeTextHolder holder = null;
		if (convertView == null)
		{
			convertView = LayoutInflater.from(context).inflate(R.layout.item_three_text, null);
			holder = new ThreeTextHolder();
			holder.firstText = (TextView)convertView.findViewById(R.id.first_text);
			holder.secondText = (TextView)convertView.findViewById(R.id.second_text);
			holder.thirdText = (TextView)convertView.findViewById(R.id.third_text);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ThreeTextHolder)convertView.getTag();
		}
		
		String name = ((StringTriple)contacts.get(position)).getSecond();
		holder.secondText.setText(name);
		
		// The header appears only on the first row of its section. With starts 0, 2, 3, row 2 maps
		// to section 1, whose start is 2, so the header B is shown.
		if (getPositionForSection(getSectionForPosition(position)) == position)
		{
			holder.firstText.setVisibility(View.VISIBLE);
			holder.firstText.setText((CharSequence)initials.get(position));
		} else
		{
			holder.firstText.setVisibility(View.GONE);
		}
		holder.thirdText.setText(((StringTriple)contacts.get(position)).getFirst());
		return convertView;
	}

}
