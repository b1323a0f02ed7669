/*
 * Builds the parent's view first, then turns on the layout's dialog_webview and loads url into it.
 * The title and buttons behave as in RootBaseDialog.
 */
package com.example.jiangyk.lx.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.example.jiangyk.lx.R;

/**
 * A RootBaseDialog that shows the page at url instead of a message.
 */
public class RootBaseDialogWebview extends RootBaseDialog {
	private final String url;

	public RootBaseDialogWebview(String title, String url, View.OnClickListener ok, View.OnClickListener cancel) {
		super(title, "", ok, cancel);
		this.url = url;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		WebView webView = view.findViewById(R.id.dialog_webview);
		// The parent never touches this view's visibility; only this class shows it.
		webView.setVisibility(View.VISIBLE);
		webView.loadUrl(url);
		return view;
	}
}
