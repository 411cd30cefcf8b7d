/*
 * Handles the reply to an update-check request. On failure it hides the indicator and shows a
 * no-internet alert. On success it parses JSON fields code and msg; when code is "1", it reads
 * data.URL and data.version and asks the user whether to update. Confirming passes the version and
 * URL to the Yodo1Downloader singleton, which must already exist.
 */
package com.drateno.battlecats;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.drateno.library.basic.aGlobal;
import com.drateno.library.basic.aHttpRequest;
import com.drateno.library.basic.aRequestListener;
import com.drateno.library.basic.aUtilityBase;

import org.json.JSONException;
import org.json.JSONObject;

public class Yodo1RequestListener extends aRequestListener {

	boolean isCloseProgressDialog = false;
	/**
	 * Set false only when an update prompt is shown; failure, a code other than "1", or unparsable
	 * JSON set it true.
	 */
	boolean isGoin;
	String url;
	String code;
	String msg;

	String mVersion;

	@Override
	public void failed(aHttpRequest request) {
		isCloseProgressDialog = true;
		aUtilityBase.getInstance().hideIndicatorView();
		aUtilityBase.getInstance().showAlertView(
				aUtilityBase.localize("textNOInternet"));
		isGoin = true;
	}

	public String getUrl() {
		return url;
	}

	@Override
	public void receivedData(aHttpRequest request) {
		isCloseProgressDialog = true;
		// after failed() there is nothing to read: its alert and isGoin stand
		if (request.getString() == null) {
			return;
		}
		isGoin = false;
		try {
			JSONObject result = new JSONObject(request.getString());
			// A missing key throws JSONException, which is caught below and sets isGoin true.
			code = result.getString("code");
			msg = result.getString("msg");
			if (code.equals("1")) {

				JSONObject data = result.getJSONObject("data");
				url = data.getString("URL");

				mVersion = data.getString("version");

				AlertDialog.Builder builder = new AlertDialog.Builder(aGlobal
						.getInstance().getContext());
				builder.setMessage("检测到新版本,是否更新?");
				builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

						// the version is set first: the download thread stores it when done
						Yodo1Downloader.getInstance().version = mVersion;
						Yodo1Downloader.getInstance().download(url);
						Yodo1Downloader.getInstance().isShowEventpic = false;
						Yodo1Downloader.getInstance().isDownloading = true;
					}
				});
				builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
				builder.create().show();

			} else {
				isGoin = true;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			isGoin = true;
		}
	}
}
