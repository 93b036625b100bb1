/*
 * Runs one ApiClient.sendRequest call off the UI thread and hands the ApiResult back on it.
 * execute() takes the parameter map. onPreExecute can show a cancellable progress dialog with this
 * task as its cancel listener, and doInBackground calls doRequest. onPostExecute then goes through
 * finish to notifyCallback, which closes the dialog and then calls the callback.
 */
package com.drabenia.relaypix.common.api;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;

import com.drabenia.relaypix.common.LogUtil;
import com.drabenia.relaypix.common.dialog.ProgressDialog;

import java.util.HashMap;

public class RequestTask extends AsyncTask implements DialogInterface.OnCancelListener {
	private static final String TAG = RequestTask.class.getSimpleName();
	private Context context = null;
	private ResultCallback callback = null;
	private boolean showProgress = false;
	private Dialog progressDialog = null;
	/**
	 * Copied onto each result so that checkResult can apply its per-call rules; the three-argument
	 * constructor leaves it empty.
	 */
	private String method = "";

	@Override
	protected Object doInBackground(Object[] requestParams) {
		// Only the first argument is used; with no arguments the callback receives null.
		return requestParams.length < 1 ? null : doRequest((HashMap<String, String>) requestParams[0]);
	}

	@Override
	protected void onPostExecute(Object response) {
		finish((ApiResult) response);
	}

	public RequestTask(Context context, ResultCallback callback, boolean showProgress) {
		this.context = context;
		this.callback = callback;
		this.showProgress = showProgress;
	}

	public RequestTask(Context context, ResultCallback callback, boolean showProgress, String method) {
		this.context = context;
		this.callback = callback;
		this.showProgress = showProgress;
		this.method = method;
	}

	protected ApiResult doRequest(HashMap<String, String>... tmp) {
		ApiResult res = null;
		if (tmp == null || tmp.length < 1) {
			return null;
		}

		try {
			HashMap<String, String> params = tmp[0];
			res = ApiClient.sendRequest(this.context, params);
			// If sendRequest throws, res stays null and the callback receives null.
			res.setMethod(this.method);
		} catch (Exception e) {
			LogUtil.error(TAG, e);
		}

		return res;
	}

	@Override
	protected void onPreExecute() {
		if (this.showProgress) {
			this.progressDialog = ProgressDialog.showProgress(this.context, null, true, this);
		}

		super.onPreExecute();
	}

	protected void finish(ApiResult response) {
		super.onPostExecute(response);

        notifyCallback(response);
	}

    private void notifyCallback(ApiResult response) {
		if (this.progressDialog != null) {
			try {
				if (this.progressDialog.isShowing()) {
					this.progressDialog.dismiss();
				}
			} catch (Exception e) {
				LogUtil.infoWithCause(TAG, "callback() : ", e);
			}
		}

		if (this.callback != null) {
			try {
				this.callback.onResult(response);
			} catch (Exception e) {
				LogUtil.infoWithCause(TAG, "callback() : ", e);
			}
		}
	}


    @Override
	public void onCancel(DialogInterface dialog) {
		cancel(true);

	}

	public boolean isProgressShowing() {
		return this.progressDialog != null ? this.progressDialog.isShowing() : false;
	}
}
