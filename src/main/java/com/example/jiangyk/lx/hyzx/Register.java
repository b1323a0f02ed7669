/*
 * Registers a new account. One click listener serves both the back arrow and the submit button.
 * Submitting sends the account, hashed password and phone to url, and mHandler reports the reply.
 * url and resultCode are protected so that Password_Back can reuse this screen with another
 * endpoint and result.
 */
package com.example.jiangyk.lx.hyzx;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.example.jiangyk.lx.R;
import com.example.jiangyk.lx.base.InterfaceUrl;
import com.example.jiangyk.lx.base.RootBaseFragmentActivity;
import com.example.jiangyk.lx.network.AsyncHttpPost;
import com.example.jiangyk.lx.utils.MD5;
import com.example.jiangyk.lx.utils.RequestParameter;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers an account with its password and phone number; on success gives Login result 199
 * with the account and password.
 */
public class Register extends RootBaseFragmentActivity {
	protected String url = InterfaceUrl.URL_Register;
	protected int resultCode = 199;
	protected TextView head_name;
	protected EditText register_account, register_password, register_phone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register);
		head_name = findViewById(R.id.header_name);
		head_name.setText("注册");
		findViewById(R.id.back_img).setOnClickListener(handler);
		register_account = findViewById(R.id.register_account);
		register_password = findViewById(R.id.register_password);
		register_phone = findViewById(R.id.register_phone);
		findViewById(R.id.register_btn).setOnClickListener(handler);
	}

	View.OnClickListener handler = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.back_img:
					finish();
					break;
				case R.id.register_btn:
					String account = register_account.getText().toString();
					String password = register_password.getText().toString();
					String phone = register_phone.getText().toString();
					// The request is sent only when all three fields are filled; otherwise the tap
					// does nothing and shows no message.
					if (!"".equals(account) && !"".equals(password) && !"".equals(phone)) {
						List<RequestParameter> list = new ArrayList<RequestParameter>();
						list.add(new RequestParameter("user.ACCOUNT", account));
						// Only the MD5.Md5 form of the password is sent, while the typed text
						// itself is returned to the caller on success.
						list.add(new RequestParameter("user.PASSWORD", MD5.Md5(password)));
						list.add(new RequestParameter("user.PHONE_NUM", phone));
						AsyncHttpPost.post(url, list, mHandler, 1);
					}
					break;
			}
		}
	};

	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Every reply shows the server's message; only what 1 returns a result and closes the
			// screen.
			Toast.makeText(Register.this, ((JSONObject) msg.obj).optString("message"), Toast.LENGTH_SHORT).show();
			if (msg.what == 1) {
				Intent data = new Intent();
				// The account and password are read from the fields again at reply time, so
				// whatever the fields hold then is what gets returned.
				data.putExtra("account", register_account.getText().toString());
				data.putExtra("password", register_password.getText().toString());
				setResult(resultCode, data);
				finish();
			}
		}
	};
}
