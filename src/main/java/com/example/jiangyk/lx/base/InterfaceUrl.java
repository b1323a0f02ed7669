/*
 * Builds every server endpoint by appending a path to one base, SERVER. Pointing the app at
 * another server therefore means changing only that base.
 */
package com.example.jiangyk.lx.base;

/**
 * The server's addresses. The server is the setting lx.server (a system property), the vendor's
 * address when it is not set.
 */
public class InterfaceUrl {
	/**
	 * SERVER is read once, when the class is first loaded. Setting the property after that leaves
	 * every address below unchanged.
	 */
	public static final String SERVER = System.getProperty("lx.server", "http://www.vendor.example");
	public static final String URL_getProfession = SERVER + "/profession";
	public static final String URL_getAppVersion = SERVER + "/version";
	public static final String URL_Login = SERVER + "/login";
	public static final String URL_PlatFormLogin = SERVER + "/platformLogin";
	public static final String URL_Register = SERVER + "/register";
	public static final String URL_PasswordBack = SERVER + "/passwordBack";
	public static final String URL_UpdateUser = SERVER + "/updateUser";
	public static final String URL_GetMemberList = SERVER + "/memberList";
	public static final String URL_GetJtMemberList = SERVER + "/jtMemberList";
	public static final String URL_GetKjList = SERVER + "/kjList";
	public static final String URL_GetVipList = SERVER + "/vipList";
	public static final String URL_BuyVip = SERVER + "/buyVip";
	public static final String URL_AddJf = SERVER + "/addJf";
}
