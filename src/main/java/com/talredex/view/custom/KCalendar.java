/*
 * Builds the calendar once in `init`: a week header, then six rows of seven `TextView` cells, each
 * with its own click listener. `loadDays` decodes the stored days into a date-keyed map.
 * `showCalendar` walks 42 days from the Sunday before the 1st, filling the parallel `cell*` arrays
 * and each cell's text and colour. Backgrounds come from `bgColors` first and then `marks`.
 * `lastMonth` and `nextMonth` wrap the year and call `showCalendar` again.
 */
package com.talredex.view.custom;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talredex.base.MyApplication;
import com.talredex.model.Article;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Month calendar of the order screen's popup. It shows the sellable days with their prices, read
 * from the preferences that ConfirmOrderActivity writes before it opens the popup: "dateprice"
 * (a serialized List of Article: yy, mm, dd, price and the day's options) and "inorOut" (hotel).
 * A click on a sellable day goes through KCalendarClickListener to onCalendarClickListener.
 */
public class KCalendar extends LinearLayout {

	/**
	 * 6 × 7 = 42 cells always fit a month. A 31-day month whose 1st is a Saturday needs 6 + 31 =
	 * 37 of them.
	 */
	private static final int ROWS = 6;
	private static final int COLS = 7;
	private static final String[] WEEK = { "日", "一", "二", "三", "四", "五", "六" };

	/**
	 * Package-visible so `KCalendarClickListener` can call it.
	 */
	OrderDateSelectListener onCalendarClickListener;
	private MonthChangeListener onCalendarDateChangedListener;

	/** Values of each cell, read by KCalendarClickListener (see OrderDateSelectListener). */
	String[][] cellDates = new String[ROWS][COLS]; // date "yyyy-MM-dd"
	String[][] cellStocks = new String[ROWS][COLS];
	String[][] cellDiscounts = new String[ROWS][COLS];
	String[][] cellPrices = new String[ROWS][COLS]; // null when the day is not sellable
	String inOrOut; // "in" / "out" (hotel)
	String[][] cellSingleRoomFlags = new String[ROWS][COLS];
	String[][] cellSingleRoomPrices = new String[ROWS][COLS];
	String[][] cellChildFlags = new String[ROWS][COLS];
	String[][] cellChildPrices = new String[ROWS][COLS];
	String[][] cellMinCounts = new String[ROWS][COLS];

	private final TextView[][] cells = new TextView[ROWS][COLS];
	/**
	 * Keyed by "yyyy-MM-dd"; a later `Article` for the same day replaces an earlier one.
	 */
	private final Map<String, Article> days = new HashMap<String, Article>();
	private final Map<String, Integer> marks = new HashMap<String, Integer>();
	/**
	 * Checked before `marks`, so a day given a background here shows it instead of its mark.
	 */
	private final Map<String, Integer> bgColors = new HashMap<String, Integer>();
	private int calendarYear;
	private int calendarMonth;

	public KCalendar(Context context) {
		super(context);
		init(context);
	}

	public KCalendar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setOrientation(VERTICAL);
		LinearLayout week = new LinearLayout(context);
		for (String name : WEEK) {
			TextView tv = new TextView(context);
			tv.setGravity(Gravity.CENTER);
			tv.setText(name);
			week.addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
		addView(week);
		// The rows sit in a layout of their own: KCalendarClickListener finds a cell's row and
		// column from its place in its row and the row's place in this layout.
		LinearLayout grid = new LinearLayout(context);
		grid.setOrientation(VERTICAL);
		for (int r = 0; r < ROWS; r++) {
			LinearLayout row = new LinearLayout(context);
			for (int c = 0; c < COLS; c++) {
				TextView cell = new TextView(context);
				cell.setGravity(Gravity.CENTER);
				// A minimum height keeps the two-line label (day and price) from shrinking the
				// row.
				cell.setMinHeight(90);
				cell.setOnClickListener(new KCalendarClickListener(this));
				cells[r][c] = cell;
				row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
			}
			grid.addView(row);
		}
		addView(grid);
		// Must come before `showCalendar`, which reads `days` to price the cells.
		loadDays();
		Calendar today = Calendar.getInstance();
		// `Calendar.MONTH` is 0-based, while `showCalendar` takes 1-based months.
		showCalendar(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1);
	}

	/** Reads the sellable days that the order screen stored. */
	@SuppressWarnings("unchecked")
	private void loadDays() {
		// Without the shared preferences the calendar still draws, with no sellable day.
		if (MyApplication.iSharePre == null) {
			return;
		}
		// Read before the `dateprice` check, so `inOrOut` is set even when there are no days.
		inOrOut = MyApplication.iSharePre.getString("inorOut", "");
		String data = MyApplication.iSharePre.getString("dateprice", null);
		if (data == null || data.equals("")) {
			return;
		}
		try {
			// The string is Base64 (NO_WRAP) of a Java-serialized `List` of `Article`.
			ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(data, Base64.NO_WRAP)));
			List<Article> list = (List<Article>) in.readObject();
			in.close();
			for (Article a : list) {
				// An `Article`'s id, title and cover hold its year, month and day; they are
				// trimmed, parsed and zero-padded into the map key.
				days.put(format(Integer.parseInt(a.getId().trim()), Integer.parseInt(a.getTitle().trim()),
						Integer.parseInt(a.getCover().trim())), a);
			}
		} catch (Exception e) {
			// Any failure (bad Base64, class mismatch or a non-numeric field) stops the loop; days
			// stored before it stay in the map.
			e.printStackTrace();
		}
	}

	private static String format(int year, int month, int day) {
		// `Locale.US` keeps the digits ASCII whatever the device locale, so keys match the cell
		// dates.
		return String.format(Locale.US, "%04d-%02d-%02d", year, month, day);
	}

	public int getCalendarYear() {
		return calendarYear;
	}

	public int getCalendarMonth() {
		return calendarMonth;
	}

	/** Shows the month (1-based) of the year. */
	public void showCalendar(int year, int month) {
		calendarYear = year;
		calendarMonth = month;
		Calendar c = Calendar.getInstance();
		// Clears the time fields so that day arithmetic starts from midnight of the 1st.
		c.clear();
		c.set(year, month - 1, 1);
		// Start on the Sunday on or before the 1st.
		c.add(Calendar.DATE, -(c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY));
		Calendar now = Calendar.getInstance();
		String today = format(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DATE));
		for (int r = 0; r < ROWS; r++) {
			for (int col = 0; col < COLS; col++) {
				int y = c.get(Calendar.YEAR);
				int m = c.get(Calendar.MONTH) + 1;
				int d = c.get(Calendar.DATE);
				String date = format(y, m, d);
				Article a = days.get(date);
				cellDates[r][col] = date;
				// Null for a day with no `Article`, which is how an unsellable day is recognized.
				cellPrices[r][col] = a == null ? null : a.getAuthor();
				cellStocks[r][col] = a == null ? null : a.getCount();
				cellDiscounts[r][col] = a == null ? null : a.getCreatedAt();
				cellSingleRoomFlags[r][col] = a == null ? null : a.getContent();
				cellSingleRoomPrices[r][col] = a == null ? null : a.getSource();
				cellChildFlags[r][col] = a == null ? null : a.getUpdatedAt();
				cellChildPrices[r][col] = a == null ? null : a.getDescription();
				cellMinCounts[r][col] = a == null ? null : a.getCategory();
				TextView cell = cells[r][col];
				// Today's cell reads "今天" instead of its number.
				String label = date.equals(today) ? "今天" : String.valueOf(d);
				cell.setText(a == null ? label : label + "\n￥" + a.getAuthor());
				// Days outside the shown month are light grey even if sellable. In the month,
				// sellable days are dark, others grey, and today is always red.
				if (m != month) {
					cell.setTextColor(Color.LTGRAY);
				} else if (a != null) {
					cell.setTextColor(date.equals(today) ? Color.RED : Color.rgb(0x22, 0x22, 0x22));
				} else {
					cell.setTextColor(date.equals(today) ? Color.RED : Color.GRAY);
				}
				applyBackground(cell, date);
				// Steps one day per cell, 42 in all, crossing month ends through `Calendar`.
				c.add(Calendar.DATE, 1);
			}
		}
		// The first `showCalendar` runs inside the constructor, before any listener can be set, so
		// it never notifies.
		if (onCalendarDateChangedListener != null) {
			onCalendarDateChangedListener.onMonthChanged(year, month);
		}
	}

	private void applyBackground(TextView cell, String date) {
		Integer res = bgColors.get(date);
		if (res == null) {
			res = marks.get(date);
		}
		// A background of 0 means none. A 0 stored in `bgColors` therefore hides that day's mark,
		// since `marks` is not consulted.
		if (res != null && res != 0) {
			cell.setBackgroundResource(res);
		} else {
			cell.setBackgroundColor(Color.TRANSPARENT);
		}
	}

	private void refreshBackgrounds() {
		for (int r = 0; r < ROWS; r++) {
			for (int c = 0; c < COLS; c++) {
				applyBackground(cells[r][c], cellDates[r][c]);
			}
		}
	}

	/** Gives the day "yyyy-MM-dd" the drawable as background. */
	public void setCalendarDayBgColor(String date, int drawable) {
		// The date must be in the "yyyy-MM-dd" form of `cellDates`, or no cell matches.
		bgColors.put(date, drawable);
		refreshBackgrounds();
	}

	/**
	 * Only the backgrounds are cleared; marks stay.
	 */
	public void removeAllBgColor() {
		bgColors.clear();
		refreshBackgrounds();
	}

	/** Marks the days "yyyy-MM-dd" with the drawable (0: no mark). */
	public void addMarks(List<String> dates, int drawable) {
		for (String date : dates) {
			marks.put(date, drawable);
		}
		refreshBackgrounds();
	}

	public void lastMonth() {
		// January steps back to December of the previous year.
		if (calendarMonth == 1) {
			showCalendar(calendarYear - 1, 12);
		} else {
			showCalendar(calendarYear, calendarMonth - 1);
		}
	}

	public void nextMonth() {
		// December steps on to January of the following year.
		if (calendarMonth == 12) {
			showCalendar(calendarYear + 1, 1);
		} else {
			showCalendar(calendarYear, calendarMonth + 1);
		}
	}

	public void setOnCalendarClickListener(OrderDateSelectListener listener) {
		onCalendarClickListener = listener;
	}

	/** Told the year and month (1-based) each time another month is shown. */
	public void setOnCalendarDateChangedListener(MonthChangeListener listener) {
		onCalendarDateChangedListener = listener;
	}
}
