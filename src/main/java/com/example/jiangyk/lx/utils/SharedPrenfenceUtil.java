/*
 * Wraps the private preferences file "lx" with one editor per instance, so puts made through an
 * instance reach the file only when that same instance calls commit.
 */
package com.example.jiangyk.lx.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's saved settings, one SharedPreferences; puts are kept until commit.
 */
public class SharedPrenfenceUtil {
	private final SharedPreferences preferences;
	private final SharedPreferences.Editor editor;

	public SharedPrenfenceUtil(Context context) {
		preferences = context.getSharedPreferences("lx", Context.MODE_PRIVATE);
		// Reads go through preferences and do not see puts until commit, which writes
		// synchronously.
		editor = preferences.edit();
	}

	public String getStringValue(String key, String defValue) {
		return preferences.getString(key, defValue);
	}

	public void putStringValue(String key, String value) {
		editor.putString(key, value);
	}

	public void commit() {
		editor.commit();
	}
}
