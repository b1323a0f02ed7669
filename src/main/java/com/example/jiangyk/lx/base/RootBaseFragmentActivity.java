/*
 * Gives member-centre screens one shared list layout. Subclasses call setListContent from onCreate
 * and attach their own item listener to the list it returns.
 */
package com.example.jiangyk.lx.base;

import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.jiangyk.lx.R;

/**
 * The base of the member centre's screens.
 */
public class RootBaseFragmentActivity extends AppCompatActivity {
	/**
	 * Shows the list screen: the header with title (back_img finishes), text above the list and
	 * the adapter's rows; returns the list.
	 */
	protected ListView setListContent(String title, String text, ListAdapter adapter) {
		// This replaces any earlier content, so it must come before the view lookups below.
		setContentView(R.layout.hyzx_list);
		((TextView) findViewById(R.id.header_name)).setText(title);
		findViewById(R.id.back_img).setOnClickListener(v -> finish());
		((TextView) findViewById(R.id.recharge_professionName)).setText(text);
		ListView listView = findViewById(R.id.recharge_listview);
		listView.setAdapter(adapter);
		return listView;
	}
}
