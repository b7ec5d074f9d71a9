/*
 * Hosts three child lists as tabs, for patients, transferred patients and doctors. A radio group
 * picks the tab, and FragmentTabSwitcher swaps the chosen fragment into the container. The
 * instance is retained, so the child list is built only once in onCreate. The chosen tab index
 * survives recreation through the saved state.
 */
package com.brarevik.yimi.doctor.ui.friend;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.brarevik.yimi.doctor.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.FragmentTabSwitcher;

public class FriendFragment extends Fragment
{
    private View rootView;  
    private Activity activity;
    private RadioGroup tabGroup; // 分组容器
    private RadioButton tabPatient; //标签1
    private RadioButton tabTransferred;
    private RadioButton tabDoctor;
    private FragmentTabSwitcher pagerAdapter; 
    /**
     * The order matters: indexes 0, 1 and 2 match the patient, transferred and doctor tabs in both
     * selectTab and onSaveInstanceState.
     */
    public List<Fragment> fragments = new ArrayList<Fragment>();
    private int index = 0;
    private boolean initialized = true;
    
	public FriendFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A retained instance is not recreated on a configuration change, so onCreate runs once
		// and the three fragments are never added twice.
		this.setRetainInstance(true);
		this.fragments.add(new PatientFragment());
		this.fragments.add(new TransferedPatientFragment());
		this.fragments.add(new DoctorFragment());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)  
	{  
		this.rootView = inflater.inflate(R.layout.fragment_friends, container, false);  
		this.activity = this.getActivity();
		
		this.tabGroup = (RadioGroup) rootView.findViewById(R.id.tabGroup);
		this.tabPatient = (RadioButton) rootView.findViewById(R.id.tabPatient);
		this.tabTransferred = (RadioButton)this.rootView.findViewById(R.id.tabTransferred);
		this.tabDoctor = (RadioButton)this.rootView.findViewById(R.id.tabDoctor);
		
		// Without saved state the field keeps its current value: 0 at first, or the last saved tab
		// when a retained instance rebuilds its view.
		if( savedInstanceState != null){
			this.index = savedInstanceState.getInt("index",0);
		}
		this.selectTab(this.index);
		this.pagerAdapter = new FragmentTabSwitcher(this, this.fragments, R.id.fragmentContainer, this.tabGroup, this.index);
		this.initialized = true;
		Log.i("", "onCreateView();");
		return rootView;  
	}  
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		if (this.tabGroup != null) {
			// If the checked id matches none of the three tabs, for example -1 when nothing is
			// checked, index keeps its previous value.
			int checkedId = this.tabGroup.getCheckedRadioButtonId();
			if (checkedId == R.id.tabPatient) this.index = 0;
			else if (checkedId == R.id.tabTransferred) this.index = 1;
			else if (checkedId == R.id.tabDoctor) this.index = 2;
		}
		outState.putInt("index", this.index);
	}
	
	public FragmentTabSwitcher getPagerAdapter() {
		return this.pagerAdapter;
	}
	
	private void selectTab( int index){
		// Any value outside 0 to 2 checks no tab.
		switch(index){
		case 0: this.tabPatient.setChecked( true);break;
		case 1: this.tabTransferred.setChecked( true);break;
		case 2: this.tabDoctor.setChecked( true);break;
		default: break;
		}
	}

}
