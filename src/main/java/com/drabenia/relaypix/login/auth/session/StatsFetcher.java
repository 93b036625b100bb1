package com.drabenia.relaypix.login.auth.session;

import android.content.Context;

import com.drabenia.relaypix.login.auth.oauth.AccountPreferences;
import com.drabenia.relaypix.login.auth.oauth.DeviceInfo;
import com.drabenia.relaypix.login.auth.oauth.HttpClient;
import com.drabenia.relaypix.login.auth.oauth.HttpResponse;
import com.drabenia.relaypix.login.auth.oauth.HttpStatus;
import com.drabenia.relaypix.login.auth.oauth.XmlParser;
import com.drabenia.relaypix.login.auth.oauth.request.CountryByIpRequest;

import java.util.HashMap;

/**
 * The country the server finds for this device (stats_country_cd, stats_country_collect_type),
 * and the stored one.
 */
public final class StatsFetcher {
	private StatsFetcher() {
	}

	/** Asks the server; the map is empty when the request fails. */
	public static HashMap<String, String> fetch(Context context) {
		HttpResponse response = new HttpClient().execute(new CountryByIpRequest(DeviceInfo.getInstance(context), context));
		// A null response, a non-200 status or a null body each give an empty, mutable map, never
		// null.
		if (response == null || response.getStatusCode() != HttpStatus.HTTP_OK || response.getBody() == null) {
			return new HashMap<String, String>();
		}
		return new XmlParser().parse(response.getBody());
	}

	/** The stored country code; with useLocale, the device's country when none is stored. */
	public static String getCountryCode(Context context, boolean useLocale) {
		String code = AccountPreferences.getInstance().getCountryCode(context);
		// An empty stored code counts as none. Without useLocale, the result may be null or empty.
		if ((code == null || code.length() == 0) && useLocale) {
			code = DeviceInfo.getInstance(context).getCountry();
		}
		return code;
	}
}
