/*
 * Lists professions by their toString text, which is the name. The row whose id matches selectId
 * is colored, and setSelectId redraws the list.
 */
package com.example.jiangyk.lx;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.example.jiangyk.lx.bean.Profession_Bean;

import java.util.List;

/**
 * Lists the professions by name, the one of selectId highlighted.
 */
public class ProfessionAdapter extends ArrayAdapter<Profession_Bean> {
    private String selectId;

    public ProfessionAdapter(List<Profession_Bean> list, Context context) {
        super(context, android.R.layout.simple_list_item_1, list);
    }

    public void setSelectId(String selectId) {
        this.selectId = selectId;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // Zero clears the background, which matters because a recycled row may still carry another
        // item's highlight. A null selectId highlights nothing.
        view.setBackgroundColor(getItem(position).getZY_ID().equals(selectId) ? 0xFFBBDEFB : 0);
        return view;
    }
}
