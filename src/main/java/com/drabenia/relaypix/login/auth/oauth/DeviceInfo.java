/*
 * Collects device, locale and app details. getAgentString joins them into a semicolon-separated
 * agent string, and a static helper finds a local IP address. getInstance builds a fresh object on
 * every call, so the locale and TelephonyManager are captured from the context passed at that
 * moment. The IP lookup returns the first non-loopback address of the requested family, or "" if
 * none is found.
 */
package com.drabenia.relaypix.login.auth.oauth;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.drabenia.relaypix.common.LogUtil;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Locale;

public class DeviceInfo {
	/**
	 * Family selector for getLocalIpAddress. Its switch uses the literals 1 and 2, which match
	 * these constants.
	 */
	public static final int IPV4_TYPE = 1;
	public static final int IPV6_TYPE = 2;

	private static DeviceInfo instance = null;

	private Locale locale;
	private TelephonyManager telephonyManager;

	public Context context;
	private BuildInfo buildInfo;

	private DeviceInfo(Context context) {
		this.context = context;
		locale = this.context.getResources().getConfiguration().locale;
		telephonyManager = (TelephonyManager) this.context
				.getSystemService(Context.TELEPHONY_SERVICE);
	}

	/**
	 * The stored instance is replaced on every call rather than reused.
	 */
	public static DeviceInfo getInstance(Context context) {
		instance = null;
		instance = new DeviceInfo(context);

		return instance;
	}

	/**
	 * Fields are positional. For example, with locale ko_KR the result is
	 * "Android;<release>;<build info>;<versionName>;ko_KR;5".
	 */
	public String getAgentString() {
		ArrayList<String> agentInfo = new ArrayList<String>();

		agentInfo.add("Android");
		agentInfo.add(this.getOsVersion());
		agentInfo.add(this.getBuildInfo());
		agentInfo.add(this.getAppVersion());
		agentInfo.add(this.getLanguage() + "_" + this.getCountry());
		agentInfo.add("5");

		return TextUtils.join(";", agentInfo);
	}

	private String getOsVersion() {
		return Build.VERSION.RELEASE;
	}

	private String getBuildInfo() {
		buildInfo = BuildInfo.getInstance(this.context);
		return buildInfo.getInfo();
	}

	private String getAppVersion() {
		String version;
		try {
		    PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		    version = info.versionName;

		} catch (PackageManager.NameNotFoundException e) {
			LogUtil.verbose("AppVersion", e.getMessage());
		    // Used when the package lookup fails, so the agent string always has a version field.
		    version = "1.0.0";
		}

		return version;
	}

	public String getCountryIso() {
		// The network country is uppercased with the device locale, for example "kr" becomes "KR".
		return telephonyManager.getNetworkCountryIso().toUpperCase(this.locale);
	}

	public String getCountry() {
		return this.locale.getCountry();
	}

	public String getLanguage() {
		return this.locale.getLanguage();
	}

	public String getPhoneNumber() {
		return telephonyManager.getLine1Number();
	}

	public String getIpv4Address() {
		return DeviceInfo.getLocalIpAddress(IPV4_TYPE);
	}

	/**
	 * Interfaces and addresses are walked in enumeration order. An unknown type, no match, or a
	 * SocketException all yield "".
	 */
	public static String getLocalIpAddress(int type) {
		try {
			Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
			while (en.hasMoreElements()) {
				Enumeration<InetAddress> enumIpAddr = en.nextElement().getInetAddresses();
				while (enumIpAddr.hasMoreElements()) {
					InetAddress inetAddress = enumIpAddr.nextElement();

					// IP 정보 부문만 받기 위하여 Loop Back을 제외 시킨다.
					if (!inetAddress.isLoopbackAddress()) {
						switch (type) {
						case 1:
							if (inetAddress instanceof Inet4Address) {
								return inetAddress.getHostAddress().toString();
							}
							break;
						case 2:
							if (inetAddress instanceof Inet6Address) {
								return inetAddress.getHostAddress().toString();
							}
						}
					}
				}
			}
		} catch (SocketException ex) {
			LogUtil.verbose("LocalIpAddress", ex.getMessage());
		}
		return "";
	}
}
