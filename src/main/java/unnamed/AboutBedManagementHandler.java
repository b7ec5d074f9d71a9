/*
 * Handler tied to the bed-management main activity; it keeps that activity so messages processed
 * on the handler's looper thread can reach its state.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.doctor.ui.aboutbedmanagement.AboutBedManagementMainActivity;

/**
 * 床位管理主页对应的Handler
 *
 */
public class AboutBedManagementHandler extends Handler{
	final AboutBedManagementMainActivity activity;
	public AboutBedManagementHandler(AboutBedManagementMainActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		//根据不同的请求码进行相应的回调处理
		switch (msg.what) {
				
			}
		}
		
	}
