/*
 * Runs the sign-in screen: it fills the account form from saved preferences, sends either an
 * account login or a third-party platform login to the server, and stores the returned user in
 * MyApplication's shared fields. Each request is an AsyncHttpPost run on DefaultThreadPool and
 * also added to BaseRequest's list. Its callback parses the JSON, then passes a message to
 * mHandler, which shows the toast and, on success, saves the form and closes the screen. After an
 * account login, two more static requests fill MyApplication.userAuth in the background, and the
 * screen does not wait for them.
 */
package com.example.jiangyk.lx.hyzx;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.example.jiangyk.lx.GetAuth;
import com.example.jiangyk.lx.R;
import com.example.jiangyk.lx._ui.LoadingDialog;
import com.example.jiangyk.lx.base.InterfaceUrl;
import com.example.jiangyk.lx.base.MyApplication;
import com.example.jiangyk.lx.base.RootBaseAlertDialog;
import com.example.jiangyk.lx.base.RootBaseDialogWebview;
import com.example.jiangyk.lx.base.RootBaseFragmentActivity;
import com.example.jiangyk.lx.bean.KJJT_Bean;
import com.example.jiangyk.lx.bean.MemberAuthBean;
import com.example.jiangyk.lx.bean.MemberBean;
import com.example.jiangyk.lx.bean.Profession_Bean;
import com.example.jiangyk.lx.bean.UserBean;
import com.example.jiangyk.lx.network.AsyncHttpPost;
import com.example.jiangyk.lx.network.BaseRequest;
import com.example.jiangyk.lx.network.DefaultThreadPool;
import com.example.jiangyk.lx.network.RequestResultCallback;
import com.example.jiangyk.lx.utils.ApplicationGlobal;
import com.example.jiangyk.lx.utils.GetMobileArgs;
import com.example.jiangyk.lx.utils.MD5;
import com.example.jiangyk.lx.utils.RequestParameter;
import com.example.jiangyk.lx.utils.SharedPrenfenceUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import stub.SignIn;

/**
 * Every clickable view shares the one listener in handler, so a new control also needs a case in
 * its switch.
 */
public class Login extends RootBaseFragmentActivity {
	private ImageView back_img;
	private TextView head_name, sysmain_register,password_back;
	private EditText sysmain_login_account;
	
	private EditText sysmain_login_password;
	
	private Button sysmain_login_loginBtn;
	/**
	 * Both boxes are stored in preferences as the strings "1" and "0", not as booleans, and are
	 * read back in initUI.
	 */
	private CheckBox sysmain_login_rememberPwd, sysmain_login_autologin;
	
