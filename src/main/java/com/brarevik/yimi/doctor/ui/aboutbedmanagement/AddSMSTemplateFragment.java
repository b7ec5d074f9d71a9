/*
 * Shows a form for creating an SMS template, with name and content fields plus two selector views,
 * and starts a background thread to load the selectable objects as soon as the view exists. Clicks
 * on the object view, the effective view and the save button are handed to separate listener
 * classes that receive this fragment. Those classes read the public fields. Saving goes through
 * submitFor, which starts a second thread carrying the chosen ids. Results come back through the
 * handler that getHandler exposes.
 */
package com.brarevik.yimi.doctor.ui.aboutbedmanagement;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarevik.yimi.doctor.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.SmsTemplateHandler;
import unnamed.SmsTemplatePopupClickListener;
import unnamed.SmsTemplateDropdownClickListener;
import unnamed.SmsTemplateSaveClickListener;
import unnamed.SystemTemplatesLoadThread;
import unnamed.SystemTemplateLoadThread;

public class AddSMSTemplateFragment extends Fragment {

	/**
	 * These two choices back the effective selector; effectiveValue starts at the first of them,
	 * so a user who never opens the selector submits that value.
	 */
	public String[] choices = new String[]{"是","否"};
    public String effectiveValue = "是";
    public String objCode = "";
	/**
	 * selectedNames and selectedCodes are parallel lists that other classes fill, so an index in
	 * one must match the same index in the other.
	 */
	public List<String> selectedNames = new ArrayList<String>();
	public List<String> selectedCodes = new ArrayList<String>();
	private final int successWhat = 10000, failWhat = 10001;

	LinearLayout container;
	public EditText nameEdit,contentEdit;
	TextView objectView,effectiveView;
	Button saveButton;
	
	private Handler handler = new SmsTemplateHandler(this);
	/**
	 * Static accessor that gives outside classes, such as the loader threads, the private handler
	 * so they can post results back to the UI thread.
	 */
	public static Handler getHandler(AddSMSTemplateFragment f) {
		return f.handler;
	}
	
	/**
	 * Lets outside classes, such as the save listener, reach the private submit method with a
	 * string of ids.
	 */
	public static void submitFor(AddSMSTemplateFragment f, String s) {
		f.submit(s);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View layout = inflater.inflate(R.layout.fragment_add_sms_template2, container, false);
		this.container = (LinearLayout) layout.findViewById(R.id.fragment_container);
		nameEdit = (EditText) this.container.findViewById(R.id.sms_name);
		contentEdit = (EditText) this.container.findViewById(R.id.sms_content);
	    objectView = (TextView) this.container.findViewById(R.id.obj_code);
	    effectiveView = (TextView) this.container.findViewById(R.id.is_effective);
	    saveButton = (Button) layout.findViewById(R.id.intent_sign_save);
	    
	    objectView.setOnClickListener(new SmsTemplatePopupClickListener(this));
	    effectiveView.setOnClickListener(new SmsTemplateDropdownClickListener(this));
	    saveButton.setOnClickListener(new SmsTemplateSaveClickListener(this));
	    // Runs on every onCreateView, so each time the view is recreated the object list is
	    // fetched again.
	    loadObjects();
	    
	    return layout;
	}
	
	private void loadObjects() {
		new SystemTemplatesLoadThread(this).start();
	}
	
	private void submit(String ids) {
		// Each call starts a new thread; repeated calls run concurrently with one another.
		new SystemTemplateLoadThread(this,ids).start();
	}
}
