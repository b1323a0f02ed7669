/*
 * Lets the user buy VIP time for one profession with points. onCreate asks for the option list. A
 * tap sends the chosen option's id together with the user and profession ids. mHandler handles
 * both replies by their what value.
 */
package com.example.jiangyk.lx.hyzx;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.example.jiangyk.lx.base.InterfaceUrl;
import com.example.jiangyk.lx.base.MyApplication;
import com.example.jiangyk.lx.base.RootBaseFragmentActivity;
import com.example.jiangyk.lx.bean.RechargeBean;
import com.example.jiangyk.lx.network.AsyncHttpPost;
import com.example.jiangyk.lx.utils.RequestParameter;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * VIP for the profession (extras professionName, professionID): the server's options, one bought
 * with points; then result 26 with yh_jf.
 */
public class Recharge_JFBD extends RootBaseFragmentActivity {
	private final List<RechargeBean> rechargeList = new ArrayList<RechargeBean>();
	private RechargeAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		adapter = new RechargeAdapter(this, rechargeList);
		// Taps reach only rows that exist, so position falls inside rechargeList, which the
		// adapter wraps.
		setListContent("开通VIP会员", getIntent().getStringExtra("professionName"), adapter).setOnItemClickListener((parent, view, position, id) -> {
			List<RequestParameter> list = new ArrayList<RequestParameter>();
			list.add(new RequestParameter("yh_id", MyApplication.userInfo.getYh_id()));
			list.add(new RequestParameter("zy_id", getIntent().getStringExtra("professionID")));
			list.add(new RequestParameter("vip_id", rechargeList.get(position).getId()));
			AsyncHttpPost.post(InterfaceUrl.URL_BuyVip, list, mHandler, 1);
		});
		// The option list's reply is tagged 2 and the purchase reply 1, so mHandler can tell them
		// apart.
		AsyncHttpPost.post(InterfaceUrl.URL_GetVipList, new ArrayList<RequestParameter>(), mHandler, 2);
	}

	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			JSONObject jsonObject = (JSONObject) msg.obj;
			switch (msg.what) {
				// what 0 only reports the server's message and leaves the screen open for another
				// try.
				case 0:
					Toast.makeText(Recharge_JFBD.this, jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
					break;
				case 1: // 开通成功
					Toast.makeText(Recharge_JFBD.this, jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
					// Points are taken from the reply's jf_num, kept in userInfo, and returned as
					// yh_jf under result 26.
					MyApplication.userInfo.setYh_jf(jsonObject.optString("jf_num"));
					Login.getMemberAuth(MyApplication.userInfo.getYh_id());
					setResult(26, new Intent().putExtra("yh_jf", MyApplication.userInfo.getYh_jf()));
					finish();
					break;
				case 2:
					JSONArray list = jsonObject.optJSONArray("list");
					for (int i = 0; i < list.length(); i++) {
						JSONObject o = list.optJSONObject(i);
						// Each option's id, name, days and jf are read as text; a missing key
						// becomes an empty string through optString.
						rechargeList.add(new RechargeBean(o.optString("id"), o.optString("name"), o.optString("days"), o.optString("jf")));
					}
					adapter.notifyDataSetChanged();
					break;
			}
		}
	};
}
