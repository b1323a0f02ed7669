/*
 * Its constructor takes an Activity and keeps nothing, so an instance has no state.
 */
package com.example.jiangyk.lx._other;

import android.app.Activity;

public class FragmentHelper {
	public FragmentHelper(Activity activity) {
	}
}
