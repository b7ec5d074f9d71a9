/*
 * Hosts the detail screen for one order. It sets up the window and title bar, reads the launching
 * intent's extras, and picks a fragment by orderType. That fragment is placed into
 * R.id.order_fragment and gets the same extras bundle as its arguments. The intent must carry
 * extras, because getExtras returning null would throw at getInt. Types 1, 3, 4 and 5 each map to
 * one fragment; any other value, including 0 when the key is missing, adds no fragment.
 */
package com.brarevik.yimi.doctor.ui.work.tobeexecute;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;

import com.brarevik.yimi.doctor.R;

import unnamed.TitleBarHelper;

public class ServeDetailActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TitleBarHelper.setupWindow(this, R.layout.activity_register_jiase_detail2);
        TitleBarHelper.setupTitleBar(this, this.getResources().getString(R.string.title_activity_orderdetail),
                "back", "");

        Bundle bundle = getIntent().getExtras();
        int orderType = bundle.getInt("orderType");
        // The return value is discarded; the order id reaches the fragment through the shared
        // bundle.
        bundle.getString("orderID");
        
        System.out.println("orderType " + orderType);

        // Case 1 selects RegisteredJiaseFragment, 3 PhoneCallFragment, 4 ImageTextFragment and 5
        // FamilyDoctorFragment.
        switch (orderType) {
            case 1:
                // Each type skips the transaction after recreation and keeps the fragment
                // restored by the manager.
                if (savedInstanceState == null) {
                    RegisteredJiaseFragment fragment = new RegisteredJiaseFragment();
                    fragment.setArguments(bundle);
                    getSupportFragmentManager().beginTransaction().replace(R.id.order_fragment, fragment).commit();
                }

                break;
            case 3:
                if (savedInstanceState == null) {
                    PhoneCallFragment phoneCallFragment = new PhoneCallFragment();
                    phoneCallFragment.setArguments(bundle);
                    getSupportFragmentManager().beginTransaction().replace(R.id.order_fragment, phoneCallFragment).commit();
                }
                break;

            case 4:
                if (savedInstanceState == null) {
                    ImageTextFragment imageTextFragment = new ImageTextFragment();
                    imageTextFragment.setArguments(bundle);
                    getSupportFragmentManager().beginTransaction().replace(R.id.order_fragment, imageTextFragment).commit();
                }
                break;
                
            case 5:
                if (savedInstanceState == null) {
                    FamilyDoctorFragment familyDoctorFragment = new FamilyDoctorFragment();
                    familyDoctorFragment.setArguments(bundle);
                    getSupportFragmentManager().beginTransaction().replace(R.id.order_fragment, familyDoctorFragment).commit();
                }
                break;
        }
    }

    /**
     * Only defers to the default key handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
}
