/*
 * Data holder for the logged-in user in MyApplication.userInfo. Screens read its id, avatar index,
 * points and name, and overwrite the points, name and avatar after server replies.
 */
package com.example.jiangyk.lx.bean;

/**
 * The logged-in user, as the server's login reply gives it.
 */
public class UserBean {
	/**
	 * yh_img and yh_jf are numbers kept as text. Update_yhimg_name1 parses yh_img as an array
	 * index, and the recharge screens replace yh_jf with the server's new count.
	 */
	private String yh_id, yh_img, account, email, yh_jf, phone_num, sessionID, username, platform;

	public String getYh_id() {
		return yh_id;
	}

	public void setYh_id(String yh_id) {
		this.yh_id = yh_id;
	}

	public String getYh_img() {
		return yh_img;
	}

	public void setYh_img(String yh_img) {
		this.yh_img = yh_img;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getYh_jf() {
		return yh_jf;
	}

	public void setYh_jf(String yh_jf) {
		this.yh_jf = yh_jf;
	}

	public void setPhone_num(String phone_num) {
		this.phone_num = phone_num;
	}

	public void setSessionID(String sessionID) {
		this.sessionID = sessionID;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}
}
