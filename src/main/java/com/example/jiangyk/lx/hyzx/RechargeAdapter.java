/*
 * Lists RechargeBean items in the platform's one-line row, each labelled by its toString text.
 */
package com.example.jiangyk.lx.hyzx;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.example.jiangyk.lx.bean.RechargeBean;

import java.util.List;

/**
 * Lists the VIP options, a row each.
 */
public class RechargeAdapter extends ArrayAdapter<RechargeBean> {
	public RechargeAdapter(Context context, List<RechargeBean> list) {
		super(context, android.R.layout.simple_list_item_1, list);
	}
}
