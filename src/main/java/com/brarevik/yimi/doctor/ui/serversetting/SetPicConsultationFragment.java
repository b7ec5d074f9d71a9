/*
 * Gives an editor form for one consultation entry, with times, fee and description inputs and save
 * and delete buttons. With a map, picSeq is read from it, the inputs are prefilled and delete is
 * shown; without one, the form is empty. A null callback marks a framework re-creation, and the
 * fragment then pops itself.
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

import unnamed.ConsultServiceTab;
import unnamed.PicBackClickListener;
import unnamed.PicConsultHandler;
import unnamed.PicDeleteClickListener;
import unnamed.PicSaveClickListener;

@SuppressLint("ValidFragment")
public class SetPicConsultationFragment extends Fragment {

	RelativeLayout titleBar;
	ImageButton backButton;
	ImageButton rightButton;
	TextView titleText;
	public EditText timesEdit;
	public EditText feeEdit;
	public EditText desEdit;
	Button saveButton;
	Button deleteButton;
	/**
	 * Created at construction with this fragment, before the view exists.
	 */
	public Handler handler = new PicConsultHandler(this);
	public ConsultServiceTab callback;
	Map<String, Object> data;
	/**
	 * Null unless the fragment was built with an existing entry's map.
	 */
	public String picSeq;

	/**
	 * Used by the system when it re-creates the fragment.
	 */
	public SetPicConsultationFragment() {
	}

	public SetPicConsultationFragment(ConsultServiceTab callback) {
		this.callback = callback;
	}

	/**
	 * The map must hold a non-null "picSEQ", or construction throws NullPointerException.
	 */
	public SetPicConsultationFragment(ConsultServiceTab callback,
			Map<String, Object> map) {
		this.callback = callback;
		this.data = map;
		picSeq = data.get("picSEQ").toString();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater
				.inflate(R.layout.set_pic_consultation_fragment, container, false);
		// popBackStack is asynchronous, so the view is still built and returned after this call.
		if (callback == null) {
			// Re-created by the framework without its opener: this editor closes.
			getFragmentManager().popBackStack();
		}
		titleBar = (RelativeLayout) view.findViewById(R.id.title_bar);
		backButton = (ImageButton) titleBar.findViewById(R.id.ib_back);
		rightButton = (ImageButton) titleBar.findViewById(R.id.ib_right);
		titleText = (TextView) titleBar.findViewById(R.id.tv_title);
		titleText.setText("图文咨询设置");
		backButton.setImageResource(R.drawable.icon_back_pre);
		backButton.setOnClickListener(new PicBackClickListener(this));

		timesEdit = (EditText) view.findViewById(R.id.timeEdit);
		feeEdit = (EditText) view.findViewById(R.id.editText2);
		desEdit = (EditText) view.findViewById(R.id.desEdit);

		deleteButton = (Button) view.findViewById(R.id.rightBt);
		// Delete is hidden for a new entry and shown only when data is present.
		deleteButton.setVisibility(Button.GONE);
		deleteButton.setOnClickListener(new PicDeleteClickListener(this));

		saveButton = (Button) view.findViewById(R.id.backBt);
		saveButton.setOnClickListener(new PicSaveClickListener(this));
		if (data != null) {
			deleteButton.setVisibility(Button.VISIBLE);
			// "times", "fee" and "consultDes" must all be present and non-null, or toString
			// throws.
			timesEdit.setText(data.get("times").toString());
			feeEdit.setText(data.get("fee").toString());
			desEdit.setText(data.get("consultDes").toString());
		}
		return view;
	}

}
