package com.example.jiangyk.lx.bean;

import android.content.Context;
import android.os.Handler;

import com.example.jiangyk.lx.base.InterfaceUrl;
import com.example.jiangyk.lx.base.MyApplication;
import com.example.jiangyk.lx.network.AsyncHttpPost;
import com.example.jiangyk.lx.network.BaseRequest;
import com.example.jiangyk.lx.network.DefaultThreadPool;
import com.example.jiangyk.lx.network.RequestResultCallback;
import com.example.jiangyk.lx.utils.RequestParameter;

import org.json.JSONObject;

import java.util.ArrayList;

public class CheckAppVersion {
	/**
	 * Asks the server for the current version; where its code is higher than the app's own,
	 * handler gets message 99 with a text naming it.
	 */
	public static void getAppVersionInfo(final Handler handler) {
		AsyncHttpPost asyncHttpPost = new AsyncHttpPost(InterfaceUrl.URL_getAppVersion, new ArrayList<RequestParameter>(), new RequestResultCallback() {
			@Override
			public void onSuccess(String result) {
				try {
					JSONObject jsonObject = new JSONObject(result);
					Context app = MyApplication.app;
					if (jsonObject.getInt("versionCode") > app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode) {
						handler.obtainMessage(99, "发现新版本 " + jsonObject.getString("versionName")).sendToTarget();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFail(Exception e) {
				e.printStackTrace();
			}
		});
		DefaultThreadPool.getInstance().execute(asyncHttpPost);
		BaseRequest.getBaseRequests().add(asyncHttpPost);
	}
}
