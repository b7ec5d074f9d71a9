/*
 * Builds a consultation settings screen with a title bar and three tabs whose content comes from
 * three factory objects, each built with this fragment. The factories are created anew in every
 * onCreateView and stored in fields, and onDestroy drops those references. Tab switches go to a
 * ConsultationTabChangeListener and the back button goes to a ConsultationBackListener, both given
 * this fragment.
 */
package com.brarevik.yimi.doctor.ui.serversetting;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.brarevik.yimi.doctor.R;

import unnamed.ConsultationBackListener;
import unnamed.ConsultationTabChangeListener;
import unnamed.FimConsultationCallback;
import unnamed.ConsultServiceTab;
import unnamed.ServerSettingTabFactory;

/**
 * 会话服务设置
 * 
 */
public class ConsultationServerSettingMainFargment extends Fragment {

	/**
	 * Package-private tab content factories. They are set in each onCreateView and cleared in
	 * onDestroy.
	 */
	ServerSettingTabFactory telTab;
	ConsultServiceTab imageTextTab;
	FimConsultationCallback familyDoctorTab;

	SetTelFragment telSetFragment;
	RelativeLayout titleBar;
	ImageButton backButton;
	ImageButton helpButton;
	TextView titleView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.consultation_server_main,
				container, false);
		titleBar = (RelativeLayout) rootView.findViewById(R.id.kittitlebar);
		backButton = (ImageButton) titleBar.findViewById(R.id.kit_back);
		helpButton = (ImageButton) titleBar.findViewById(R.id.kit_right);
		titleView = (TextView) titleBar.findViewById(R.id.kit_title);
		titleView.setText("咨询设置");
		backButton.setImageResource(R.drawable.title_back);
		backButton.setOnClickListener(new ConsultationBackListener(this));
		// A new SetTelFragment and three new factories are created on every onCreateView,
		// replacing the previous ones.
		telSetFragment = new SetTelFragment();
		telTab = new ServerSettingTabFactory(this);
		imageTextTab = new ConsultServiceTab(this);
		familyDoctorTab = new FimConsultationCallback(this);
		TabHost host = (TabHost) rootView.findViewById(R.id.TabHost01);
		// setup() must precede addTab because the TabHost comes from the inflated layout, not from
		// a TabActivity.
		host.setup();
		host.addTab(host.newTabSpec("tab1").setIndicator("电话咨询服务")
				.setContent(telTab));
		host.addTab(host.newTabSpec("tab2").setIndicator("图文咨询服务")
				.setContent(imageTextTab));
		host.addTab(host.newTabSpec("tab3").setIndicator("家庭医生服务")
				.setContent(familyDoctorTab));
		host.setOnTabChangedListener(new ConsultationTabChangeListener(this));
		return rootView;
	}

	@Override
	public void onPause() {
		System.err.println("onPause");
		super.onPause();
	}

	@Override
	public void onDestroy() {
		System.err.println("onDestroy");
		// Only the three factories are cleared here, and the view fields keep their references.
		telTab = null;
		imageTextTab = null;
		familyDoctorTab = null;
		super.onDestroy();
	}

}
