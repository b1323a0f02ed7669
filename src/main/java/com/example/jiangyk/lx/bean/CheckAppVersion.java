/*
 * Asks the server for the newest build and tells the caller's handler only when one is newer.
 * Nothing is sent when the app is current or the package lookup fails.
 */
package com.example.jiangyk.lx.bean;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;

import com.example.jiangyk.lx.base.InterfaceUrl;
import com.example.jiangyk.lx.base.MyApplication;
import com.example.jiangyk.lx.network.AsyncHttpPost;
import com.example.jiangyk.lx.utils.RequestParameter;

import org.json.JSONObject;

import java.util.ArrayList;

public class CheckAppVersion {
	/**
	 * Asks the server for the current version; where its code is higher than the app's own,
	 * handler gets message 99 with a text naming it.
	 */
	public static void getAppVersionInfo(final Handler handler) {
		// The reply arrives on a Handler made here on the calling thread, so getAppVersionInfo
		// must be called from a thread with a Looper.
		AsyncHttpPost.post(InterfaceUrl.URL_getAppVersion, new ArrayList<RequestParameter>(), new Handler(msg -> {
			JSONObject jsonObject = (JSONObject) msg.obj;
			Context app = MyApplication.app;
			try {
				// With a server versionCode of 12 and an installed 11, message 99 is sent; 11
				// against 11 sends nothing.
				if (jsonObject.optInt("versionCode") > app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode) {
					handler.obtainMessage(99, "发现新版本 " + jsonObject.optString("versionName")).sendToTarget();
				}
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			return true;
		}), 1);
	}
}
