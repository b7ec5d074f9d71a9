/*
 * Sets up a window with a title bar that has a back action, then places a RegardGiftMainFragment
 * into the R.id.main container.
 */
package com.brarevik.yimi.doctor.ui.mine.regardgift;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.brarevik.yimi.doctor.R;

import unnamed.TitleBarHelper;

public class RegardGiftActivity extends FragmentActivity{
	private RegardGiftMainFragment mainFragment;
	public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        TitleBarHelper.setupWindow(this,R.layout.layout_framelayout);
        mainFragment = new RegardGiftMainFragment();
        TitleBarHelper.setupTitleBar(this,"心意礼物","back","");
        // The fragment is added only on a fresh start; after recreation the fragment manager
        // restores the earlier one, and adding again would stack a second copy.
        if (null == savedInstanceState) {
			getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.main,mainFragment)
                    .commit();
        }
    }
}
