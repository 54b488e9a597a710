/*
 * Lets the user apply for a refund on one order. onCreate inflates the layout and wires every
 * clickable view to onClick. loadRefundData then reads the order id from the launching intent and,
 * with a loading dialog open, hands loadTask to the shared thread pool; background work reports
 * back through uiHandler. The reason picker is a collapsible list toggled by reasonExpanded, and
 * picking either reason fills selectedReason and collapses it. Submitting needs both a reason and
 * a description, then asks for confirmation in a dialog whose buttons go to
 * ApplyRefundDismissListener and ApplyRefundConfirmListener.
 */
package com.talredex.view;

import com.talredex.R;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.balibrary.view.custom.ClearEditText;
import com.talredex.base.MyActivity;
import com.talredex.model.OrderDetail;
import com.talredex.view.custom.LoadingDialogUtil;

public class ApplyRefundActivity extends MyActivity {

	ImageView backButton;
	Button submitButton;
	Button cancelButton;

	TextView orderNoText;
	TextView typeText;
	TextView amountText;
	TextView selectedReason;
	TextView reasonOne;
	TextView reasonTwo;
	TextView goodsText;
	ClearEditText descriptionInput;

	RelativeLayout reasonRowOuter;
	RelativeLayout reasonRow;
	RelativeLayout reasonListLayout;
	View reasonListView;

	ImageView expandIcon;
	ImageView toggleIcon;

	/**
	 * Only a tap on the header row flips this flag. Picking a reason collapses the views but
	 * leaves the flag true, so the next header tap takes the collapse branch on an already
	 * collapsed list, and a second tap is needed to reopen it.
	 */
	private boolean reasonExpanded = false;
	boolean refunded;
	String orderId;
	String reasonText;

	OrderDetail orderDetail;
	OrderDetail refundInfo;
	OrderDetail refundResult;

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.btn_back);
		expandIcon = (ImageView) findViewById(R.id.img_reason);
		toggleIcon = (ImageView) findViewById(R.id.img_show_reason);
		submitButton = (Button) findViewById(R.id.btnApply);
		cancelButton = (Button) findViewById(R.id.btnCancle);
		orderNoText = (TextView) findViewById(R.id.txtTitle);
		typeText = (TextView) findViewById(R.id.txtAmount);
		amountText = (TextView) findViewById(R.id.txtType);
		selectedReason = (TextView) findViewById(R.id.txReason);
		reasonOne = (TextView) findViewById(R.id.btnReasonOne);
		reasonTwo = (TextView) findViewById(R.id.btnReasonTwo);
		goodsText = (TextView) findViewById(R.id.txtReasonLabel);
		descriptionInput = (ClearEditText) findViewById(R.id.txtRemark);
		reasonRowOuter = (RelativeLayout) findViewById(R.id.layoutContent);
		reasonRow = (RelativeLayout) findViewById(R.id.layoutByReason);
		reasonListLayout = (RelativeLayout) findViewById(R.id.layoutMenu);
		reasonListView = findViewById(R.id.viewMenu);

		reasonRow.setOnClickListener(this);
		reasonOne.setOnClickListener(this);
		reasonTwo.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}

	/**
	 * The order id from the "id" extra is kept in orderId and also copied into a fresh OrderDetail
	 * before loadTask runs. The loading dialog opens before the network check, so the offline
	 * branch must dismiss it itself.
	 */
	private void loadRefundData() {
		orderId = getIntent().getStringExtra("id");
		orderDetail = new OrderDetail();
		orderDetail.setOrderId(orderId);
		LoadingDialogUtil.show(this, "正在加载...", true);
		if (isNetworkConnected(this)) {
			threadPool.execute(loadTask);
		} else {
			LoadingDialogUtil.dismiss();
			toastMessageNoNet(this);
		}
	}

	/**
	 * These tasks and the handler are field initialisers, so they are built with this activity
	 * before onCreate has set the content view, once per activity instance.
	 */
	Runnable loadTask = new ApplyRefundLoader(this);

	Runnable submitTask = new RefundSubmitTask(this);

	@SuppressLint("HandlerLeak")
	Handler uiHandler = new ApplyRefundHandler(this);

	@Override
	public void onClick(View v) {
		// The base class handles each click first, before the switch below.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_back:
			finishActivity();
			break;
		case R.id.layoutByReason:
			// Collapsed state shows reasonListView and hides expandIcon and reasonListLayout.
			// Expanded state is the exact inverse and also swaps the arrow drawable.
			if (reasonExpanded) {
				reasonExpanded = false;
				toggleIcon.setImageResource(R.drawable.arrow_triangle);
				reasonListView.setVisibility(View.VISIBLE);
				expandIcon.setVisibility(View.GONE);
				reasonListLayout.setVisibility(View.GONE);
			} else {
				reasonExpanded = true;
				toggleIcon.setImageResource(R.drawable.text_arrow_triangle);
				reasonListView.setVisibility(View.GONE);
				expandIcon.setVisibility(View.VISIBLE);
				reasonListLayout.setVisibility(View.VISIBLE);
			}
			break;
		// Choosing a reason copies its label into selectedReason and applies the same collapsed
		// state as the header toggle.
		case R.id.btnReasonOne:
			selectedReason.setText(reasonOne.getText());
			toggleIcon.setImageResource(R.drawable.arrow_triangle);
			reasonListView.setVisibility(View.VISIBLE);
			expandIcon.setVisibility(View.GONE);
			reasonListLayout.setVisibility(View.GONE);
			break;
		case R.id.btnReasonTwo:
			selectedReason.setText(reasonTwo.getText());
			toggleIcon.setImageResource(R.drawable.arrow_triangle);
			reasonListView.setVisibility(View.VISIBLE);
			expandIcon.setVisibility(View.GONE);
			reasonListLayout.setVisibility(View.GONE);
			break;
		case R.id.btnApply:// 申请退款
			// The reason is checked before the description, so at most one toast shows per tap.
			// The description is not trimmed, so text made only of spaces passes.
			if (selectedReason.getText().equals("")) {
				toastMessage(this, "请选择退款原因");
			} else if (descriptionInput.getText().toString().equals("")) {
				toastMessage(this, "请填写退款说明");
			} else {
				if (!selectedReason.getText().equals("")
						&& !descriptionInput.getText().toString().equals("")) {
					// Nothing is submitted here; the request waits on the dialog, whose two
					// listener classes each receive this activity.
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setMessage("确定要申请退单吗？");
					builder.setNegativeButton("取消",
							new ApplyRefundDismissListener(this));
					builder.setPositiveButton("确认",
							new ApplyRefundConfirmListener(this));
					builder.show();
				}
			}
			break;
		case R.id.btnCancle:// 取消退款
			finishActivity();
			break;
		default:
			break;
		}
	}

	/**
	 * initViews must run before loadRefundData so every view field is bound before the loading
	 * dialog and background load start.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_apply_refund);
		initViews();
		loadRefundData();
	}
}
