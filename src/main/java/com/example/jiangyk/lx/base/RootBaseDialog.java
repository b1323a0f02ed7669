/*
 * Builds a dialog from the root_dialog layout. It puts the given title and message into its text
 * views and hands each button its listener unchanged.
 */
package com.example.jiangyk.lx.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.example.jiangyk.lx.R;

/**
 * A dialog with a title, a message and two buttons (ok and cancel) bound to the given listeners.
 */
public class RootBaseDialog extends DialogFragment {
	private final String title, message;
	private final View.OnClickListener ok, cancel;

	public RootBaseDialog(String title, String message, View.OnClickListener ok, View.OnClickListener cancel) {
		this.title = title;
		this.message = message;
		this.ok = ok;
		this.cancel = cancel;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The layout must contain dialog_title, dialog_message, dialog_ok and dialog_cancel for
		// the lookups below to find views.
		View view = inflater.inflate(R.layout.root_dialog, container, false);
		((TextView) view.findViewById(R.id.dialog_title)).setText(title);
		((TextView) view.findViewById(R.id.dialog_message)).setText(message);
		// The buttons do nothing beyond their listeners, so a listener must dismiss the dialog
		// itself if that is wanted.
		view.findViewById(R.id.dialog_ok).setOnClickListener(ok);
		view.findViewById(R.id.dialog_cancel).setOnClickListener(cancel);
		return view;
	}
}
