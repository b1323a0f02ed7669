/*
 * Supplies the main screen's pager with the given fragments, in their order. Each page is titled
 * from the main_tabs string array.
 */
package com.example.jiangyk.lx;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * The main screen's pages, titled from main_tabs.
 */
public class MainFragmentAdapter extends FragmentStatePagerAdapter {
    private final Context context;
    private final List<Fragment> fragments;

    public MainFragmentAdapter(Context context, FragmentManager fragmentManager, List<Fragment> fragments) {
        super(fragmentManager);
        this.context = context;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Title i is entry i of main_tabs, so the array needs at least as many entries as there
        // are fragments.
        return context.getResources().getStringArray(R.array.main_tabs)[position];
    }
}
