/*
 * Gives an editor form for one service entry, with four inputs (duration, fee, description,
 * number) and save and delete buttons. It is built with a callback, and optionally with a map
 * holding an existing entry. With a map, cltfamId is read from it, the inputs are prefilled and
 * the delete button is shown. Without one, the form starts empty. The inputs, handler, callback
 * and id are public, so any object holding this fragment, such as its listeners and handler, can
 * reach them.
 */
package com.brarevik.yimi.doctor.ui.serversetting;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarevik.yimi.doctor.R;

import java.util.Map;

import unnamed.FimConsultationCallback;
import unnamed.SetFimBackClickListener;
import unnamed.SetFimConsultationHandler;
import unnamed.SetFimDeleteClickListener;
import unnamed.SetFimSaveClickListener;

@SuppressLint("ValidFragment")
public class SetFimConsultationFragment extends Fragment {

	RelativeLayout titleBar;
	ImageButton backButton;
	ImageButton rightButton;
	TextView titleText;
	public EditText durationEdit;
	public EditText feeEdit;
	public EditText desEdit;
	public EditText numEdit;
	Button saveButton;
	Button deleteButton;
	/**
	 * Created at construction with this fragment, before any view exists.
	 */
	public Handler handler = new SetFimConsultationHandler(this);
	public FimConsultationCallback callback;
	Map<String, Object> data;
	/**
	 * Null when the fragment is built without a map.
	 */
	public String cltfamId;

	/**
	 * The map must contain a non-null "cltfamID". Otherwise the toString call throws
	 * NullPointerException during construction.
	 */
	public SetFimConsultationFragment(FimConsultationCallback callback,
			Map<String, Object> map) {
		this.data = map;
		this.cltfamId = data.get("cltfamID").toString();
		this.callback = callback;
	}

	/**
	 * For a new entry, data and cltfamId stay null, so onCreateView leaves the form empty and
	 * delete hidden.
	 */
	public SetFimConsultationFragment(FimConsultationCallback callback) {
		this.callback = callback;

	}

	/**
	 * Used by the system when it re-creates the fragment.
	 */
	public SetFimConsultationFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.layout_set_fim_consultation,
				container, false);
		// A null callback means the no-argument constructor was used. popBackStack is
		// asynchronous, so the rest of this method still runs and the view is still returned.
		if (callback == null) {
			// Re-created by the framework without its opener: this editor closes.
			getFragmentManager().popBackStack();
		}
		titleBar = (RelativeLayout) view.findViewById(R.id.title_bar);
		backButton = (ImageButton) titleBar.findViewById(R.id.ib_back);
		rightButton = (ImageButton) titleBar.findViewById(R.id.ib_right);
		titleText = (TextView) titleBar.findViewById(R.id.tv_title);
		titleText.setText("家庭医生设置");
		backButton.setImageResource(R.drawable.icon_back_pre);
		backButton.setOnClickListener(new SetFimBackClickListener(this));

		durationEdit = (EditText) view.findViewById(R.id.timeEdit);
		// The fee input has the id editText2 in this layout.
		feeEdit = (EditText) view.findViewById(R.id.editText2);
		desEdit = (EditText) view.findViewById(R.id.desEdit);
		numEdit = (EditText) view.findViewById(R.id.numEdit);

		deleteButton = (Button) view.findViewById(R.id.rightBt);
		// Delete starts hidden and is shown only when an existing entry was passed in.
		deleteButton.setVisibility(Button.GONE);
		deleteButton.setOnClickListener(new SetFimDeleteClickListener(this));

		saveButton = (Button) view.findViewById(R.id.backBt);
		saveButton.setOnClickListener(new SetFimSaveClickListener(this));
		if (data != null) {
			deleteButton.setVisibility(Button.VISIBLE);
			// Each of the four keys must map to a non-null value, or toString throws. Values are
			// shown as their toString text; for example, an Integer 30 becomes "30".
			durationEdit.setText(data.get("serviceDuration").toString());
			feeEdit.setText(data.get("serviceFee").toString());
			desEdit.setText(data.get("serviceDes").toString());
			numEdit.setText(data.get("serviceNum").toString());
		}
		return view;
	}
}
