/*
 * Edits the user's avatar index and name. onCreate loads both from MyApplication.userInfo, taps on
 * the avatar cycle the index locally, and the save button sends both to the server. The stored
 * user changes only once the server replies with what 1.
 */
package com.example.jiangyk.lx.hyzx;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.jiangyk.lx.R;
import com.example.jiangyk.lx.base.InterfaceUrl;
import com.example.jiangyk.lx.base.MyApplication;
import com.example.jiangyk.lx.base.RootBaseFragmentActivity;
import com.example.jiangyk.lx.network.AsyncHttpPost;
import com.example.jiangyk.lx.utils.RequestParameter;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Edits the user's avatar (a tap takes the next of YhimgUtils.yhimg_Array1) and name; saved on the
 * server, then result 3 with new_name.
 */
public class Update_yhimg_name1 extends RootBaseFragmentActivity {
	private ImageView update_yhimg;
	private EditText update_name;
	/**
	 * An index into YhimgUtils.yhimg_Array1, kept as a number here and as text in UserBean.
	 */
	private int yh_img;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.update_yhimg_name);
		((TextView) findViewById(R.id.header_name)).setText("修改资料");
		findViewById(R.id.back_img).setOnClickListener(handler);
		update_yhimg = findViewById(R.id.update_yhimg);
		update_yhimg.setOnClickListener(handler);
		// yh_img must be numeric text within the array's range, since it is parsed and used
		// directly as an index.
		yh_img = Integer.valueOf(MyApplication.userInfo.getYh_img());
		update_yhimg.setBackgroundResource(YhimgUtils.yhimg_Array1[yh_img]);
		update_name = findViewById(R.id.update_name);
		update_name.setText(MyApplication.userInfo.getUsername());
		findViewById(R.id.update_btn).setOnClickListener(handler);
	}

	View.OnClickListener handler = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.back_img:
					finish();
					break;
				case R.id.update_yhimg:
					// The modulo wraps the index, so with four images, index 3 goes back to 0.
					yh_img = (yh_img + 1) % YhimgUtils.yhimg_Array1.length;
					update_yhimg.setBackgroundResource(YhimgUtils.yhimg_Array1[yh_img]);
					break;
				case R.id.update_btn:
					String name = update_name.getText().toString();
					// An empty name sends nothing, so the avatar cannot be saved on its own.
					if (!"".equals(name)) {
						List<RequestParameter> list = new ArrayList<RequestParameter>();
						list.add(new RequestParameter("yh_id", MyApplication.userInfo.getYh_id()));
						list.add(new RequestParameter("username", name));
						list.add(new RequestParameter("yh_img", String.valueOf(yh_img)));
						AsyncHttpPost.post(InterfaceUrl.URL_UpdateUser, list, mHandler, 1);
					}
					break;
			}
		}
	};

	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Toast.makeText(Update_yhimg_name1.this, ((JSONObject) msg.obj).optString("message"), Toast.LENGTH_SHORT).show();
			if (msg.what == 1) {
				// The name and avatar are taken from the current field and index at reply time,
				// not from what was sent.
				String name = update_name.getText().toString();
				MyApplication.userInfo.setUsername(name);
				MyApplication.userInfo.setYh_img(String.valueOf(yh_img));
				// Only the name is returned in the result; the avatar index is left in
				// MyApplication.userInfo.
				setResult(3, new Intent().putExtra("new_name", name));
				finish();
			}
		}
	};
}
