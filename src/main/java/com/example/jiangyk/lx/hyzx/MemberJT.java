/*
 * Turns the stored institution memberships into one row each, labelled by institution id, on the
 * shared list screen.
 */
package com.example.jiangyk.lx.hyzx;

import android.os.Bundle;
import android.widget.ArrayAdapter;

import com.example.jiangyk.lx.base.MyApplication;
import com.example.jiangyk.lx.base.RootBaseFragmentActivity;
import com.example.jiangyk.lx.bean.KJJT_Bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the user's institution memberships.
 */
public class MemberJT extends RootBaseFragmentActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		List<String> rows = new ArrayList<String>();
		// userAuth or its list may be null before memberships load; either case gives no rows.
		if (MyApplication.userAuth != null && MyApplication.userAuth.getJtAuthList() != null) {
			for (KJJT_Bean jt : MyApplication.userAuth.getJtAuthList()) {
				rows.add("机构 " + jt.getJT_ID());
			}
		}
		// When there are rows, the text above the list is empty; when there are none, the text
		// says so.
		setListContent("机构会员", rows.isEmpty() ? "暂无机构会员" : "", new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
	}
}
