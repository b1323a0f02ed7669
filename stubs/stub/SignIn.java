/*
 * Returns platform plus ANDROID_ID and a fixed nickname, contacting nothing.
 */
package stub;

import android.content.Context;
import android.provider.Settings;

/**
 * Stand-in for the QQ, WeChat and Weibo sign-in SDKs, not the real services: signing in on a
 * platform hands back that platform's user id and nickname for this device.
 */
public class SignIn {
	/** {user id, nickname} of this device's user on platform. */
	public static String[] signIn(Context context, String platform) {
		String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return new String[] {platform + "-" + device, platform + "用户"};
	}
}
