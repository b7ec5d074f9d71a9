/*
 * Hosts the order-detail screen. It sets up the window and title bar, then picks a fragment by the
 * int orderType extra and passes it the intent's whole extras bundle as its arguments. Types 1, 3,
 * 4 and 5 map to RegisteredJiaseFragment, PhoneCallFragment, ImageTextFragment and
 * FamilyDoctorFragment. Any other value, including 2 or a missing extra read as 0, leaves the
 * container empty.
 */
package com.brarevik.yimi.doctor.ui.work.tobeconfirm;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;

import com.brarevik.yimi.doctor.R;

import unnamed.TitleBarHelper;

/**
 * 服务详情页面，动态加载Fragment
 *
 */
public class ServeDetailActivity extends FragmentActivity{
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The window layout must be in place before the fragment transaction, since replace
		// targets doctor_serve_detail_fragment_container inside it.
		TitleBarHelper.setupWindow(this, R.layout.doctor_serve_detail_container);
		TitleBarHelper.setupTitleBar(this, getResources().getString(R.string.doctor_serve_detail_title), "back", "");
        // getExtras returns null when the intent carries none, and then the next line throws.
        // ToBeConfromFragment's openServeDetail supplies both orderID and orderType.
        Bundle args=getIntent().getExtras();
        int orderType = args.getInt("orderType");
        args.getString("orderID");
        System.out.println("orderType "+orderType);
        switch(orderType){
        case 1:
            // Types 1, 3, 4 and 5 skip the add on re-creation, because the fragment manager restores the
            // earlier fragment by itself.
            if(savedInstanceState == null){
                RegisteredJiaseFragment registeredJiaseFragment = new RegisteredJiaseFragment();
                // The fragment gets the same extras, so it reads orderID and orderType from its
                // own arguments.
                registeredJiaseFragment.setArguments(args);
                getSupportFragmentManager().beginTransaction().replace(R.id.doctor_serve_detail_fragment_container, registeredJiaseFragment).commit();
            }
            break;
        case 3:
            if(savedInstanceState == null){
                PhoneCallFragment phoneCallFragment = new PhoneCallFragment();
                phoneCallFragment.setArguments(args);
                getSupportFragmentManager().beginTransaction().replace(R.id.doctor_serve_detail_fragment_container, phoneCallFragment).commit();
            }
            break;
        case 4:
            if(savedInstanceState == null){
                ImageTextFragment imageTextFragment = new ImageTextFragment();
                imageTextFragment.setArguments(args);
                getSupportFragmentManager().beginTransaction().replace(R.id.doctor_serve_detail_fragment_container, imageTextFragment).commit();
            }
            break;
        case 5:
            if(savedInstanceState == null){
                FamilyDoctorFragment familyDoctorFragment = new FamilyDoctorFragment();
                familyDoctorFragment.setArguments(args);
                getSupportFragmentManager().beginTransaction().replace(R.id.doctor_serve_detail_fragment_container, familyDoctorFragment).commit();
            }
            break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
}
