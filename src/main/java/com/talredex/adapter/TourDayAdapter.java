/*
 * Binds a raw list of DayPlan entries to line_hotel_list rows. getView inflates a row or takes a
 * recycled one, and keeps its title, its detail text and four ImageViews in a TourDayViewHolder
 * tag. It builds the heading and detail text from the plan's string fields, choosing a lodging
 * label from the company code. It then loads up to four images through the shared image loader
 * with one set of display options. The images come from the plan's address string, a comma list
 * whose entries each hold a host part and a path part.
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
import android.widget.TextView;

import com.talredex.R;
import com.talredex.model.DayPlan;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Lists one day plan per row: a day heading, meal and lodging text, and up to four images.
 */
public class TourDayAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List days;
	private Context context;
	private ImageLoader imageLoader;
	private com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions;
	private String accommodationType;

	public TourDayAdapter(List items, Context context) {
		this.days = items;
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		// getInstance returns the library's single loader, which must already be initialised with
		// a configuration before displayImage runs.
		this.imageLoader = ImageLoader.getInstance();
		// Built once here and passed to every image load, so all rows share the same options.
		displayOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder().showImageOnLoading(R.drawable.bg_little_1_yan).cacheInMemory(true).cacheOnDisk(true)
				.displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(2)).build();
	}

	@Override
	public int getCount() {
		return days == null ? 0 : days.size();
	}

	@Override
	public Object getItem(int position) {
		return days.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TourDayViewHolder holder;
		// The holder is stored as the view's tag on first inflate and read back when the view is
		// recycled.
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.line_hotel_list, null);
			holder = new TourDayViewHolder(this);
			holder.titleText = (TextView) convertView.findViewById(R.id.hotel_title_text);
			holder.detailText = (TextView) convertView.findViewById(R.id.hotel_detail_text);
			holder.imageViews[0] = (ImageView) convertView.findViewById(R.id.hotel_image1);
			holder.imageViews[1] = (ImageView) convertView.findViewById(R.id.hotel_image2);
			holder.imageViews[2] = (ImageView) convertView.findViewById(R.id.hotel_image3);
			holder.imageViews[3] = (ImageView) convertView.findViewById(R.id.hotel_image4);

			convertView.setTag(holder);
		} else {
			holder = (TourDayViewHolder) convertView.getTag();
		}
		// accommodationType is a field overwritten on every call; codes "1" to "6" each get a
		// label, and any other value falls to the last branch.
		if (((DayPlan) days.get(position)).getCompany().equals("1")) {
			// getCompany() must be non-null, because every test in this chain calls equals on it.
			// For example, "4" stops at the fourth test with the four-star label, while "7" or ""
			// passes all six tests and gets the last label.
			accommodationType = "住交通工具";
		} else {
			if (((DayPlan) days.get(position)).getCompany().equals("2")) {
				accommodationType = "二星或同等酒店";
			} else {
				if (((DayPlan) days.get(position)).getCompany().equals("3")) {
					accommodationType = "三星或同等酒店";
				} else {
					if (((DayPlan) days.get(position)).getCompany().equals("4")) {
						accommodationType = "四星或同等酒店";
					} else {
						if (((DayPlan) days.get(position)).getCompany().equals("5")) {
							accommodationType = "五星或同等酒店";
						} else {
							if (((DayPlan) days.get(position)).getCompany().equals("6")) {
								accommodationType = "农家院";
							} else {
								accommodationType = "自理";
							}
						}
					}
				}
			}
		}

		// Example: name "2" and phone "X" give 第2天, three spaces, then X. In the detail line
		// below, email is the HTML part, then avatar, note and birthday follow the three meal
		// labels, and position follows the lodging label. A null field prints as "null".
		holder.titleText.setText("第" + ((DayPlan) days.get(position)).getName() + "天" + "   " + ((DayPlan) days.get(position)).getPhone());
		// Concatenating with a String turns the parsed HTML back into plain text, so its styling
		// is not kept.
		holder.detailText.setText(Html.fromHtml(((DayPlan) days.get(position)).getEmail()) + "三餐：早餐：" + ((DayPlan) days.get(position)).getAvatar() + " 午餐：" + ((DayPlan) days.get(position)).getNote() + " 晚餐："
				+ ((DayPlan) days.get(position)).getBirthday() + "\n住宿方式：" + accommodationType + " " + ((DayPlan) days.get(position)).getPosition());

		// Comma-separated entries of the form "<server>.<path>", at most four shown
		String imageIndexs = ((DayPlan) days.get(position)).getAddress();
		// A null or empty address hides all four image slots.
		if (imageIndexs == null || imageIndexs.equals("")) {
			holder.imageViews[0].setVisibility(View.GONE);
			holder.imageViews[1].setVisibility(View.GONE);
			holder.imageViews[2].setVisibility(View.GONE);
			holder.imageViews[3].setVisibility(View.GONE);
		} else {
			// Entries are commas plus one: "3.a,5.b" has one comma and fills slots 0 and 1.
			int indexCount = 0;
			for (int i = 0; i < imageIndexs.length(); i++) {
				if (imageIndexs.charAt(i) == ',') {
					indexCount++;
				}
			}
			// Unused slots are hidden because a recycled row may still show them.
			if (indexCount == 0) {
				holder.imageViews[1].setVisibility(View.GONE);
				holder.imageViews[2].setVisibility(View.GONE);
				holder.imageViews[3].setVisibility(View.GONE);
			}
			if (indexCount == 1) {
				holder.imageViews[2].setVisibility(View.GONE);
				holder.imageViews[3].setVisibility(View.GONE);
			}
			if (indexCount == 2) {
				holder.imageViews[3].setVisibility(View.GONE);
			}
			// With five or more entries, indexCount is 4 or more, so no slot is hidden above. The
			// loop below also stops after the fourth slot, so any extra entries are ignored.
			String[] indexs = imageIndexs.split(",");
			for (int i = 0; i < indexCount + 1 && i < holder.imageViews.length; i++) {
				// Only the text before the first dot and the text between the first and second
				// dots are used.
				String[] index = indexs[i].split("\\.");
				// Reset to VISIBLE because a recycled row may have hidden this slot.
				holder.imageViews[i].setVisibility(View.VISIBLE);
				// Example: entry "3.a" splits into "3" and "a". "3" fills the %s of the
				// talredex.pictures system property pattern, or of the default pattern, and then
				// "a" and a slash are appended. An entry without a dot splits into a single
				// element, so index[1] throws.
				imageLoader.displayImage(String.format(System.getProperty("talredex.pictures", "http://img%s.imghost.example/"), index[0]) + index[1] + "/", holder.imageViews[i], displayOptions);
			}
		}

		return convertView;
	}

}
