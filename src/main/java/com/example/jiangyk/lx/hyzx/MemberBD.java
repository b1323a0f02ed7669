/*
 * Turns the stored profession memberships into text rows, each with the profession name above its
 * date range, and shows them on the shared list screen.
 */
package com.example.jiangyk.lx.hyzx;

import android.os.Bundle;
import android.widget.ArrayAdapter;

import com.example.jiangyk.lx.base.MyApplication;
import com.example.jiangyk.lx.base.RootBaseFragmentActivity;
import com.example.jiangyk.lx.bean.MemberAuthBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the user's profession memberships with their dates.
 */
public class MemberBD extends RootBaseFragmentActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		List<String> rows = new ArrayList<String>();
		if (MyApplication.userAuth != null && MyApplication.userAuth.getMemberAuthList() != null) {
			for (MemberAuthBean auth : MyApplication.userAuth.getMemberAuthList()) {
				rows.add(auth.getProfession().getZY_MC() + "\n" + auth.getOpenTime() + " 至 " + auth.getOverTime());
			}
		}
		// With no memberships, or none loaded yet, the list is empty and the text above it says so
		// instead.
		setListContent("专业会员", rows.isEmpty() ? "暂无专业会员" : "", new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
	}
}
