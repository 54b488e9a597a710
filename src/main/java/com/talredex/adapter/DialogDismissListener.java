/*
 * Closes the dialog whose button was pressed. InsuranceInfoClickListener attaches it as the
 * confirm button of its description dialog.
 */
package com.talredex.adapter;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener
{

	final InsuranceInfoClickListener outer;

	DialogDismissListener(InsuranceInfoClickListener insuranceClickListener)
	{
		outer = insuranceClickListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}

}
