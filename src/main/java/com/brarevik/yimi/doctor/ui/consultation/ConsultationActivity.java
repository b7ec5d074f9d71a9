/*
 * Shows the "我的咨询" screen: a title bar built from R.layout.title_my_consultation with a back
 * action, and a ConsultationFragment in R.id.container with the consultationFlag argument set to
 * true.
 */
package com.brarevik.yimi.doctor.ui.consultation;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.brarevik.yimi.doctor.R;

import unnamed.TitleBarHelper;

/**
 * 我的咨询界面
 *
 */
public class ConsultationActivity extends FragmentActivity {

    private ConsultationFragment consultationFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TitleBarHelper.setupTitleBarWithLayout(this,R.layout.title_my_consultation,"我的咨询","back","");

        consultationFragment = new ConsultationFragment();
        //   传递参数
        Bundle bundle=new Bundle();
        bundle.putBoolean("consultationFlag", true);
        consultationFragment.setArguments(bundle);

        // On recreation the fragment manager restores the earlier fragment itself. In that case
        // the instance built above is never attached.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, consultationFragment)
                    .commit();
        }
    }




}
