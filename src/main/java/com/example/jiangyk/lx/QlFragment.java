/*
 * Shows the saved profession's name and the user's standing for the profession given in the
 * arguments. GetAuth works the standing out when the view is made.
 */
package com.example.jiangyk.lx;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.example.jiangyk.lx.base.MyApplication;

/**
 * The QL page: its profession's name and the user's state for it, from GetAuth.
 */
public class QlFragment extends Fragment {
    public static QlFragment newInstance(String zy_id) {
        QlFragment fragment = new QlFragment();
        Bundle args = new Bundle();
        args.putString("zy_id", zy_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String zy_id = getArguments().getString("zy_id");
        // This runs only once, so a login or purchase made while the page shows is not seen until
        // the view is created again.
        GetAuth.getAuth(zy_id);
        String state = "未登录";
        if (GetAuth.authType == GetAuth.Auth.LOGIN_NO_AUTH) {
            state = "未开通本专业VIP会员";
        } else if (GetAuth.authType == GetAuth.Auth.LOGIN_AUTH) {
            // authMap holds zy_id here, because LOGIN_AUTH is set only when getAuth has just found
            // a membership for zy_id in the map it built.
            state = "VIP会员，至 " + GetAuth.authMap.get(zy_id).getOverTime();
        }
        TextView textView = new TextView(getActivity());
        textView.setPadding(24, 24, 24, 24);
        textView.setText(MyApplication.profession_name + "\n" + state);
        return textView;
    }
}
