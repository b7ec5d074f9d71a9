/*
 * Shows the maps passed in through the "list" argument in a ListView through ChooseListAdapter,
 * and reports the tapped map to a ChooseListCallback. The search button is handled by
 * SearchClickListener; search and load start a SearchThread. The public getters give those helpers
 * and ChooseListHandler access to the items, adapter, search field, request code, handler and
 * hosID. Arguments are read in onCreate, before onCreateView builds the adapter from the list.
 */
package com.brarevik.yimi.doctor.util.chooselistactivity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.util.CustomParcelable2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ChooseListAdapter;
import unnamed.ChooseListCallback;
import unnamed.ChooseListHandler;
import unnamed.SearchClickListener;
import unnamed.SearchThread;

/**
 * 选择列表，显示一组Map中的值，界面返回用户选择的某一项的Map
 *
 */
public class ChooseListFragment extends Fragment implements AdapterView.OnItemClickListener {

  private EditText searchEdit;
  private Button searchButton;
  private ListView listView;
  private ChooseListCallback listener;

  private List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
  private ChooseListAdapter adapter;
  private int requestCode = 0;
  private String hosID = "";

  /**
   * Created with the fragment; the no-argument Handler binds to the looper of the thread that
   * constructs the fragment.
   */
  private Handler handler = new ChooseListHandler(this);

  public List getItems() {
    return items;
  }

  /**
   * Only replaces the reference that onItemClick indexes into; the adapter was built in
   * onCreateView with whatever list was current then.
   */
  public void setItems(List items) {
    this.items = items;
  }

  public ChooseListAdapter getAdapter() {
    return adapter;
  }

  public EditText getSearchEdit() {
    return searchEdit;
  }

  public int getRequestCode() {
    return requestCode;
  }

  public Handler getHandler() {
    return handler;
  }

  public String getHosId() {
    return hosID;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle bundle = getArguments();
    CustomParcelable2 parcelable = (CustomParcelable2) bundle.get("list");
    items = parcelable.getItems();
    requestCode = bundle.getInt("requestCode");
    // getString returns null for a missing key, so this can replace the "" default with null.
    hosID = bundle.getString("hosID");
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
    Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_choose_list, container, false);
    searchEdit = (EditText) view.findViewById(R.id.choose_list_search_edit);
    searchButton = (Button) view.findViewById(R.id.choose_list_search_btn);
    searchButton.setOnClickListener(new SearchClickListener(this));

    listView = (ListView) view.findViewById(R.id.choose_list_listview);
    // The adapter receives the current items list and requestCode at the time the view is created.
    adapter = new ChooseListAdapter(getActivity(), items, requestCode);
    listView.setAdapter(adapter);
    listView.setOnItemClickListener(this);

    return view;
  }

  /**
   * Each call starts a new SearchThread; threads started earlier are not stopped here.
   */
  public void search(HashMap<String, String> paramsMap) {
    new SearchThread(this, paramsMap).start();
  }

  public void load(HashMap<String, String> paramsMap) {
    new SearchThread(this, paramsMap).start();
  }

  public void setListener(ChooseListCallback listener) {
    this.listener = listener;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position,
    long id) {
    if (listener != null) {
      // Items are indexed by the row id the adapter reports, not by position, so the two must
      // agree. The element must be a HashMap or the cast throws. Clicks are ignored while no
      // listener is set.
      listener.onItemSelected((HashMap<String, Object>) items.get((int) id));
    }
  }

}
