/*
 * Gathers device identifiers and hardware and network details as strings. getDeviceIds combines
 * the IMEI, OAID values, Android ID and MAC. getDeviceInfo combines brand, model, screen size, OS
 * version, Wi-Fi IP, CPU ABIs and total RAM. The IMEI is stored in preferences under qx_imei and
 * the WifiInfo MAC in CacheUtil for one hour, so later calls can skip the system queries.
 */
package com.qx.base.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.format.Formatter;

import androidx.core.content.ContextCompat;

import com.qx.app.utils.ScreenUtil;
import com.qx.base.BaseApplication;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;

public class DeviceInfoUtil {
	/**
	 * 获取ANDROID_ID
	 */
	public static String getAndroidId(){
		return Settings.System.getString(
                BaseApplication.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
	}
	
	/**
	 * 获取设备ID
	 */
	@SuppressLint("HardwareIds")
	public static String getImei(){
		TelephonyManager telephonyManager = (TelephonyManager) BaseApplication.getContext().
				getSystemService(Context.TELEPHONY_SERVICE);

		// A stored IMEI is returned first and needs no permission check.
		String imei = PreferencesUtils.getString(BaseApplication.currentActivity(), "qx_imei", "");
		if (!TextUtils.isEmpty(imei)) {
			return imei;
		}

		// Without READ_PHONE_STATE the empty stored value is returned and nothing is written.
		if (ContextCompat.checkSelfPermission(BaseApplication.getContext(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
			return imei;
		}
		// Above API 25 the reader is getImei and older releases use getDeviceId; a
		// SecurityException on the newer path yields an empty string and caches nothing.
		if(Build.VERSION.SDK_INT > 25){
			try {
				imei = telephonyManager.getImei();
			} catch (SecurityException e) {
				return "";
			}
		}else{
			imei = telephonyManager.getDeviceId();
		}
		// Once a non-empty value is stored, later calls return it straight from preferences.
		PreferencesUtils.put(BaseApplication.currentActivity(), "qx_imei", imei);
		return imei;
	}
	
	/**
	 * 获取WIFI状态下的mac地址
	 */
	public static String getMac() {
		try {
			// On API 23 and above the wlan0 interface is tried first, and its result is returned
			// without caching; the cache and WifiInfo are reached only when that yields nothing.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				String mac = getMacMoreThanM();
				if (!TextUtils.isEmpty(mac))
					return mac;
			}
			WifiManager wifi = (WifiManager) BaseApplication.getContext()
					.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = wifi.getConnectionInfo();
			String mac = CacheUtil.getString("qx_mac", "");
			if (!TextUtils.isEmpty(mac)) {
				return mac;
			}
			mac = "";
			if (info != null) {
				mac = info.getMacAddress();
			}
			// The WifiInfo value, possibly empty, is kept for one hour from now; any exception in
			// this method gives null.
			CacheUtil.putString("qx_mac", mac, DateUtils.addHour(new Date(), 1));
			return mac;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private static String getMacMoreThanM() {
		try {
			Enumeration<NetworkInterface> enumeration = NetworkInterface.getNetworkInterfaces();
			while (enumeration.hasMoreElements()) {
				NetworkInterface nif = enumeration.nextElement();
				byte[] macAddressBytes = nif.getHardwareAddress();
				if (macAddressBytes == null || macAddressBytes.length == 0)
					continue;
				StringBuilder res1 = new StringBuilder();
				for (byte b : macAddressBytes) {
					// Each byte becomes two uppercase hex digits plus a colon, and the last colon
					// is dropped: bytes 0x02, 0x00, 0x1A give 02:00:1A.
					res1.append(String.format("%02X:", b));
				}
				if (res1.length() > 0) {
					res1.deleteCharAt(res1.length() - 1);
				}
				String mMac = res1.toString();
				// Only the interface named wlan0 is returned; others are formatted and skipped,
				// and null means none matched.
				if (nif.getName().equals("wlan0")) {
					return mMac;
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 获取CPU
	 */
	private static String getCPU() {
		String cpu = "";
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			String[] abis = Build.SUPPORTED_ABIS;
			StringBuilder res = new StringBuilder();
			// Every ABI is followed by a comma, so arm64-v8a and armeabi-v7a give
			// arm64-v8a,armeabi-v7a, with a trailing comma; before Lollipop the two legacy fields
			// are joined by one comma.
			for (String abi:abis){
				res.append(abi).append(",");
			}
			cpu = res.toString();
		}else {
			cpu = Build.CPU_ABI+","+Build.CPU_ABI2;
		}
		return cpu;
	}

	private static String getIp() {
		String result = "0.0.0.0";
		try {
			WifiManager wifiManager = (WifiManager) BaseApplication.getContext()
					.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			WifiInfo wifiInfo = wifiManager.getConnectionInfo();
			// Any exception, such as a null Wi-Fi service, leaves the default 0.0.0.0.
			int ipAddress = wifiInfo.getIpAddress();
			result = transIpAddress(ipAddress);
		} catch (Exception e) {

		}
		return result;
	}

	private static String getLocalIpAddress() {
		try {
			for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
				NetworkInterface networkinterface = en.nextElement();
				for (Enumeration<InetAddress> en2 = networkinterface.getInetAddresses(); en2.hasMoreElements(); ) {
					InetAddress inetaddress = en2.nextElement();
					// Returns the first non-loopback address of any interface, which may be IPv6;
					// null when there is none or listing interfaces fails.
					if (!inetaddress.isLoopbackAddress()) {
						return inetaddress.getHostAddress();
					}
				}
			}
		} catch (SocketException ex) {
			ex.printStackTrace();
		}
		return null;
	}

	private static String transIpAddress(int ipAddress) {
		// The int holds the address low byte first, so 0x0100A8C0 gives 192.168.0.1. The mask
		// after each shift drops sign-extended bits, which matters for the top byte.
		return (ipAddress & 0xFF) + "." + ((ipAddress >> 8) & 0xFF) + "."
				+ ((ipAddress >> 16) & 0xFF) + "." + (ipAddress >> 24 & 0xFF);
	}
	
	
	
	/**
	 * 获取设备ID集合
     */
	public static HashMap<String,String> getDeviceIds(){
		HashMap<String,String> deviceIds = new HashMap<>();
		deviceIds.put("IMEI",getImei());
		deviceIds.put("H_OAID",getHuaweiOAID());
		deviceIds.put("OAID",BaseApplication.OAID);
		deviceIds.put("ANDROID_ID", getAndroidId());
		deviceIds.put("MAC",getMac());
		return deviceIds;
	}

	public static String getDeviceNo(){
		return getAndroidId();
	}

	public static HashMap<String,String> getDeviceInfo(){
		HashMap<String,String> deviceInfo = new HashMap<>();
		deviceInfo.put("brand",Build.BRAND.toLowerCase());
		deviceInfo.put("model",Build.MODEL.toLowerCase());
		deviceInfo.put("manufacturer",Build.MANUFACTURER.toLowerCase());
		// Screen width and height are added only while an activity is current, so the map can lack
		// those two keys.
		if(BaseApplication.currentActivity() != null){
			deviceInfo.put("screenWidth",ScreenUtil.getScreenWidth(BaseApplication.currentActivity().getResources())+"");
			deviceInfo.put("screenHeight",ScreenUtil.getScreenHeight(BaseApplication.currentActivity().getResources())+"");
		}
		deviceInfo.put("system","Android");
		deviceInfo.put("systemVersion",Build.VERSION.RELEASE);
		deviceInfo.put("ip",getIp());
		deviceInfo.put("cpu",getCPU());
		deviceInfo.put("ram",getRAMTotalMemorySize());
		return deviceInfo;
	}
	// 获取RAM总大小
	public static String getRAMTotalMemorySize () {
		// totalMem, in bytes, is formatted into a readable size string; without a context an empty
		// string is returned.
		if (BaseApplication.getContext() != null && BaseApplication.getContext().getApplicationContext() != null) {
			ActivityManager am = (ActivityManager) BaseApplication.getContext().getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
			ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
			am.getMemoryInfo(memInfo);
			return Formatter.formatFileSize(BaseApplication.getContext().getApplicationContext(), memInfo.totalMem);
		} else {
			return "";
		}
	}

	/**
	 * 获取华为OAID
     */
	public static String getHuaweiOAID(){
		return "";
	}

}
