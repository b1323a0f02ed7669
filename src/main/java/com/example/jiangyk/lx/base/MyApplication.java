/*
 * Holds app-wide state in static fields that screens read and write directly. onCreate fills in
 * the chosen profession from saved preferences before any screen runs.
 */
package com.example.jiangyk.lx.base;

import android.app.Application;

import com.example.jiangyk.lx.bean.MemberBean;
import com.example.jiangyk.lx.bean.UserBean;
import com.example.jiangyk.lx.utils.SharedPrenfenceUtil;

/**
 * The app's state: the logged-in user and memberships, and the chosen profession, which starts
 * from the saved one (profession 1 when none is saved, as MainActivity1 takes it).
 */
public class MyApplication extends Application {
	public static MyApplication app;
	public static UserBean userInfo;
	public static MemberBean userAuth;
	public static String profession_id, profession_name;
	/** True once MainActivity1 starts, until the saved login has been checked. */
	public static boolean isNeedCheckLogin;

	@Override
	public void onCreate() {
		super.onCreate();
		// This is set first so that code reading MyApplication.app, such as CheckAppVersion, finds
		// the application.
		app = this;
		SharedPrenfenceUtil sp = new SharedPrenfenceUtil(this);
		profession_id = sp.getStringValue("profession_id", "1");
		profession_name = sp.getStringValue("profession_name", "");
	}
}
