/*
 * Lists the rooms of one ItemDetail and groups them under room-type headers, using SectionIndexer.
 * The constructor builds the sections once from each HotelRoom's getPrice value, which the code
 * treats as a numeric room-type code. getSectionForPosition and getPositionForSection map between
 * rows and sections, and getView uses them to show the type label only on the first row of each
 * run. Each bound row gets a new BookClickListener that carries its goods and template ids.
 */
package com.talredex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.talredex.R;
import com.talredex.model.HotelRoom;
import com.talredex.model.ItemDetail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RoomAdapter extends BaseAdapter implements SectionIndexer {
	/**
	 * Rows are read from wd's item list on every call, while the section lists reflect that list
	 * as it was at construction.
	 */
	private ItemDetail wd;
	private LayoutInflater inflater;
	private List sectionTitles;
	private List sectionPositions;
	Context context;
	private List words;

	public RoomAdapter(ItemDetail wd, Context context) {
		this.wd = wd;
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		buildSections();
	}

	// A new section starts wherever the room type differs from the previous row
	private void buildSections() {
		sectionPositions = new ArrayList();
		sectionTitles = new ArrayList();
		words = new ArrayList();
		for (int i = 0; i < wd.getItems().size(); i++) {
			// words holds each room's type code in row order. For codes "1","1","2","2","2","4"
			// the titles become "1","2","4" and the start positions 0, 2 and 5.
			words.add(((HotelRoom) wd.getItems().get(i)).getPrice());
		}
		for (int i = 0; i < words.size(); i++) {
			if (i == 0) {
				sectionTitles.add((String) words.get(i));
				sectionPositions.add(Integer.valueOf(i));
			} else {
				if (!((String) words.get(i - 1)).equals(words.get(i))) {
					sectionTitles.add((String) words.get(i));
					sectionPositions.add(Integer.valueOf(i));
				}
			}
		}
	}

	@Override
	public int getCount() {
		return wd.getItems().size();
	}

	@Override
	public Object getItem(int position) {
		return wd.getItems().get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public int getPositionForSection(int section) {
		if ((section < 0) || (section > this.sectionPositions.size())) {
			return -1;
		}
		return ((Integer) this.sectionPositions.get(section)).intValue();
	}

	@Override
	public int getSectionForPosition(int position) {
		if ((position < 0) || (position > getCount())) {
			return -1;
		}
		// sectionPositions is ascending by construction, so binary search applies. A row that
		// starts no section gives minus its insertion point minus one; the section before that
		// point holds the row.
		int index = Arrays.binarySearch(this.sectionPositions.toArray(), Integer.valueOf(position));
		// With starts 0, 2, 5 and position 3, the search returns -3 (insertion point 2), which
		// gives section 1, starting at row 2.
		return index >= 0 ? index : -index - 2;
	}

	@Override
	public Object[] getSections() {
		return this.sectionTitles.toArray();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The type code is parsed from getPrice; it must be an integer string or Integer.valueOf
		// throws NumberFormatException.
		int roomType = Integer.valueOf(((HotelRoom) wd.getItems().get(position)).getPrice());
		RoomViewHolder holder;
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.line_hotel_room, null);
			holder = new RoomViewHolder(this);
			holder.typeLabel = (TextView) convertView.findViewById(R.id.type_label);
			holder.nameText = (TextView) convertView.findViewById(R.id.name_text);
			holder.priceText = (TextView) convertView.findViewById(R.id.room_price_text);
			holder.detailText = (TextView) convertView.findViewById(R.id.room_detail_text);
			holder.bookButton = (TextView) convertView.findViewById(R.id.book_button);

			convertView.setTag(holder);
		} else {
			holder = (RoomViewHolder) convertView.getTag();
		}
		// True only for a row that starts its section. With starts 0, 2, 5, row 2 maps to section
		// 1, which starts at 2, so the label shows; row 3 also maps to section 1, whose start is
		// 2, so the label is hidden.
		if (getPositionForSection(getSectionForPosition(position)) == position) {
			holder.typeLabel.setVisibility(View.VISIBLE);
			// Codes 0 to 4 each set their own type name.
			switch (roomType) {
			case 1:
				holder.typeLabel.setText("单人房");
				break;
			case 0:
				holder.typeLabel.setText("其他");
				break;
			case 2:
				holder.typeLabel.setText("大床房");
				break;
			case 3:
				holder.typeLabel.setText("标准间");
				break;
			case 4:
				holder.typeLabel.setText("套房");
			}
		} else {
			holder.typeLabel.setVisibility(View.GONE);
		}
		holder.nameText.setText("[" + ((HotelRoom) wd.getItems().get(position)).getFaceValue() + "]" + ((HotelRoom) wd.getItems().get(position)).getCost());
		holder.priceText.setText(((HotelRoom) wd.getItems().get(position)).getValidity());
		holder.detailText.setText(((HotelRoom) wd.getItems().get(position)).getStock());
		// The listener is replaced on every bind, so a recycled button books the row it now shows.
		holder.bookButton.setTag(Integer.valueOf(position));
		String gid = ((HotelRoom) wd.getItems().get(position)).getGoodsId();
		String tid = ((HotelRoom) wd.getItems().get(position)).getTemplateId();
		holder.bookButton.setOnClickListener(new BookClickListener(this, gid, tid));

		return convertView;
	}
}
