/*
 * Fills the order detail screen on the main thread once a background load has set the activity's
 * orderTypeModel, and reacts to two follow-up results. Code 100 first branches on getPayTime ("1",
 * "2", "3") to choose which product section is shown and how it is filled. It then branches on
 * getReviewTime ("0" to "7") to set the status text, white backgrounds and visible action buttons,
 * and finally fills the fields common to every order. Codes 101 and 103 show a toast and close the
 * screen, but only once the activity's loaded flag is set.
 */
package com.talredex.view;

import com.talredex.R;
import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.talredex.adapter.OrderLogAdapter;
import com.talredex.adapter.FareAdapter;
import com.talredex.adapter.NameAmountAdapter;
import com.talredex.adapter.PriceAdapter;
import com.talredex.model.PriceItem;
import com.talredex.utils.DateUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Created without a Looper argument, so it delivers on the thread that built it; every branch
 * writes the activity's views directly and relies on that being the UI thread.
 */
class OrderDetailHandler extends Handler {

	/** 活动对象. */
	final OrderDetailActivity activity;

	/**
	 * 构造函数.
	 *
	 * @param orderDetailActivity 主活动对象
	 */
	OrderDetailHandler(final OrderDetailActivity orderDetailActivity) {
		activity = orderDetailActivity;
	}

