/*
 * Static helper that shows a progress dialog with a given message and takes it down again; the
 * single dialog sits in a static field across activities.
 */
package com.talredex.view.custom;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talredex.R;

/**
 * Keeps one shared loading dialog. Each show closes the one before, and dismiss lets go of it.
 */
public class LoadingDialogUtil {

	private static Dialog dialog = null;
	
	public static void dismiss(){
		if (dialog != null && dialog.isShowing()) {
			// cancel also dismisses the dialog; a dialog that is already hidden is only dropped.
			dialog.cancel();
		}
		dialog = null;
	}
	
	public static void show(Activity activity, String text, boolean cancelable) {
		dismiss();
		// Inflated without a parent, so the layout params passed to setContentView size the
		// content to fill the window.
		View view = LayoutInflater.from(activity).inflate(R.layout.progress_layout, null);
		TextView textView = (TextView) view.findViewById(R.id.loading_text);
		textView.setText(text);
		dialog = new Dialog(activity, R.style.progress_dialog);
		dialog.setCancelable(cancelable);
		dialog.setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		dialog.show();
	}
}
