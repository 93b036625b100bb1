/*
 * Shows a transparent dialog with the common progress layout, plus static helpers that create,
 * show and dismiss it and log any exception instead of throwing it.
 */
package com.drabenia.relaypix.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.drabenia.relaypix.R;
import com.drabenia.relaypix.common.LogUtil;

public class ProgressDialog extends Dialog {

	private static final String TAG = ProgressDialog.class.getSimpleName();

	/**
	 * Mirrors the value given to setCancelable so onBackPressed can decide whether Back closes the
	 * dialog.
	 */
	boolean cancelable = true;

	public ProgressDialog(Context context) {
		super(context, R.style.TransparentDialog);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_progress);
	}

	public static ProgressDialog showProgress(Context context) {
		return showProgress(context, null, true, null);
	}

	@Override
	public void dismiss() {
		try{
			super.dismiss();
		} catch (Exception e) {
			LogUtil.error(TAG, e);
		}
	}

	/**
	 * Returns null when creating or showing fails, so callers must handle a null dialog; outside
	 * touches never cancel, while Back follows the cancelable flag.
	 */
	public static ProgressDialog showProgress(Context context, String message, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		ProgressDialog dialog = null;
		try {
			dialog = new ProgressDialog(context);
			dialog.cancelable = cancelable;
			dialog.setCanceledOnTouchOutside(false);
			dialog.setCancelable(cancelable);
			dialog.setOnCancelListener(cancelListener);
			dialog.show();
		} catch (Exception e){
			LogUtil.error(TAG, e);
			dialog = null;
		}
	    return dialog;
	}

	public static void dismissProgress(Dialog dialog){
		try {
		    // Skips dialogs that are null or no longer showing.
		    if(dialog != null && dialog.isShowing()){
		    	dialog.dismiss();
		    }
		} catch (Exception e){
			LogUtil.error(TAG, e);
		}
	}

	@Override
	public void onBackPressed() {
		if (cancelable == true) {
			LogUtil.info("onlytree-backkey", "PreviewActivity : onBackPressed()");
			super.onBackPressed();
		} else {
			LogUtil.info("onlytree-backkey", "PreviewActivity : onBackPressed() null");
		}
	}
}