	private ImageView sysmain_login_qq, sysmain_login_wx, sysmain_login_wb;
	private TextView userAgreementLink; // 用户协议
	private TextView privacyPolicyLink; // 隐私政策
	private TextView mobileAuthAgreementLink; // 服务协议
	private TextView extraLinkText;
	private CheckBox agreementCheckBox;
	private LoadingDialog dialog;
	/**
	 * Holds the preference store, which is created in onCreate before initUI reads saved values
	 * from it.
	 */
	SharedPrenfenceUtil sp;
	Boolean lck = true;
	/**
	 * The three agreement links reuse this one field, so the dismiss listeners close whichever
	 * dialog was opened last.
	 */
	RootBaseDialogWebview rootBaseDialog1;
	RootBaseAlertDialog alertDialog;
	/**
	 * Kept so the anonymous listener and mHandler can build toasts and start sign-in without a
	 * reference to Login.this.
	 */
	Context ctx;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.sysmain_login);
		dialog = new LoadingDialog(this);
		ctx = this;
		sp = new SharedPrenfenceUtil(this);

		initUI();
		getData();
		// Auto login ticks the agreement box first, because doLogin refuses to run without it, and
		// then clicks the button so the same checks in handler apply; initUI must already have
		// filled the fields from preferences.
		if (getIntent().getBooleanExtra("auto_login", false)) {// 自动登录
			agreementCheckBox.setChecked(true);
			sysmain_login_loginBtn.performClick();
		}
	}

	private void initUI() {
		head_name = this.findViewById(R.id.header_name);
		head_name.setText("登录");
		back_img = this.findViewById(R.id.back_img);
		back_img.setOnClickListener(handler);

		sysmain_register = findViewById(R.id.sysmain_register);
		password_back= findViewById(R.id.password_back);
		sysmain_register.setOnClickListener(handler);
		password_back.setOnClickListener(handler);
		sysmain_login_account = findViewById(R.id.sysmain_login_account);
		// The saved account and password come back as empty strings on first launch.
		sysmain_login_account.setText(sp.getStringValue("exam_account", ""));

		sysmain_login_password = findViewById(R.id.sysmain_login_password);
		sysmain_login_password.setText(sp.getStringValue("exam_password", ""));

		sysmain_login_loginBtn = findViewById(R.id.sysmain_login_loginBtn);
		sysmain_login_loginBtn.setOnClickListener(handler);

		sysmain_login_rememberPwd = this.findViewById(R.id.sysmain_login_rememberPwd);
		// With a default of "1", both boxes start checked until saveLogin has stored a "0".
		sysmain_login_rememberPwd.setChecked(sp.getStringValue("save_password", "1").equals("1"));
		sysmain_login_autologin = this.findViewById(R.id.sysmain_login_autologin);
		sysmain_login_autologin.setChecked(sp.getStringValue("auto_login", "1").equals("1"));

		sysmain_login_qq = this.findViewById(R.id.sysmain_login_qq);
		sysmain_login_qq.setOnClickListener(handler);

		sysmain_login_wx = this.findViewById(R.id.sysmain_login_wx);
		sysmain_login_wx.setOnClickListener(handler);

		sysmain_login_wb = this.findViewById(R.id.sysmain_login_wb);
		sysmain_login_wb.setOnClickListener(handler);

		extraLinkText = this.findViewById(R.id.lin2);

		userAgreementLink = this.findViewById(R.id.lin3);
		userAgreementLink.setOnClickListener(handler);

		privacyPolicyLink = this.findViewById(R.id.lin5);
		privacyPolicyLink.setOnClickListener(handler);

		mobileAuthAgreementLink = this.findViewById(R.id.lin6);
		mobileAuthAgreementLink.setOnClickListener(handler);

		agreementCheckBox = this.findViewById(R.id.lin1);
		agreementCheckBox.setOnClickListener(handler);
	}

	private void getData() {
		if (ApplicationGlobal.isDebug) {
		} else {

		}
	}

	View.OnClickListener handler = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.back_img:
					finish();
					break;
				case R.id.sysmain_register:
					Intent register_intent = new Intent(Login.this, Register.class);
					// Request codes 20 and 30 must match the checks in onActivityResult, which
					// read the returned account and password.
					startActivityForResult(register_intent, 20);
					break;
				case R.id.password_back:
					Intent back_intent = new Intent(Login.this, Password_Back.class);
					startActivityForResult(back_intent, 30);
					break;
				case R.id.sysmain_login_loginBtn:
					String account = sysmain_login_account.getText().toString();
					String password = sysmain_login_password.getText().toString();
					// If either field is empty, nothing is sent and no message is shown.
					if(account == null || "".equals(account) || password == null || "".equals(password)) {

					} else {
						doLogin(account, password);
					}
					break;
				case R.id.sysmain_login_qq:
				case R.id.sysmain_login_wx:
				case R.id.sysmain_login_wb:
					// The clicked view picks the platform name, for example the WeChat icon gives
					// "WeChat", and the name is sent to the server unchanged.
					String platform = v.getId() == R.id.sysmain_login_qq ? "QQ" : v.getId() == R.id.sysmain_login_wx ? "WeChat" : "Weibo";
					// Index 0 is passed as the platform id and index 1 as the username in
					// doPlatformLogin.
					String[] user = SignIn.signIn(ctx, platform);
					doPlatformLogin(user[0], user[1], platform);
					break;
				case R.id.lin3:
					rootBaseDialog1 =new RootBaseDialogWebview("示例学习用户服务协议","http://www.vendor.example/yonghuxieyi.html",new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							rootBaseDialog1.dismiss();
						}
					}, new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							rootBaseDialog1.dismiss();
						}
					});
					rootBaseDialog1.setStyle(DialogFragment.STYLE_NORMAL, R.style.customDialog);
					rootBaseDialog1.setCancelable(true);
					// All three agreement dialogs are shown under the same fragment tag.
					rootBaseDialog1.show(getSupportFragmentManager(), "2");
					break;
				case R.id.lin5:
					rootBaseDialog1 =new RootBaseDialogWebview("隐私政策","http://www.vendor.example/yingshizhengche.html",new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							rootBaseDialog1.dismiss();
						}
					}, new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							rootBaseDialog1.dismiss();
						}
					});
					rootBaseDialog1.setStyle(DialogFragment.STYLE_NORMAL, R.style.customDialog);
					rootBaseDialog1.setCancelable(true);
					rootBaseDialog1.show(getSupportFragmentManager(), "2");
					break;
				case R.id.lin6:
					rootBaseDialog1 =new RootBaseDialogWebview("中国移动认证服务协议","http://www.vendor.example/zgydrzxieyi.html",new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							rootBaseDialog1.dismiss();
						}
					}, new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							rootBaseDialog1.dismiss();
						}
					});
					rootBaseDialog1.setStyle(DialogFragment.STYLE_NORMAL, R.style.customDialog);
					rootBaseDialog1.setCancelable(true);
					rootBaseDialog1.show(getSupportFragmentManager(), "2");
					break;
				default:
					break;
			}
		}
	};

	/**
	 * Called only after a successful login (mHandler case 1). It always stores the account, but
	 * stores the password only when "remember" is checked, otherwise clearing it, so the next
	 * initUI shows an empty password.
	 */
	private void saveLogin() {
		sp.putStringValue("exam_account", sysmain_login_account.getText().toString());
		if(sysmain_login_rememberPwd.isChecked()) {
			sp.putStringValue("exam_password", sysmain_login_password.getText().toString());
			sp.putStringValue("save_password", "1");
		} else {
			sp.putStringValue("exam_password", "");
			sp.putStringValue("save_password", "0");
		}
		if(sysmain_login_autologin.isChecked()) {
			sp.putStringValue("auto_login", "1");
		} else {
			sp.putStringValue("auto_login", "0");
		}
		// The puts above are not written until commit is called.
		sp.commit();
	}

	// 正常登陆
	private void doLogin(String account, String password) {
		// The agreement box gates account login, including the one started by auto login.
		if(!agreementCheckBox.isChecked()){
			Toast.makeText(this, "请阅读并同意《隐私政策》、《示例学习用户服务协议》、《中国移动认证服务协议》", Toast.LENGTH_SHORT).show();
			return;
		}
		List<RequestParameter> list = new ArrayList<RequestParameter>();

		list.add(new RequestParameter("user.ACCOUNT", account));
		// Only the MD5 hash of the password is sent, while saveLogin keeps the typed text in
		// preferences.
		list.add(new RequestParameter("user.PASSWORD", MD5.Md5(password)));

		AsyncHttpPost asyncHttpPost = new AsyncHttpPost(InterfaceUrl.URL_Login, list, new RequestResultCallback() {
			@Override
			public void onSuccess(String result) {
				// The callback does no UI work itself; results go to mHandler, which was created
				// on the activity's thread when the field was initialised.
				try {
					// An empty response returns without a message, so the user sees no toast.
					if(result==null||"".equals(result)){
						return;
					}
					org.json.JSONObject jsonObject = new org.json.JSONObject(result);
					System.out.println("user_LIST-------"+result);
					String str = jsonObject.getString("message");
					if(jsonObject.getBoolean("success")) {
						// This replaces the global user, and a new MemberBean is created before
						// the two follow-up requests, because their callbacks write into
						// MyApplication.userAuth and expect it to exist.
						MyApplication.userInfo = new UserBean();
						MyApplication.userInfo.setYh_id(jsonObject.getString("yh_id"));
						MyApplication.userInfo.setYh_img(jsonObject.getString("yh_img"));
						MyApplication.userInfo.setAccount(jsonObject.getString("account"));
						MyApplication.userInfo.setEmail(jsonObject.getString("email"));
						MyApplication.userInfo.setYh_jf(jsonObject.getString("jf_num"));
						MyApplication.userInfo.setPhone_num(jsonObject.getString("phone_num"));
						MyApplication.userInfo.setSessionID(jsonObject.getString("login_id"));
						MyApplication.userInfo.setUsername(jsonObject.getString("username"));
						MyApplication.userInfo.setPlatform(jsonObject.getString("platform"));
						MyApplication.userAuth = new MemberBean();
						MyApplication.userAuth.setYhid(MyApplication.userInfo.getYh_id());
						// 登录成功后，获取用户的考试权限
						getMemberAuth(MyApplication.userInfo.getYh_id());
						// 用户是否有机构专属版用户
						getJtMemberList(MyApplication.userInfo.getYh_id());

						// Records the login type, so the stored state shows an account login
						// rather than a platform login.
						sp.putStringValue("is_platform_login", "0");
						sp.commit();

						Message msg = new Message();
						msg.what = 1;
						msg.obj = str;
						mHandler.sendMessage(msg);
					} else{
						Message msg = new Message();
						msg.what = 0;
						msg.obj = str;
						mHandler.sendMessage(msg);
					}
				} catch (Exception e) {
					e.printStackTrace();
					// A missing key, such as yh_id, throws from getString and ends up here, so a
					// partly filled userInfo can stay in MyApplication.
					mHandler.obtainMessage(0, "登录失败").sendToTarget();
				}
			}

			@Override
			public void onFail(Exception e) {
				e.printStackTrace();
				mHandler.obtainMessage(0, "网络连接失败").sendToTarget();
			}

		});

		DefaultThreadPool.getInstance().execute(asyncHttpPost);
		BaseRequest.getBaseRequests().add(asyncHttpPost);
	}

	// 更新用户信息
	public static void upLogin(String yh_id) {
		List<RequestParameter> list = new ArrayList<RequestParameter>();

		list.add(new RequestParameter("user.YH_ID", yh_id));

		AsyncHttpPost asyncHttpPost = new AsyncHttpPost(InterfaceUrl.URL_Login, list, new RequestResultCallback() {
			@Override
			public void onSuccess(String result) {
				try {
					if(result==null||"".equals(result)){
						return;
					}
					org.json.JSONObject jsonObject = new org.json.JSONObject(result);
					System.out.println("user_UPLIST-------"+result);
					jsonObject.getString("message");
					if(jsonObject.getBoolean("success")) {
						MyApplication.userInfo.setYh_jf(jsonObject.getString("jf_num"));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFail(Exception e) {
				e.printStackTrace();
			}

		});

		DefaultThreadPool.getInstance().execute(asyncHttpPost);
		BaseRequest.getBaseRequests().add(asyncHttpPost);
	}

	// 获取用户是否有考试
	public static void getMemberAuth(String yh_id) {
		List<RequestParameter> list = new ArrayList<RequestParameter>();

		list.add(new RequestParameter("yh_id", yh_id));

		AsyncHttpPost asyncHttpPost = new AsyncHttpPost(InterfaceUrl.URL_GetMemberList, list, new RequestResultCallback() {
			@Override
			public void onSuccess(String result) {
				try {
					List<MemberAuthBean> authList = new ArrayList<MemberAuthBean>();
					// A null or malformed result throws here, and the old list in userAuth stays
					// unchanged.
					org.json.JSONObject jsonObject = new org.json.JSONObject(result);
					System.out.println("member_LIST-------"+result);
					MyApplication.userAuth.setYhid(jsonObject.getString("yh_id"));
					JSONArray jsonArray = jsonObject.getJSONArray("authlist");

					for(int i = 0; i < jsonArray.length(); i++) {
						org.json.JSONObject object = jsonArray.getJSONObject(i);

						MemberAuthBean auth = new MemberAuthBean();
						Profession_Bean profession = new Profession_Bean();
						profession.setZY_ID(object.getString("ZY_ID"));
						profession.setZY_MC(object.getString("ZY_MC"));

						auth.setMemberAuthID(object.getString("memberAuthID"));
						auth.setProfession(profession);
						auth.setOpenTime(object.getString("openTime"));
						auth.setOverTime(object.getString("overTime"));

						authList.add(auth);
					}
					// The list is stored only after every entry has parsed, so one bad entry drops
					// the whole response.
					MyApplication.userAuth.setMemberAuthList(authList);
					GetAuth.getAuth(MyApplication.profession_id);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFail(Exception e) {
				e.printStackTrace();
			}

		});

		DefaultThreadPool.getInstance().execute(asyncHttpPost);
		BaseRequest.getBaseRequests().add(asyncHttpPost);
	}

	// 获取是否为机构专属用户
	public static void getJtMemberList(String yh_id) {
		List<RequestParameter> list = new ArrayList<RequestParameter>();

		list.add(new RequestParameter("yh_id", yh_id));

		AsyncHttpPost asyncHttpPost = new AsyncHttpPost(InterfaceUrl.URL_GetJtMemberList, list, new RequestResultCallback() {
			@Override
			public void onSuccess(String result) {
				try {
					List<KJJT_Bean> authList = new ArrayList<KJJT_Bean>();
					org.json.JSONObject jsonObject = new org.json.JSONObject(result);
					JSONArray jsonArray = jsonObject.getJSONArray("authjtlist");
					System.out.println("KJJT_LIST-------"+result);
					for(int i = 0; i < jsonArray.length(); i++) {
						// The cast fails for any array element that is not a JSON object, and the
						// whole list is discarded.
						org.json.JSONObject o = (org.json.JSONObject) jsonArray.get(i);

						KJJT_Bean kjjt = new KJJT_Bean();
						kjjt.setJT_ID(o.getString("jtID"));
						authList.add(kjjt);
					}
					MyApplication.userAuth.setJtAuthList(authList);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFail(Exception e) {
				e.printStackTrace();
			}

		});

		DefaultThreadPool.getInstance().execute(asyncHttpPost);
		BaseRequest.getBaseRequests().add(asyncHttpPost);
	}

	// 第三方登陆
	private void doPlatformLogin(final String platform_id, final String username, final String platform) {
		List<RequestParameter> list = new ArrayList<RequestParameter>();

		list.add(new RequestParameter("user.PLATFORM_ID", platform_id));
		list.add(new RequestParameter("user.USERNAME", username));
		list.add(new RequestParameter("user.PLATFORM", platform));
		// The device identifiers and OS details are sent together with the platform identity on
		// every platform login.
		list.add(new RequestParameter("user.IMEI", GetMobileArgs.getIMEI(this)));
		list.add(new RequestParameter("user.IMEIMD5", GetMobileArgs.getIMEI_MD5(GetMobileArgs.getIMEI(this))));
		list.add(new RequestParameter("user.MAC", GetMobileArgs.getMac(this)));
		list.add(new RequestParameter("user.IMSI", GetMobileArgs.getIMSI(this)));
		list.add(new RequestParameter("user.OSLX", "Android"));
		list.add(new RequestParameter("user.OSBB", GetMobileArgs.getOSVersion()));

		AsyncHttpPost asyncHttpPost = new AsyncHttpPost(InterfaceUrl.URL_PlatFormLogin, list, new RequestResultCallback() {
			@Override
			public void onSuccess(String result) {
				try {
					if(result==null||"".equals(result)){
						return;
					}
					org.json.JSONObject jsonObject = new org.json.JSONObject(result);
					String str = jsonObject.getString("message");
					if(jsonObject.getBoolean("success")) {
						MyApplication.userInfo = new UserBean();
						MyApplication.userInfo.setYh_id(jsonObject.getString("yh_id"));
						MyApplication.userInfo.setSessionID(jsonObject.getString("login_id"));
						MyApplication.userInfo.setYh_img(jsonObject.getString("yh_img"));
						// Each setUsername call overwrites the one before, so the username stored
						// is the one passed in from the platform sign-in.
						MyApplication.userInfo.setUsername(jsonObject.getString("account"));
						MyApplication.userInfo.setUsername(jsonObject.getString("username"));
						MyApplication.userInfo.setPlatform(jsonObject.getString("platform"));
						MyApplication.userInfo.setUsername(username);

						// GetAuth.getAuth is called only when a profession id is set; an empty or
						// null id leaves the auth state at LOGIN_NO_AUTH.
						GetAuth.authType = GetAuth.Auth.LOGIN_NO_AUTH;

						sendBroadcast(new Intent("loginSuccess"));

						if(MyApplication.profession_id != null && !MyApplication.profession_id.equals("")) {
							GetAuth.getAuth(MyApplication.profession_id);
						}

						// These preference values record that the last login came from a platform
						// and which identity it used.
						sp.putStringValue("is_platform_login", "1");
						sp.putStringValue("platform_id", platform_id);

						sp.putStringValue("is_platform_username", username);
						sp.putStringValue("platform", platform);
						sp.commit();

						// The giveright flag is optional: if it is missing, getBoolean throws and
						// the catch below sends the normal success message with what 1.
						try {
							if(jsonObject.getBoolean("giveright")) {
								// The granted amount is passed to mHandler with what 3, instead of
								// the server message.
								String amount = jsonObject.getString("amount");
								Message msg = new Message();
								msg.what = 3;
								msg.obj = amount;
								mHandler.sendMessage(msg);
							} else {
								Message msg = new Message();
								msg.what = 1;
								msg.obj = str;
								mHandler.sendMessage(msg);
							}
						} catch (Exception e) {
							Message msg = new Message();
							msg.what = 1;
							msg.obj = str;
							mHandler.sendMessage(msg);
						}
					} else {
						Message msg = new Message();
						msg.what = 0;
						msg.obj = str;
						mHandler.sendMessage(msg);
					}
				} catch(Exception e) {
					e.printStackTrace();
					mHandler.obtainMessage(0, "登录失败").sendToTarget();
				}
			}

			@Override
			public void onFail(Exception e) {
				e.printStackTrace();
				mHandler.obtainMessage(0, "网络连接失败").sendToTarget();
			}
		});

		DefaultThreadPool.getInstance().execute(asyncHttpPost);
		BaseRequest.getBaseRequests().add(asyncHttpPost);
	}

	/**
	 * Message codes: 0 dismisses the dialog and shows the text in msg.obj; 1 is a completed login,
	 * handled in the order save form, toast, set result, broadcast, finish.
	 */
	Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 0:
					if (dialog != null) {
						dialog.dismiss();
					}
					Toast.makeText(ctx, msg.obj.toString(), Toast.LENGTH_SHORT).show();
					break;
				case 1: // 登录成功
					// saveLogin reads the check boxes and text fields at this moment, not as they
					// were when the request was sent.
					saveLogin();

					if (dialog != null) {
						dialog.dismiss();
					}

					Toast.makeText(ctx, msg.obj.toString(), Toast.LENGTH_SHORT).show();

					Intent back_intent = new Intent();
					back_intent.putExtra("yh_img", MyApplication.userInfo.getYh_img());
					// The caller receives result code 21 and the user's image path from the global
					// userInfo that the success callback just set.
					setResult(21, back_intent);

					sendBroadcast(new Intent("loginSuccess"));

					finish();
					break;
			}
		};
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Register (code 199) and password recovery (code 198) send back an account and password;
		// this code assumes data and its extras are present. The form is only filled in, and the
		// user still has to press login.
		if(requestCode == 20 && resultCode ==199) {// 注册返回的对应值
			sysmain_login_account.setText(data.getExtras().getString("account"));
			sysmain_login_password.setText(data.getExtras().getString("password"));
		}
		if(requestCode == 30 && resultCode ==198) {// 找回密码返回的对应值
			sysmain_login_account.setText(data.getExtras().getString("account"));
			sysmain_login_password.setText(data.getExtras().getString("password"));
		}
	}
}