	@SuppressLint("SimpleDateFormat")
	@Override
	public void handleMessage(final Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
			case 100:
				// A null model means the load failed or returned nothing; the else branch only
				// shows the generic error toast.
				if (activity.orderTypeModel != null) {
					// The order number is a compact date formatted from getReceiver parsed as a
					// long, followed by getOrderId, so getReceiver must hold a numeric string or
					// Long.valueOf throws here.
					activity.orderIdText.setText(DateUtil.formatCompactDate(Long.valueOf(activity.orderTypeModel.getReceiver())) + activity.orderTypeModel.getOrderId());
					// Any getStartTime other than "0" shows the info section and fills its status
					// and end time; "0" leaves that section as the layout set it.
					if (!activity.orderTypeModel.getStartTime().equals("0")) {
						activity.infoLayout.setVisibility(View.VISIBLE);
						activity.statusLabel.setText(activity.orderTypeModel.getStartTime());
						activity.endTimeText.setText(activity.orderTypeModel.getEndTime());
					}
					// getPayTime selects the product kind: "1" shows only the fee section, "2"
					// only the passenger section, "3" only the ticket section; any other value
					// touches none of them.
					if (activity.orderTypeModel.getPayTime().equals("1")) {
						activity.typeLabel.setText("\u95e8\u7968");
						activity.feeLayout.setVisibility(View.VISIBLE);
						activity.passengerLayout.setVisibility(View.GONE);
						activity.ticketLayout.setVisibility(View.GONE);
						activity.dateText.setText(DateUtil.formatDate(Long.valueOf(activity.orderTypeModel.getBuyerName())));
						activity.quantityText.setText(activity.orderTypeModel.getCancelTime());
						activity.contactLabel.setText(activity.orderTypeModel.getRefundTime());
						activity.contactText.setText(activity.orderTypeModel.getPhone());
					} else if (activity.orderTypeModel.getPayTime().equals("2")) {
						activity.typeLabel.setText("\u9152\u5e97");
						activity.feeLayout.setVisibility(View.GONE);
						activity.passengerLayout.setVisibility(View.VISIBLE);
						activity.ticketLayout.setVisibility(View.GONE);
						// The first item's name is read as year-month-day split on '-', so it
						// needs at least three parts; a one-digit month or day is zero-padded,
						// e.g. month "3" becomes "03", to match the yyyy-MM-dd form used for the
						// end date.
						final String[] fullDate = ((PriceItem) activity.orderTypeModel.getItems().get(0)).getName().split("-");
						if (fullDate[1].length() == 1) {
							fullDate[1] = "0" + fullDate[1];
						}
						if (fullDate[2].length() == 1) {
							fullDate[2] = "0" + fullDate[2];
						}
						final String beginDateStr = fullDate[0] + "-" + fullDate[1] + "-" + fullDate[2];
						activity.beginText.setText(beginDateStr);
						// The end date is the last item's name plus one day; Calendar is lenient
						// by default, so setting DAY_OF_MONTH to day + 1 rolls over month ends,
						// e.g. the 31st of a 31-day month becomes the 1st of the next.
						final String date = ((PriceItem) activity.orderTypeModel.getItems().get(activity.orderTypeModel.getItems().size() - 1)).getName();
						final Calendar calendar = Calendar.getInstance();
						Date beginDate = null;
						try {
							beginDate = new SimpleDateFormat("yyyy-MM-dd").parse(date);
						} catch (final ParseException e) {
							e.printStackTrace();
						}
						calendar.setTime(beginDate);
						final int day = calendar.get(Calendar.DAY_OF_MONTH);
						calendar.set(Calendar.DAY_OF_MONTH, day + 1);
						final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
						final String endDateStr = format.format(calendar.getTime());
						activity.endText.setText(endDateStr);
						// The room line embeds getCancelTime and getItems().size(), the number of
						// price items listed, between two fixed labels.
						activity.beginLabel.setText(activity.orderTypeModel.getCancelTime() + "\u95f4*" + activity.orderTypeModel.getItems().size() + "\u665a");
						// Each adapter is stored on the activity and resizeListView is called only
						// after setAdapter, so it measures the rows of the new adapter.
						activity.feeAdapter = new PriceAdapter(activity.orderTypeModel.getItems(), activity);
						activity.extraList.setAdapter(activity.feeAdapter);
						activity.resizeListView(activity.extraList);
						activity.endLabel.setText(activity.orderTypeModel.getPhone());
					} else if (activity.orderTypeModel.getPayTime().equals("3")) {
						activity.typeLabel.setText("\u65c5\u6e38");
						activity.feeLayout.setVisibility(View.GONE);
						activity.passengerLayout.setVisibility(View.GONE);
						activity.ticketLayout.setVisibility(View.VISIBLE);
						// The tour branch fills two lists, getItems through FareAdapter and
						// getComments through NameAmountAdapter, resizing each after its adapter
						// is set.
						activity.remarkText.setText(DateUtil.formatDate(Long.valueOf(activity.orderTypeModel.getBuyerName())));
						activity.ticketAdapter = new FareAdapter(activity.orderTypeModel.getItems(), activity);
						activity.ticketList.setAdapter(activity.ticketAdapter);
						activity.resizeListView(activity.ticketList);
						activity.passengerAdapter = new NameAmountAdapter(activity.orderTypeModel.getComments(), activity);
						activity.passengerList.setAdapter(activity.passengerAdapter);
						activity.resizeListView(activity.passengerList);
						activity.couponText.setText(activity.orderTypeModel.getCarrier());
						activity.refundText.setText(activity.orderTypeModel.getPhone());
					}

					// getReviewTime is the order status: each value picks the status text, which
					// text views get a white background, and which of the pay, cancel, confirm and
					// refund buttons become visible; values outside "0" to "7" change none of
					// these.
					if (activity.orderTypeModel.getReviewTime().equals("0")) {
						activity.actionLayout.setVisibility(View.GONE);
						activity.divider.setVisibility(View.GONE);
						// Within status "0", getFinishTime "1" shows only the waiting texts and
						// divider; any other value shows the pay and cancel buttons instead.
						if (activity.orderTypeModel.getFinishTime().equals("1")) {
							activity.statusText.setText("\u6b63\u5728\u786e\u8ba4\u8ba2\u5355");
							activity.contentText.setBackgroundResource(R.color.white);
							activity.footerText.setBackgroundResource(R.color.white);
							activity.divider.setVisibility(View.VISIBLE);
							activity.createTimeText.setText("\u7b49\u5f85\u786e\u8ba4\u8ba2\u5355");
						} else {
							activity.statusText.setText("\u7b49\u5f85\u4ed8\u6b3e");
							activity.contentText.setBackgroundResource(R.color.white);
							activity.updateTimeText.setText("\u7b49\u5f85\u4ed8\u6b3e");
							activity.payButton.setVisibility(View.VISIBLE);
							activity.cancelButton.setVisibility(View.VISIBLE);
						}
					} else if (activity.orderTypeModel.getReviewTime().equals("1")) {
						activity.statusText.setText("\u8ba2\u5355\u5df2\u786e\u8ba4");
						activity.actionLayout.setVisibility(View.GONE);
						activity.divider.setVisibility(View.GONE);
						// For status "1", getFinishTime "1" together with getTrackingNo "1" shows
						// the confirm button; every other combination shows the refund button.
						if (activity.orderTypeModel.getFinishTime().equals("1")) {
							if (activity.orderTypeModel.getTrackingNo().equals("1")) {
								activity.contentText.setBackgroundResource(R.color.white);
								activity.footerText.setBackgroundResource(R.color.white);
								activity.hintText.setBackgroundResource(R.color.white);
								activity.tipText.setBackgroundResource(R.color.white);
								activity.confirmButton.setVisibility(View.VISIBLE);
							} else {
								activity.contentText.setBackgroundResource(R.color.white);
								activity.footerText.setBackgroundResource(R.color.white);
								activity.hintText.setBackgroundResource(R.color.white);
								activity.refundButton.setVisibility(View.VISIBLE);
							}
						} else {
							activity.contentText.setBackgroundResource(R.color.white);
							activity.refundButton.setVisibility(View.VISIBLE);
						}
					} else if (activity.orderTypeModel.getReviewTime().equals("2")) {
						activity.statusText.setText("\u4ea4\u6613\u5b8c\u6210");
						activity.contentText.setBackgroundResource(R.color.white);
						activity.footerText.setBackgroundResource(R.color.white);
						activity.hintText.setBackgroundResource(R.color.white);
						activity.tipText.setBackgroundResource(R.color.white);
						activity.actionLayout.setVisibility(View.GONE);
						activity.confirmButton.setVisibility(View.VISIBLE);
						activity.divider.setVisibility(View.GONE);
					} else if (activity.orderTypeModel.getReviewTime().equals("3")) {
						activity.statusText.setText("\u5df2\u53d6\u6d88");
						// Status "3" is the only branch that hides bottomLayout and shows
						// actionLayout.
						activity.bottomLayout.setVisibility(View.GONE);
						activity.actionLayout.setVisibility(View.VISIBLE);
						activity.confirmButton.setVisibility(View.VISIBLE);
						activity.divider.setVisibility(View.GONE);
					} else if (activity.orderTypeModel.getReviewTime().equals("4")) {
						activity.statusText.setText("\u5df2\u9000\u6b3e");
						activity.contentText.setBackgroundResource(R.color.white);
						activity.footerText.setBackgroundResource(R.color.white);
						activity.hintText.setBackgroundResource(R.color.white);
						activity.tipText.setBackgroundResource(R.color.white);
						activity.refundTimeText.setText("\u7b49\u5f85\u9000\u6b3e");
						activity.confirmButton.setVisibility(View.VISIBLE);
						activity.actionLayout.setVisibility(View.GONE);
						activity.divider.setVisibility(View.GONE);
					} else if (activity.orderTypeModel.getReviewTime().equals("5")) {
						activity.statusText.setText("\u7b49\u5f85\u9000\u6b3e\u5904\u7406");
						activity.contentText.setBackgroundResource(R.color.white);
						activity.footerText.setBackgroundResource(R.color.white);
						activity.hintText.setBackgroundResource(R.color.white);
						activity.refundTimeText.setText("\u7b49\u5f85\u9000\u6b3e");
						activity.divider.setVisibility(View.VISIBLE);
						activity.actionLayout.setVisibility(View.GONE);
					} else if (activity.orderTypeModel.getReviewTime().equals("6")) {
						activity.statusText.setText("\u7b49\u5f85\u9000\u6b3e\u5904\u7406");
						activity.contentText.setBackgroundResource(R.color.white);
						activity.footerText.setBackgroundResource(R.color.white);
						activity.hintText.setBackgroundResource(R.color.white);
						activity.refundTimeText.setText("\u7b49\u5f85\u9000\u6b3e");
						activity.divider.setVisibility(View.VISIBLE);
						activity.actionLayout.setVisibility(View.GONE);
					} else if (activity.orderTypeModel.getReviewTime().equals("7")) {
						activity.statusText.setText("\u7b49\u5f85\u9000\u6b3e\u5904\u7406");
						activity.contentText.setBackgroundResource(R.color.white);
						activity.footerText.setBackgroundResource(R.color.white);
						activity.hintText.setBackgroundResource(R.color.white);
						activity.refundTimeText.setText("\u7b49\u5f85\u9000\u6b3e");
						activity.divider.setVisibility(View.VISIBLE);
						activity.actionLayout.setVisibility(View.GONE);
					}

					// These common fields are filled after the branches and overwrite anything a
					// branch set; dateText, quantityText, contactLabel and contactText repeat the
					// pay-type "1" assignments for every kind of order.
					activity.numText.setText(activity.orderTypeModel.getCancelTime());
					activity.numLabel.setText(activity.orderTypeModel.getRefundTime());

					activity.nameText.setText(activity.orderTypeModel.getNote());
					activity.phoneText.setText(activity.orderTypeModel.getContactPhone());

					activity.titleText.setText(activity.orderTypeModel.getText());
					// The same getReceiver value that prefixes the order number is shown here as a
					// full date and time.
					activity.titleLabel.setText(DateUtil.formatDateTime(Long.valueOf(activity.orderTypeModel.getReceiver())));

					activity.dateText.setText(DateUtil.formatDate(Long.valueOf(activity.orderTypeModel.getBuyerName())));
					activity.quantityText.setText(activity.orderTypeModel.getCancelTime());
					activity.contactLabel.setText(activity.orderTypeModel.getRefundTime());
					activity.contactText.setText(activity.orderTypeModel.getPhone());

					activity.priceText.setText(activity.orderTypeModel.getDeliverTime());
					// getAddress holds the payment method key: empty, "alipay", "wxpay" and
					// "money" map to fixed labels, and any other value leaves totalText unchanged.
					if (activity.orderTypeModel.getAddress().equals("")) {
						activity.totalText.setText("\u672a\u652f\u4ed8");
					} else if (activity.orderTypeModel.getAddress().equals("alipay")) {
						activity.totalText.setText("\u652f\u4ed8\u5b9d\u652f\u4ed8");
					} else if (activity.orderTypeModel.getAddress().equals("wxpay")) {
						activity.totalText.setText("\u5fae\u4fe1\u652f\u4ed8");
					} else if (activity.orderTypeModel.getAddress().equals("money")) {
						activity.totalText.setText("\u4f59\u989d\u652f\u4ed8");
					}

					// The log list and its adapter are rebuilt every time code 100 arrives rather
					// than updated in place.
					activity.itemList = activity.orderTypeModel.getImages();
					activity.orderAdapter = new OrderLogAdapter(activity.itemList, activity);
					activity.feeList.setAdapter(activity.orderAdapter);
					activity.resizeListView(activity.feeList);
				} else {
					activity.toastMessageError(activity);
				}
				break;
			case 101:
				// Codes 101 and 103 are ignored unless the activity's loaded flag is true;
				// otherwise they toast a fixed message and close the screen.
				if (activity.loaded) {
					activity.toastMessage(activity, "\u5220\u9664\u8ba2\u5355\u6210\u529f");
					activity.finishActivity();
				}
				break;
			case 103:
				if (activity.loaded) {
					activity.toastMessage(activity, "\u53d6\u6d88\u8ba2\u5355\u6210\u529f");
					activity.finishActivity();
				}
				break;
			default:
				break;
		}
	}

}
