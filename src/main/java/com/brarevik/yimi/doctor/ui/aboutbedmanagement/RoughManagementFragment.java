/*
 * Builds a screen with a list and a confirm button, and passes this fragment itself to the
 * adapter, the click listener and the handler, so each of them holds a reference to this fragment.
 * The public items list and stringParams map are shared state that this fragment creates but never
 * fills. Other classes get the private handler through the static getHandler.
 */
package com.brarevik.yimi.doctor.ui.aboutbedmanagement;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.brarevik.yimi.doctor.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.RoughBedAdapter;
import unnamed.RoughManagementHandler;
import unnamed.RoughSaveClickListener;

public class RoughManagementFragment extends Fragment {
    public List<Map<String, Object>> items = new ArrayList<>();
    public Map<String, String> stringParams = new HashMap<>();
    ListView listView;
    RoughBedAdapter adapter;
    Button confirmButton;

    /**
     * Created with the fragment, before any view exists, so getHandler works even before
     * onCreateView has run.
     */
    private Handler handler = new RoughManagementHandler(RoughManagementFragment.this);

    public static Handler getHandler(RoughManagementFragment fragment) {
        return fragment.handler;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_roughmanagement, container, false);
        listView = (ListView) v.findViewById(R.id.roughbed_listview);
        // The adapter receives the fragment itself rather than a data list.
        adapter = new RoughBedAdapter(RoughManagementFragment.this);
        listView.setAdapter(adapter);
        confirmButton = (Button) v.findViewById(R.id.roughbed_confirm);
        // The save listener also receives the fragment, so it works against the same fields as the
        // adapter.
        confirmButton.setOnClickListener(new RoughSaveClickListener(RoughManagementFragment.this));
        return v;
    }

}
