/*
 * Shows a list of titles fetched from the server for one profession. On a tap, it starts
 * KjjtService with the matching url, but only when the user holds a current membership of that
 * profession. onCreateView builds the list and sends the request. mHandler fills the two parallel
 * lists, titles and urls, when the reply arrives.
 */
package com.example.jiangyk.lx;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.example.jiangyk.lx.base.InterfaceUrl;
import com.example.jiangyk.lx.network.AsyncHttpPost;
import com.example.jiangyk.lx.services.KjjtService;
import com.example.jiangyk.lx.utils.RequestParameter;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The KJ page: the listening items of its profession; a member of it plays one with a tap.
 */
public class KjFragment extends Fragment {
    private final List<String> titles = new ArrayList<>();
    private final List<String> urls = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    /**
     * The profession id is kept in the arguments so that it is available again each time the view
     * is created.
     */
    public static KjFragment newInstance(String zy_id) {
        KjFragment fragment = new KjFragment();
        Bundle args = new Bundle();
        args.putString("zy_id", zy_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String zy_id = getArguments().getString("zy_id");
        ListView listView = new ListView(getActivity());
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, titles);
        listView.setAdapter(adapter);
        // Membership is checked on every tap rather than once, so a membership gained after the
        // page opened still counts.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            GetAuth.getAuth(zy_id);
            if (GetAuth.authType == GetAuth.Auth.LOGIN_AUTH) {
                Intent intent = new Intent(getActivity(), KjjtService.class);
                intent.setAction("NET_MUSIC_SERVICE");
                intent.putExtra("MSG", 20);
                // titles and urls are filled in the same order, so the tapped position picks the
                // url that belongs to the tapped title.
                intent.putExtra("url", urls.get(position));
                getActivity().startService(intent);
            } else {
                Toast.makeText(getActivity(), "开通本专业VIP会员后方可精听", Toast.LENGTH_SHORT).show();
            }
        });
        List<RequestParameter> params = new ArrayList<>();
        params.add(new RequestParameter("zy_id", zy_id));
        // The reply comes back to mHandler as what 1, with the JSON object in obj.
        AsyncHttpPost.post(InterfaceUrl.URL_GetKjList, params, mHandler, 1);
        return listView;
    }

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // Clearing first keeps a repeated reply from doubling the rows.
                titles.clear();
                urls.clear();
                JSONArray list = ((JSONObject) msg.obj).optJSONArray("list");
                for (int i = 0; i < list.length(); i++) {
                    titles.add(list.optJSONObject(i).optString("title"));
                    urls.add(list.optJSONObject(i).optString("url"));
                }
                // The adapter wraps the titles list itself, so this call is all it needs to show
                // the new rows.
                adapter.notifyDataSetChanged();
            }
        }
    };
}
