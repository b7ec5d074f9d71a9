/*
 * Hosts the doctor main page by placing a single MainFragment in the container, or by finding the
 * restored one after recreation. When a picked image comes back with request code 2, it reads the
 * image's file path from the media store. It then shows a progress dialog and uploads the image on
 * HonorUploadThread. The handler and the static hideProgress let code given this activity respond
 * to it later, including dismissing the dialog.
 */
package com.brarevik.yimi.doctor.ui.doctormainpage;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.Window;

import com.brarevik.yimi.doctor.R;

import unnamed.DoctorMainPageHandler;
import unnamed.NoopRunnable;
import unnamed.HonorUploadThread;
import unnamed.ProgressDialogHelper;

/**
 * 医生主页
 * 
 */
public class DoctorMainPageActivity extends Activity {
	
	public MainFragment mainFragment;
	
	public Handler handler = new DoctorMainPageHandler(this);
	ProgressDialogHelper progressDialog = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView; the platform rejects it once
		// content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.container_layout);
		
		// The fragment is added only on first creation. After recreation the framework restores
		// it, and mainFragment is then pointed at that restored instance.
		if(savedInstanceState == null) {
			FragmentManager fragmentManager = getFragmentManager();
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			mainFragment = new MainFragment();
			// The tag main must match the findFragmentByTag lookup in the else branch, or
			// mainFragment would be null after recreation.
			fragmentTransaction.add(R.id.container, mainFragment, "main");
			fragmentTransaction.commit();
		} else {
			mainFragment = (MainFragment) getFragmentManager().findFragmentByTag("main");
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful result with request code 2 and a non-null data URI starts an upload;
		// every other result is ignored here.
		if(resultCode == RESULT_OK) {
			System.out.println("requestCode" + requestCode);
			if(requestCode == 2) {
				Uri uri = data.getData();
				if (uri != null) {
					System.out.println(uri.getPath());
					String[] proj = {MediaStore.Images.Media.DATA};
					// The image's file path comes from the DATA column of the first row the media
					// store returns for the picked URI.
					Cursor cursor = this.managedQuery(uri, proj, null, null, null);
					int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
					
					cursor.moveToFirst();
					String img_path = cursor.getString(column_index);
					
					handler.postDelayed(new NoopRunnable(this), 10);
					// The dialog is shown before the upload thread starts, so it is already
					// visible when the upload begins.
					showProgressDialog("正在上传……");
					new HonorUploadThread(this, img_path).start();
				}
			}
		}
	}
	
	/**
	 * Each call replaces the stored dialog, so hideProgressDialog reaches only the latest one.
	 */
	private void showProgressDialog(String prompt) {
		progressDialog = new ProgressDialogHelper(this, prompt, true);
		progressDialog.show();
	}
	
	private void hideProgressDialog() {
		if(progressDialog != null)
			progressDialog.dismiss();
	}
	
	/**
	 * Static so code outside the class can dismiss this activity's private dialog.
	 */
	public static void hideProgress(DoctorMainPageActivity a) {
		a.hideProgressDialog();
	}
	
}
