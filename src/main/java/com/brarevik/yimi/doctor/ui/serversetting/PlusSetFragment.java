/*
 * Builds a settings screen with two expandable rows, each backed by a NoScrollListview with its
 * own adapter, plus two text inputs and a submit button. onCreateView binds the views, gives every
 * listener this fragment, and then starts a PlusSetLoadThread. All state is private, so the static
 * get and set methods are the only way code outside the class reaches the list data, the selected
 * item, the type names, typeId and inputValue. Saving goes through performSave, which refuses
 * empty input before it starts a PlusSetSaveThread.
 */
package com.brarevik.yimi.doctor.ui.serversetting;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.widget.NoScrollListview;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.FileUtils;
import unnamed.PlusExpeditedFeeAdapter;
import unnamed.PlusExpeditedFeeClickListener;
import unnamed.PlusExpeditedFeeItemClickListener;
import unnamed.PlusLoveCostAdapter;
import unnamed.PlusLoveCostItemClickListener;
import unnamed.PlusSetTimeClickListener;
import unnamed.PlusSetLoveCostOpenClickListener;
import unnamed.PlusSetBackClickListener;
import unnamed.PlusSetHandler;
import unnamed.PlusSetLoadThread;
import unnamed.PlusSetNoOpTextWatcher;
import unnamed.PlusSetRemarkNoOpTextWatcher;
import unnamed.PlusSetSaveAltClickListener;
import unnamed.PlusSetSaveClickListener;
import unnamed.PlusSetSaveThread;
import unnamed.PlusSetTimePopupClickListener;

public class PlusSetFragment extends Fragment {

	private RelativeLayout titleBar;
	private ImageButton backButton;
	private Button saveButton;
	private TextView titleText;
	private Button submitButton;
	/**
	 * Both item lists start empty in the constructor, so their getters return a list rather than
	 * null before any data is set. The setters replace the reference; they do not fill this list.
	 */
	private List<Map<String, Object>> secondListItems;
	private List<Map<String, Object>> firstListItems;
	private PlusLoveCostAdapter secondAdapter;
	private PlusExpeditedFeeAdapter firstAdapter;
	private EditText inputEdit;
	private EditText secondEdit;

	private TextView firstItemText;
	private TextView secondItemText;
	private TextView statusText;
	private ImageView firstArrowImage;
	private ImageView secondArrowImage;
	private RelativeLayout firstRow;
	private RelativeLayout secondRow;
	private NoScrollListview firstList;
	private NoScrollListview secondList;

	private ScrollView scrollView;
	/**
	 * Both stay null until setFirstData or setSecondData stores a list.
	 */
	private List<Map<String, Object>> firstData;
	private List<Map<String, Object>> secondData;
	/**
	 * Null until setSelectedItem stores a map.
	 */
	private Map<String, Object> selectedItem;
	/**
	 * typeId and inputValue start as empty strings, not null. save() treats an empty inputValue as
	 * nothing to save.
	 */
	private String typeId = "";
	private String inputValue = "";
	/**
	 * Two fixed labels, exposed only through getModeNames.
	 */
	private String[] modeNames = { "需医生确认", "平台自助" };
	/**
	 * Null until setTypeNames stores an array.
	 */
	private String[] typeNames;
	/**
	 * Built at field initialisation with this fragment, so the handler exists before onCreateView
	 * runs.
	 */
	public Handler handler = new PlusSetHandler(this);

	/**
	 * The adapters are built here with this fragment and null, before any view exists.
	 * onCreateView attaches them to the two lists.
	 */
	public PlusSetFragment() {
		secondListItems = new ArrayList<Map<String, Object>>();
		firstListItems = new ArrayList<Map<String, Object>>();
		secondAdapter = new PlusLoveCostAdapter(this, null);
		firstAdapter = new PlusExpeditedFeeAdapter(this, null);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View view = inflater.inflate(R.layout.layout_plus_set_plus_set_info,
				container, false);
		titleBar = (RelativeLayout) view.findViewById(R.id.title_bar);
		// The title widgets are looked up inside titleBar, not in the whole layout.
		backButton = (ImageButton) titleBar.findViewById(R.id.ib_title_back);
		saveButton = (Button) titleBar.findViewById(R.id.bt_save);
		titleText = (TextView) titleBar.findViewById(R.id.tv_title);

		submitButton = (Button) view.findViewById(R.id.bt_submit);

		titleText.setText("面询设置");
		backButton.setImageResource(R.drawable.icon_back_pre);
		backButton.setOnClickListener(new PlusSetBackClickListener(this));
		submitButton.setOnClickListener(new PlusSetSaveClickListener(this));
		saveButton.setText("保存");
		// The title-bar save button stays hidden, so the bottom submit button is the one the user
		// sees.
		saveButton.setVisibility(Button.GONE);
		saveButton.setOnClickListener(new PlusSetSaveAltClickListener(this));

		scrollView = (ScrollView) view.findViewById(R.id.scroll_view);

		firstItemText = (TextView) view.findViewById(R.id.tv_first_item);
		firstItemText.setOnClickListener(new PlusSetTimePopupClickListener(this));

		inputEdit = (EditText) view.findViewById(R.id.edit_input);
		secondEdit = (EditText) view.findViewById(R.id.desEdit);
		inputEdit.addTextChangedListener(new PlusSetNoOpTextWatcher(this));
		secondEdit.addTextChangedListener(new PlusSetRemarkNoOpTextWatcher(this));

		secondItemText = (TextView) view.findViewById(R.id.tv_second_item);
		secondItemText.setOnClickListener(new PlusSetTimeClickListener(this));
		// The id editText2 is used here as a TextView, which getStatusText exposes.
		statusText = (TextView) view.findViewById(R.id.editText2);

		firstArrowImage = (ImageView) view.findViewById(R.id.iv_first_arrow);
		secondArrowImage = (ImageView) view.findViewById(R.id.iv_second_arrow);

		firstRow = (RelativeLayout) view.findViewById(R.id.rl_plus_first_row);
		secondRow = (RelativeLayout) view.findViewById(R.id.rl_plus_second_row);
		firstRow.setOnClickListener(new PlusExpeditedFeeClickListener(this));
		secondRow.setOnClickListener(new PlusSetLoveCostOpenClickListener(this));

		firstList = (NoScrollListview) view.findViewById(R.id.list_first);
		secondList = (NoScrollListview) view.findViewById(R.id.list_second);
		// Both adapters are attached before loadData starts the background load.
		firstList.setAdapter(firstAdapter);
		secondList.setAdapter(secondAdapter);

		firstList.setOnItemClickListener(new PlusExpeditedFeeItemClickListener(this));
		secondList.setOnItemClickListener(new PlusLoveCostItemClickListener(this));

		// onCreateView runs each time the view is rebuilt, so every rebuild starts another load.
		loadData();
		return view;
	}

