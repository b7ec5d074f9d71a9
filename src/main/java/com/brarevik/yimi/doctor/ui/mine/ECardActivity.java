/*
 * Shows an electronic business card built from a HashMap passed in the launching intent under the
 * key "map". It fills text fields for name, title, hospital, department, invite ID and platform
 * phone, sets fixed contact texts, and shows two images. The avatar and QR code are fetched
 * asynchronously by the Universal Image Loader from server paths appended to
 * NetworkClient.baseUrl.
 */
package com.brarevik.yimi.doctor.ui.mine;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarevik.yimi.doctor.R;

import java.util.HashMap;

import com.nostra13.universalimageloader.core.ImageLoader;
import unnamed.ImageOptions;
import unnamed.NetworkClient;
import unnamed.TitleBarHelper;

/**
 * 电子名片
 */
public class ECardActivity extends Activity {

	private HashMap<String, Object> resultMap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		TitleBarHelper.setupWindow(this, R.layout.activity_e_card);
		TitleBarHelper.setupTitleBar(this, getString(R.string.eCard), "back", "");

		// The intent must carry extras with a HashMap under "map". Without extras, getExtras()
		// returns null and this line throws. The generic part of the cast is unchecked, so wrong
		// value types only fail when they are used.
		resultMap = (HashMap<String, Object>) getIntent().getExtras()
				.getSerializable("map");

		// The server path is appended to baseUrl as is, with no separator added. For example, "B/"
		// plus "q.png" gives "B/q.png".
		String qrCodeUrl = NetworkClient.baseUrl
				+ resultMap.get("qrCode").toString();

		ImageView avatarImg = (ImageView) findViewById(R.id.imageview_headpicture);
		ImageView qrCodeImg = (ImageView) findViewById(R.id.imageview_qrcode);
		TextView fullName = (TextView) findViewById(R.id.textview_fullname);
		TextView docTitle = (TextView) findViewById(R.id.textview_doctorTitle);
		TextView hospitalName = (TextView) findViewById(R.id.textview_hospitalname);
		TextView departmentName = (TextView) findViewById(R.id.textview_departmentname);
		TextView inviteID = (TextView) findViewById(R.id.textview_inviteID);
		TextView phoneNum = (TextView) findViewById(R.id.textview_phoneNum);
		TextView platformNum = (TextView) findViewById(R.id.textview_platformNum);
		TextView customerService = (TextView) findViewById(R.id.textview_customerService);
		TextView website = (TextView) findViewById(R.id.textview_website);

		// toString() runs before the concatenation, so a missing key throws a NullPointerException
		// instead of showing "null". The keys name, titleName, hosName, deptName, inviteID and
		// platformPhone must all be present.
		fullName.setText("" + resultMap.get("name").toString());
		docTitle.setText("" + resultMap.get("titleName").toString());
		hospitalName.setText("" + resultMap.get("hosName").toString());
		departmentName.setText("" + resultMap.get("deptName").toString());
		inviteID.setText("" + resultMap.get("inviteID").toString());
		phoneNum.setText("010-00000000");
		platformNum.setText("" + resultMap.get("platformPhone").toString());
		customerService.setText("010-00000000");
		website.setText("http://www.clinic.example");

		// The avatar uses photoOptions and the QR code uses listItemOptions, with one shared
		// listener. Both calls return at once and the images arrive later.
		ImageLoader.getInstance().displayImage(
				NetworkClient.baseUrl
						+ resultMap.get("pictureUrl").toString(),
				avatarImg, ImageOptions.photoOptions, ImageOptions.listener);

		ImageLoader.getInstance().displayImage(qrCodeUrl, qrCodeImg,
				ImageOptions.listItemOptions, ImageOptions.listener);
	}
}
