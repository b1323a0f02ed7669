/*
 * Lists fixed point packages. A tap runs the payment through Billing.pay and, only when that
 * reports success, asks the server to add the points. The server's reply then updates the stored
 * count and closes the screen.
 */
package com.example.jiangyk.lx.hyzx;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.example.jiangyk.lx.base.InterfaceUrl;
import com.example.jiangyk.lx.base.MyApplication;
import com.example.jiangyk.lx.base.RootBaseFragmentActivity;
import com.example.jiangyk.lx.network.AsyncHttpPost;
import com.example.jiangyk.lx.utils.RequestParameter;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import stub.Billing;

/**
 * Buys points: an amount is paid through Billing; once paid the server credits it, then result
 * 22 with yh_jf.
 */
public class RechargeForjf_Pay extends RootBaseFragmentActivity {
	/** Points and their price in yuan. */
	private static final String[][] AMOUNTS = {{"100", "1"}, {"500", "5"}, {"1000", "10"}};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		List<String> rows = new ArrayList<String>();
		// Rows are built in AMOUNTS order, so a row's position is also its AMOUNTS index.
		for (String[] amount : AMOUNTS) {
			rows.add(amount[0] + "积分  ￥" + amount[1]);
		}
		setListContent("获取积分", "当前积分：" + MyApplication.userInfo.getYh_jf(), new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows))
				.setOnItemClickListener((parent, view, position, id) -> {
					// Tapping row 1 shows "500积分  ￥5", pays "5" and, once paid, asks for an amount
					// of 500.
					if (Billing.pay(rows.get(position), AMOUNTS[position][1])) {
						List<RequestParameter> list = new ArrayList<RequestParameter>();
						list.add(new RequestParameter("yh_id", MyApplication.userInfo.getYh_id()));
						list.add(new RequestParameter("amount", AMOUNTS[position][0]));
						AsyncHttpPost.post(InterfaceUrl.URL_AddJf, list, mHandler, 1);
					} else {
						Toast.makeText(this, "支付未完成，未获得积分", Toast.LENGTH_SHORT).show();
					}
				});
	}

	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Every reply shows its message. Only what 1 changes the points and ends the screen,
			// so a failed credit leaves the user on the list.
			JSONObject jsonObject = (JSONObject) msg.obj;
			Toast.makeText(RechargeForjf_Pay.this, jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
			if (msg.what == 1) {
				// The count is stored before setResult, so the result and MyApplication.userInfo
				// carry the same value.
				MyApplication.userInfo.setYh_jf(jsonObject.optString("jf_num"));
				setResult(22, new Intent().putExtra("yh_jf", MyApplication.userInfo.getYh_jf()));
				finish();
			}
		}
	};
}
