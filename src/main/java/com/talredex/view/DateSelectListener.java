/*
 * Handles a tap on a day of the order calendar and updates the order form owned by the popup's
 * activity. A tap on a day in the month before or after the one shown only pages the calendar. A
 * tap in the shown month marks that day, stores the day's stock, price and minimum count on the
 * activity, and then fills the form according to the activity's orderType. Tickets get a single
 * total, hotels treat the tap as a check-in or check-out and recompute nights and price, and tours
 * reveal the optional sections that the day's flags switch on. All state is kept on
 * holder.activity, which YearMonthListener also writes to.
 */
package com.talredex.view;

import android.annotation.SuppressLint;
import android.view.View;

import com.talredex.R;
import com.talredex.view.custom.OrderDateSelectListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

class DateSelectListener implements OrderDateSelectListener {

    /**
     * Popup whose activity field gives access to the calendar view and every form widget and field
     * this listener touches.
     */
    final CalendarPopupWindow holder;

    DateSelectListener(CalendarPopupWindow activity) {
        this.holder = activity;
    }

    /**
     * Only pickedDate, stock, price, minCount and, depending on the branch, inOrOut or the tour
     * arguments are read; a null pickedDate is ignored. Every number-bearing string used in a
     * branch must parse, or a NumberFormatException is thrown from inside the callback.
     */
    @SuppressLint({"SimpleDateFormat", "UseValueOf"}) @Override
    public void onDateSelected(int row, int col, String pickedDate,
                               String stock, String discount, String price,
                               String inOrOut, String singleRoomFlag,
                               String singleRoomPrice, String childFlag, String childPrice,
                               String minCount) {
        if (pickedDate != null) {
            // Takes the text between the first and last hyphen, the MM part of a yyyy-MM-dd
            // string, so a day in month 03 gives 3. The string needs two hyphens with digits
            // between them, or substring or parseInt throws.
            int month = Integer.parseInt(pickedDate.
                    substring(pickedDate.indexOf("-") + 1, pickedDate.lastIndexOf("-")));
            // The -11 case covers the year wrap. With the calendar on month 1 and a tapped day in
            // month 12, 1 - 12 = -11, so the calendar pages back. The reverse case below pages
            // forward. In both cases nothing is recorded, so the user must tap the day again once
            // its month is shown.
            if (holder.activity.calendarView.getCalendarMonth() - month == 1
                    || holder.activity.calendarView.getCalendarMonth() - month == -11) {
                holder.activity.calendarView.lastMonth();
            } else if (month - holder.activity.calendarView.getCalendarMonth() == 1
                    || month - holder.activity.calendarView.getCalendarMonth() == -11) {
                holder.activity.calendarView.nextMonth();
            } else {
                // Clears the old highlight before marking the new day, so at most one day carries
                // mark_bg.
                holder.activity.calendarView.removeAllBgColor();
                holder.activity.calendarView.setCalendarDayBgColor(pickedDate, R.drawable.mark_bg);
                // Every branch below reads these fields: the date, the price taken from
                // the picked day, and its minimum count. They must be set first.
                holder.activity.pickedDate = pickedDate;
                holder.activity.stock = stock;
                holder.activity.insuranceTotal = price;
                holder.activity.extraOption = minCount;
                // orderType must be non-null here. For any value other than the three handled,
                // only the fields and the highlight above are updated.
                if (holder.activity.orderType.equals("ticket")) {
                    holder.activity.arrowImage2.setVisibility(View.VISIBLE);
                    holder.activity.dateLayout.setVisibility(View.VISIBLE);
                    holder.activity.personLayout1.setVisibility(View.VISIBLE);
                    holder.activity.hotelDetailLayout.setVisibility(View.VISIBLE);
                    if (!"".equals(holder.activity.pickedDate)) {
                        holder.activity.dateText.setText(holder.activity.pickedDate);
                    }
                    holder.activity.adultText.setText(holder.activity.insuranceTotal);
                    // 更新价格信息
                    String totalPrices = holder.activity.priceFormat.format(
                            Double.valueOf(holder.activity.extraOption.toString()) *
                                    Double.valueOf(holder.activity.insuranceTotal));
                    // If priceFormat renders a value below one with no leading digit, such as
                    // ".50", a zero is put in front to give "0.50". The same step follows every
                    // total below.
                    if (totalPrices.substring(0, 1).equals(".")) {
                        totalPrices  = "0" + totalPrices;
                    }

                    // The counter starts at the day's minimum count. minCount must be integer
                    // text, so "2.0" would throw.
                    holder.activity.passengerCounter.setNum(Integer.valueOf(holder.activity.extraOption));
                    holder.activity.childText.setText("￥" + totalPrices);
                    holder.activity.priceText.setText(totalPrices);
                } else if (holder.activity.orderType.equals("hotel")) {
                    // An inOrOut of "in" makes this tap the check-in date. Any other value treats
                    // it as the check-out date, measured against the check-in already shown.
                    holder.activity.inOrOut = inOrOut;
                    if (holder.activity.inOrOut.equals("in")) {
                        holder.activity.arrowImage2.setVisibility(View.VISIBLE);
                        holder.activity.personLayout1.setVisibility(View.VISIBLE);
                        holder.activity.hotelDetailLayout.setVisibility(View.VISIBLE);
                        holder.activity.insuranceIcon.setVisibility(View.VISIBLE);
                        holder.activity.passengerLayout.setVisibility(View.VISIBLE);
                        holder.activity.hotelOutLayout.setVisibility(View.VISIBLE);
                        holder.activity.tourDayText.setText("房间数量");
                        holder.activity.nameHintText.setText("入住人姓名");
                        holder.activity.phoneHintText.setText("入住人手机");
                        holder.activity.numLabel.setText("酒店费用");
                        // Check-out defaults to the night after check-in. If the date fails to
                        // parse, insuranceDate keeps the current time, so check-out becomes
                        // tomorrow.
                        SimpleDateFormat datetimeformat = new SimpleDateFormat("yyyy-MM-dd");
                        Date insuranceDate = new Date();
                        try {
                            insuranceDate = datetimeformat.parse(holder.activity.pickedDate);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        Calendar c = Calendar.getInstance();
                        c.setTime(insuranceDate);
                        c.add(Calendar.DATE, 1);
                        holder.activity.hotelInText.setText(holder.activity.pickedDate);
                        holder.activity.hotelOutText.setText(new SimpleDateFormat("yyyy-MM-dd").format(c.getTime()));
                        holder.activity.insuranceDataRaw = price;
                        holder.activity.adultText .setText(holder.activity.insuranceDataRaw);
                        holder.activity.agePriceText.setText("（1晚）");

                        // Hotel total = room count typed in numText × one night's price. For
                        // example, "2" rooms at "300" give 600. numText must hold a number.
                        String totalPrices = holder.activity.priceFormat.format(Double.valueOf
                                (holder.activity.numText.getText().toString()) * Double.valueOf
                                (holder.activity.insuranceDataRaw));
                        if (totalPrices.substring(0, 1).equals(".")){
                            totalPrices  = "0" + totalPrices;
                        }
                        holder.activity.childText.setText("￥" + totalPrices);
                        holder.activity.priceText.setText(totalPrices);
                        holder.activity.passengerCounter.setNum(Integer.valueOf(holder.activity.extraOption));
                    } else {
                        // 更新离店日期
                        if (!"".equals(holder.activity.pickedDate)) {
                            holder.activity.hotelOutText.setText(holder.activity.pickedDate);
                        }
                        // 获取入住日期
                        String inString = holder.activity.hotelInText.getText().toString();
                        // 更新天数
                        SimpleDateFormat datetimeformat = new SimpleDateFormat("yyyy-MM-dd");
                        // If either parse fails, that side keeps the current time. Two such
                        // defaults are almost equal, so the before test below usually fails and
                        // the correction branch runs.
                        Date startTime = new Date();
                        Date endTime = new Date();
                        try {
                            startTime = datetimeformat.parse(inString);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        try {
                            endTime = datetimeformat.parse(holder.activity.pickedDate);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // The test is strict, so tapping check-out on the check-in day itself also
                        // falls to the correction branch.
                        if (startTime.before(endTime)) {
                            holder.activity.dayPrice = 0;
                            // Each entry's getId, getTitle and getCover are joined as
                            // year-month-day to match the yyyy-MM-dd format. Entries that do not
                            // parse keep the current time and are compared as such.
                            for (int i = 0; i < holder.activity.hotelCalendarInfo.getDayList().size(); i++) {
                                String compareDate =
                                        (holder.activity.hotelCalendarInfo.getDayList().get(i)).getId() + "-" +
                                                (holder.activity.hotelCalendarInfo.getDayList().get(i)).getTitle() + "-" +
                                                (holder.activity.hotelCalendarInfo.getDayList().get(i)).getCover();
                                Date date = new Date();
                                try {
                                    date = datetimeformat.parse(compareDate);

                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                // A night counts when its date is on or after check-in and before
                                // check-out. Check-in on day 1 and check-out on day 3 sums the
                                // prices of days 1 and 2, but not day 3.
                                if ((startTime.before(date) || startTime.equals(date)) && endTime.after(date)) {
                                    // getAuthor() must parse as a float. It is added onto
                                    // dayPrice, reset above for each check-out pick.
                                    holder.activity.dayPrice += Float.valueOf(holder.activity.hotelCalendarInfo.getDayList().get(i).getAuthor());
                                }
                            }
                            // The float sum becomes the shown unit price, for example 600.0f gives
                            // "600.0". This is the whole stay's price per room, not one night's.
                            holder.activity.insuranceDataRaw = holder.activity.dayPrice + "";
                            holder.activity.adultText.setText(holder.activity.insuranceDataRaw);
                            holder.activity.ageLabel.setText("间*");
                            try {
                                // Nights = millisecond difference ÷ 86,400,000, truncated to an
                                // int. Two calendar days apart gives 2. If either parse fails,
                                // nightsCount keeps its previous value.
                                holder.activity.nightsCount =
                                        new Long((datetimeformat.parse(holder.activity.pickedDate).getTime() -
                                                datetimeformat.parse(inString).getTime()) / (1000 * 3600 * 24)).intValue();
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            holder.activity.agePriceText.setText("（" + holder.activity.nightsCount + "晚）");
                            String totalPrices = holder.activity.priceFormat.format(
                                    Double.valueOf(holder.activity.numText.getText().toString()) *
                                            Double.valueOf(holder.activity.insuranceDataRaw));
                            if (totalPrices.substring(0, 1).equals(".")) {
                                totalPrices = "0" + totalPrices;
                            }
                            holder.activity.childText.setText("￥" + totalPrices);
                            holder.activity.priceText.setText(totalPrices);
                            holder.activity.passengerCounter.setNum(Integer.valueOf(holder.activity.extraOption));
                        } else {
                            // On an invalid check-out, check-in is moved to the day before the
                            // tapped date. The check-out text was already set above, so the form
                            // shows a one-night stay priced at the tapped day's rate.
                            holder.activity.toastMessage(holder.activity, "对不起，离店日期不得小于入住日期");

                            Calendar c = Calendar.getInstance();
                            c.setTime(endTime);
                            c.add(Calendar.DATE, -1);
                            holder.activity.hotelInText.setText(new SimpleDateFormat("yyyy-MM-dd").format(c.getTime()));
                            holder.activity.insuranceDataRaw = price;
                            holder.activity.adultText .setText(holder.activity.insuranceDataRaw);
                            holder.activity.agePriceText.setText("（1晚）");
                            String totalPrices = holder.activity.priceFormat.format(Double.valueOf
                                    (holder.activity.numText.getText().toString()) * Double.valueOf
                                    (holder.activity.insuranceDataRaw));
                            if (totalPrices.substring(0, 1).equals(".")){
                                totalPrices  = "0" + totalPrices;
                            }
                            holder.activity.childText.setText("￥" + totalPrices);
                            holder.activity.priceText.setText(totalPrices);
                            holder.activity.passengerCounter.setNum(Integer.valueOf(holder.activity.extraOption));
                        }
                    }
                } else if (holder.activity.orderType.equals("tour")) {
                    holder.activity.arrowImage2.setVisibility(View.VISIBLE);
                    holder.activity.dateLayout.setVisibility(View.VISIBLE);
                    holder.activity.personLayout2.setVisibility(View.VISIBLE);
                    holder.activity.insuranceLayout.setVisibility(View.VISIBLE);
                    holder.activity.hotelDetailLayout.setVisibility(View.VISIBLE);
                    // Each tour argument is copied into the activity field read below. The pairing
                    // is exactly as assigned, so childFlag controls the numAdderContainer3 group
                    // and singleRoomFlag controls personLayout3.
                    holder.activity.insuranceFee = discount;
                    holder.activity.insuranceFeeTotal = singleRoomPrice;
                    holder.activity.insuranceTotal2 = childPrice;
                    holder.activity.childOption = singleRoomFlag;
                    holder.activity.adultOption = childFlag;

                    if (!"".equals(holder.activity.pickedDate))
                        holder.activity.dateText.setText(holder.activity.pickedDate);

                    holder.activity.adultText.setText(holder.activity.insuranceTotal);

                    // discount must be non-null. When it is empty, addLayout2 keeps whatever
                    // visibility it already had.
                    if (!holder.activity.insuranceFee.equals("")) {
                        holder.activity.addLayout2.setVisibility(View.VISIBLE);
                    }

                    holder.activity.insuranceLabelB.setText(holder.activity.insuranceFee);
                    holder.activity.insuranceDetailA.setText(holder.activity.insuranceFeeTotal);

                    // A null childPrice leaves adultCountText unchanged.
                    if (holder.activity.insuranceTotal2 != null) {
                        holder.activity.adultCountText.setText(holder.activity.insuranceTotal2);
                    }

                    // Only "1" reveals these views. Any other value leaves them as they were, so
                    // views shown by an earlier tap stay visible.
                    if (holder.activity.adultOption.equals("1")) {
                        holder.activity.numAdderContainer3.setVisibility(View.VISIBLE);
                        holder.activity.passengerLabel.setVisibility(View.VISIBLE);
                        holder.activity.extraLayout.setVisibility(View.VISIBLE);
                    }

                    if (holder.activity.childOption.equals("1")) {
                        holder.activity.personLayout3.setVisibility(View.VISIBLE);
                        holder.activity.addLayout1.setVisibility(View.VISIBLE);
                    }

                    holder.activity.numLabel.setText("出游团费");
                }
            }
        }
    }

}
