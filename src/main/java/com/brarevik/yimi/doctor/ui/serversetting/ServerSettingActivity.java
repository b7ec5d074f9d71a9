/*
 * Shows the service-settings menu: a title bar with a back button and two rows. Each row gets a
 * click listener built with this activity.
 */
package com.brarevik.yimi.doctor.ui.serversetting;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarevik.yimi.doctor.R;

import unnamed.ConsultationSettingOpenClickListener;
import unnamed.PlusSetOpenClickListener;
import unnamed.ServerSettingBackClickListener;

public class ServerSettingActivity extends Activity {

	RelativeLayout titleBar;
	ImageButton backButton;
	ImageButton rightButton;
	TextView titleText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires requestWindowFeature before setContentView and throws
		// AndroidRuntimeException if it comes after.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.layout_server_setting);
		titleBar = (RelativeLayout) this.findViewById(R.id.title_bar);
		// The back, right and title widgets are looked up inside the title bar rather than the
		// whole layout.
		backButton = (ImageButton) titleBar.findViewById(R.id.ib_back);
		rightButton = (ImageButton) titleBar.findViewById(R.id.ib_right);
		titleText = (TextView) titleBar.findViewById(R.id.tv_title);
		titleText.setText("服务设置");
		backButton.setImageResource(R.drawable.icon_back_pre);
		backButton.setOnClickListener(new ServerSettingBackClickListener(this));

		// The two rows are looked up in the activity layout, not inside the title bar.
		RelativeLayout plusItem = (RelativeLayout) this.findViewById(R.id.rl_plus_item);
		RelativeLayout phoneItem = (RelativeLayout) this.findViewById(R.id.rl_phone_item);
		plusItem.setOnClickListener(new PlusSetOpenClickListener(this));
		phoneItem.setOnClickListener(new ConsultationSettingOpenClickListener(this));
	}

}
