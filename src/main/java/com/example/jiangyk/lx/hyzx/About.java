/*
 * Shows the app's label and version name on the shared list screen, with no list rows.
 */
package com.example.jiangyk.lx.hyzx;

import android.content.pm.PackageManager;
import android.os.Bundle;

import com.example.jiangyk.lx.base.RootBaseFragmentActivity;

/**
 * The app's name and version, from the manifest.
 */
public class About extends RootBaseFragmentActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String text;
		try {
			text = getApplicationInfo().loadLabel(getPackageManager()) + "  版本 " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			text = "";
		}
		// A null adapter leaves the list with no rows, so only the header text shows.
		setListContent("关于", text, null);
	}
}
