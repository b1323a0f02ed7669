/*
 * Holds the fixed table of four avatar drawables that a user's avatar index selects from.
 */
package com.example.jiangyk.lx.hyzx;

import com.example.jiangyk.lx.R;

public class YhimgUtils {
	/** The avatars; a user's yh_img is an index into it. */
	public static final int[] yhimg_Array1 = {R.drawable.yhimg0, R.drawable.yhimg1, R.drawable.yhimg2, R.drawable.yhimg3};
}