	public void loadData() {
		// Each call starts a new PlusSetLoadThread with this fragment. Android allows views to be
		// touched only on the UI thread, so any update from this thread has to be posted back, for
		// example through handler.
		new PlusSetLoadThread(this).start();

	}
	/**
	 * 面询设置保存按钮
	 */
	private void save() {
		// Saving needs both a non-empty edit text and a non-empty inputValue. For example, with
		// "30" typed but inputValue still "", the toast shows and no thread starts.
		if (inputEdit.getText().toString().equals("") || inputValue.equals("")) {
			FileUtils.showToast(getActivity(), "您保存的信息为空");

		} else {
			new PlusSetSaveThread(this).start();
		}
	}

	/**
	 * Each static accessor below takes the fragment as a parameter and reads or writes one of its
	 * private fields directly. The setters return the value they stored.
	 */
	public static TextView getStatusText(PlusSetFragment fragment) {
		return fragment.statusText;
	}

	public static String setTypeId(PlusSetFragment fragment, String typeId) {
		fragment.typeId = typeId;
		return typeId;
	}

	public static List setFirstData(PlusSetFragment fragment, List data) {
		fragment.firstData = data;
		return data;
	}

	public static Map setSelectedItem(PlusSetFragment fragment, Map item) {
		fragment.selectedItem = item;
		return item;
	}

	public static String[] setTypeNames(PlusSetFragment fragment, String[] names) {
		fragment.typeNames = names;
		return names;
	}

	public static String setInputValue(PlusSetFragment fragment, String value) {
		fragment.inputValue = value;
		return value;
	}

	public static List setSecondData(PlusSetFragment fragment, List data) {
		fragment.secondData = data;
		return data;
	}

	public static Map getSelectedItem(PlusSetFragment fragment) {
		return fragment.selectedItem;
	}

	public static EditText getInputEdit(PlusSetFragment fragment) {
		return fragment.inputEdit;
	}

	public static List setSecondListItems(PlusSetFragment fragment, List items) {
		fragment.secondListItems = items;
		return items;
	}

	public static EditText getSecondEdit(PlusSetFragment fragment) {
		return fragment.secondEdit;
	}

	public static List setFirstListItems(PlusSetFragment fragment, List items) {
		fragment.firstListItems = items;
		return items;
	}

	public static TextView getFirstItemText(PlusSetFragment fragment) {
		return fragment.firstItemText;
	}

	public static TextView getSecondItemText(PlusSetFragment fragment) {
		return fragment.secondItemText;
	}

	public static PlusLoveCostAdapter getSecondAdapter(PlusSetFragment fragment) {
		return fragment.secondAdapter;
	}

	public static PlusExpeditedFeeAdapter getFirstAdapter(PlusSetFragment fragment) {
		return fragment.firstAdapter;
	}

	public static ScrollView getScrollView(PlusSetFragment fragment) {
		return fragment.scrollView;
	}

	public static Button getSaveButton(PlusSetFragment fragment) {
		return fragment.saveButton;
	}

	/**
	 * This is the only way to reach the private save() from outside the class.
	 */
	public static void performSave(PlusSetFragment fragment) {
		fragment.save();
	}

	public static String[] getModeNames(PlusSetFragment fragment) {
		return fragment.modeNames;
	}

	public static String[] getTypeNames(PlusSetFragment fragment) {
		return fragment.typeNames;
	}

	public static List getFirstListItems(PlusSetFragment fragment) {
		return fragment.firstListItems;
	}

	public static List getSecondListItems(PlusSetFragment fragment) {
		return fragment.secondListItems;
	}

	public static String getInputValue(PlusSetFragment fragment) {
		return fragment.inputValue;
	}

	public static String getTypeId(PlusSetFragment fragment) {
		return fragment.typeId;
	}

}
