/*
 * Edits an existing SMS template, reusing the create form's layout with its tip hidden.
 * setTemplate must supply the template map before onCreateView, because the view is filled
 * straight from its values. The fields and the selected object code are filled first. Then the
 * listeners are wired and the selectable objects are loaded on a thread. Saving goes through
 * submitFor to a second thread with the chosen ids, and results return through the handler.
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
import java.util.Map;

import unnamed.ReWriteSmsTemplateHandler;
import unnamed.TemplateNameClickListener;
import unnamed.EffectiveOptionClickListener;
import unnamed.ReWriteSmsTemplateSaveClickListener;
import unnamed.SystemTemplatesThread;
import unnamed.SystemTemplateThread;

public class ReWriteSMSFragment extends Fragment {

	/**
	 * Must be set through setTemplate before the view is created; a null template throws in
	 * onCreateView.
	 */
	public Map<String,Object> template;
	
	public String[] choices = new String[]{"是","否"};
    public String effective = "是";
    public String objCode = "";
	public List<String> selectedNames = new ArrayList<String>();
	public List<String> selectedCodes = new ArrayList<String>();
	private final int successWhat = 10000, failWhat = 10001;

	LinearLayout container;
	public EditText nameEdit,contentEdit;
	TextView objectView,effectiveView;
	Button saveButton;
	
	private Handler handler = new ReWriteSmsTemplateHandler(this);
	public static Handler getHandler(ReWriteSMSFragment f) {
		return f.handler;
	}
	
	public static void submitFor(ReWriteSMSFragment f, String s) {
		f.submit(s);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View layout = inflater.inflate(R.layout.fragment_add_sms_template2, container, false);
		TextView tv = (TextView) layout.findViewById(R.id.sms_template_tip1);
		// The tip is made INVISIBLE rather than GONE, so it keeps its space in the shared layout.
		tv.setVisibility(View.INVISIBLE);
		this.container = (LinearLayout) layout.findViewById(R.id.fragment_container);
		nameEdit = (EditText) this.container.findViewById(R.id.sms_name);
		contentEdit = (EditText) this.container.findViewById(R.id.sms_content);
	    objectView = (TextView) this.container.findViewById(R.id.obj_code);
	    effectiveView = (TextView) this.container.findViewById(R.id.is_effective);
	    saveButton = (Button) layout.findViewById(R.id.intent_sign_save);
	    
	    // The keys templateName, templateContent, objCodeName, objCode and isEffective must all be
	    // present with non-null values, because each is converted with toString.
	    nameEdit.setText(template.get("templateName").toString());
	    contentEdit.setText(template.get("templateContent").toString());
	    objectView.setText(template.get("objCodeName").toString());
	    objCode = template.get("objCode").toString();
	    // The value is compared as text: "true" selects the first choice and "false" the second.
	    // Any other text leaves effective at its default first choice, and the view keeps whatever
	    // text the layout gave it.
	    if (template.get("isEffective").toString().equals("true")) {
	    	effectiveView.setText("是");
	    	effective = "是";
	    } else if (template.get("isEffective").toString().equals("false")) {
	    	effectiveView.setText("否");
	    	effective = "否";
	    }
	    
	    objectView.setOnClickListener(new TemplateNameClickListener(this));
	    effectiveView.setOnClickListener(new EffectiveOptionClickListener(this));
	    saveButton.setOnClickListener(new ReWriteSmsTemplateSaveClickListener(this));
	    // Objects are loaded after the fields are filled, so the load thread sees the template's
	    // objCode already stored.
	    loadObjects();
	    
	    return layout;
	}
	
	private void loadObjects() {
		new SystemTemplatesThread(this).start();
	}
	
	private void submit(String ids) {
		new SystemTemplateThread(this,ids).start();
	}
	public void setTemplate(Map<String, Object> t) {
		template = t;
	}
}
