/*
 * Reuses Register's screen and request, changing only the endpoint, the result code, the title and
 * the password hint.
 */
package com.example.jiangyk.lx.hyzx;

import android.os.Bundle;

import com.example.jiangyk.lx.base.InterfaceUrl;

/**
 * Sets a new password for an account, given the phone number registered with it; on success
 * gives Login result 198 with the account and the new password.
 */
public class Password_Back extends Register {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		url = InterfaceUrl.URL_PasswordBack;
		resultCode = 198;
		super.onCreate(savedInstanceState);
		// head_name is found in Register's onCreate, so these lines must come after
		// super.onCreate.
		head_name.setText("找回密码");
		register_password.setHint("新密码");
	}
}
