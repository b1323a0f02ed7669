/*
 * A Dialog on the given context that adds nothing to the platform Dialog.
 */
package com.example.jiangyk.lx._ui;

import android.app.Dialog;
import android.content.Context;

public class LoadingDialog extends Dialog {
	public LoadingDialog(Context context) {
		super(context);
	}
}
