/*
 * Builds a profile screen with a header showing the doctor's avatar, name, title, hospital and
 * department, plus rows that open other screens. Tapping the avatar starts MineDocInfoLoadThread,
 * and tapping the QR row starts MineECardThread with the member id. Those threads and
 * MineFragmentHandler reach back through the public doctorInfo and cardInfo maps and the static
 * accessors at the end, which refresh the header or open ECardActivity. qrCodeLoading stops a
 * second QR request from starting while one is pending. The instance is retained across
 * configuration changes, so the maps, the flag and the handler outlive any one view.
 */
package com.brarevik.yimi.doctor.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.ui.doctormainpage.DoctorMainPageActivity;
import com.brarevik.yimi.doctor.ui.mine.aboutus.AboutUsActivity;
import com.brarevik.yimi.doctor.ui.mine.helpcenter.HelpCenterActivity;
import com.brarevik.yimi.doctor.ui.serversetting.ServerSettingActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppConstants;
import unnamed.MineDocInfoLoadThread;
import unnamed.MineECardThread;
import unnamed.FileUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import unnamed.ImageOptions;
import unnamed.LogUtil;
import unnamed.MineFragmentHandler;
import unnamed.NetworkClient;
import unnamed.PrefsStore;

public class MineFragment extends Fragment implements OnClickListener {

	private ImageView avatarView;
	private TextView nameText;
	private TextView titleText;
	private TextView hospitalText;
	private TextView departmentText;
	private RelativeLayout personInfoLayout;
	private RelativeLayout qrCodeLayout;
	private RelativeLayout orderLayout;
	private RelativeLayout walletLayout;
	private RelativeLayout thanksLetterLayout;
	private RelativeLayout helpCenterLayout;
	private RelativeLayout aboutUsLayout;
	private View rootView;
	private List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();

	/**
	 * Filled from outside through this public field and read by openECard. It must be a HashMap
	 * there because of the cast.
	 */
	public Map<String, Object> cardInfo;

	/**
	 * With gridSpan 7, columns is (7 - 2) / 2 = 2 under integer division. gridSpan is static, so
	 * changing it affects every instance constructed afterwards.
	 */
	static int gridSpan = 7;
	private int columns = (gridSpan - 2) / 2;

	/**
	 * Public so that loader code can fill it. updateDoctorInfo needs the keys docName, docPicture,
	 * title, hosName and deptName.
	 */
	public Map<String, Object> doctorInfo;
	private final int requestCode = 10000;
	private Handler handler;

	public MineFragment() {
		super();
		// The handler is created once per instance. Because the instance is retained, the same
		// handler stays in use when the host activity is recreated.
		handler = new MineFragmentHandler(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps this instance across configuration changes, so doctorInfo, cardInfo, qrCodeLoading
		// and the handler survive. onCreateView still runs again and rebinds every view field.
		setRetainInstance(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// rootView and every view field are replaced on each call, so after a rebuild
		// updateDoctorInfo writes to the current views.
		rootView = inflater.inflate(R.layout.activity_mine, container, false);

		avatarView = (ImageView) rootView.findViewById(R.id.imageview_headpicture);
		avatarView.setOnClickListener(this);

		nameText = (TextView) rootView.findViewById(R.id.textView_name);
		titleText = (TextView) rootView.findViewById(R.id.textview_title);
		hospitalText = (TextView) rootView.findViewById(R.id.textView_hospital);
		departmentText = (TextView) rootView
				.findViewById(R.id.textView_department);

		personInfoLayout = (RelativeLayout) rootView
				.findViewById(R.id.relativelayout_personinfo);
		personInfoLayout.setOnClickListener(this);

		qrCodeLayout = (RelativeLayout) rootView
				.findViewById(R.id.relativelayout_qrcode);
		qrCodeLayout.setOnClickListener(this);

		orderLayout = (RelativeLayout) rootView
				.findViewById(R.id.relativelayout_roder);
		orderLayout.setOnClickListener(this);

		walletLayout = (RelativeLayout) rootView
				.findViewById(R.id.relativelayout_wallet);
		walletLayout.setOnClickListener(this);

		thanksLetterLayout = (RelativeLayout) rootView
				.findViewById(R.id.relativelayout_thanksletter);
		thanksLetterLayout.setOnClickListener(this);

		helpCenterLayout = (RelativeLayout) rootView
				.findViewById(R.id.relativelayout_helpcenter);
		helpCenterLayout.setOnClickListener(this);

		aboutUsLayout = (RelativeLayout) rootView
				.findViewById(R.id.relativelayout_aboutus);
		aboutUsLayout.setOnClickListener(this);

		LogUtil.log("", "onCreateView();");
		return rootView;
	}

	public void changeAvatar() {
		// The avatar click only starts a new MineDocInfoLoadThread. The header changes later, and
		// only if refreshDoctorInfo is called.
		new MineDocInfoLoadThread(this).start();
	}

	/**
	 * Set to true by a QR tap and cleared only through setQrCodeLoading. While it is true, further
	 * taps only show a toast, and if it is never cleared the QR row stays blocked for the life of
	 * this retained instance.
	 */
	private boolean qrCodeLoading = false;

	private void fetchQrCode(String inviteCode) {
		new MineECardThread(this, inviteCode).start();
	}

	private void openECard() {
		Intent intent = new Intent();
		intent.setClass(getActivity(), ECardActivity.class);
		Bundle bundle = new Bundle();
		// cardInfo is cast to HashMap so it can go into the Bundle as a Serializable. A null
		// cardInfo passes through, and ECardActivity then throws on its first map read.
		bundle.putSerializable("map", (HashMap<String, Object>) cardInfo);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	/**
	 * 更新视图数据
	 */
	private void updateDoctorInfo() {

		// A null doctorInfo or a missing docName or docPicture throws before anything is saved. A
		// missing title, hosName or deptName throws after the preferences and some AppConstants
		// fields have already been updated.
		String docName = doctorInfo.get("docName").toString();
		String docPicture = doctorInfo.get("docPicture").toString();
		// The name and picture path are stored in preferences and also copied into the static
		// AppConstants fields, which the view setters below read back.
		PrefsStore.setDocName(docName);
		PrefsStore.setDocPicture(docPicture);

		AppConstants.docName = docName;
		AppConstants.docPicture = docPicture;
		AppConstants.doctorTitle = doctorInfo.get("title").toString();
		AppConstants.hospitalName = doctorInfo.get("hosName").toString();
		AppConstants.departmentName = doctorInfo.get("deptName").toString();

		// This part sets views, so callers must be on the UI thread. The avatar URL is baseUrl
		// with the picture path appended directly.
		ImageLoader.getInstance().displayImage(NetworkClient.baseUrl + AppConstants.docPicture,
				avatarView, ImageOptions.photoOptions, ImageOptions.listener);
		nameText.setText(AppConstants.docName);// 名字
		titleText.setText(AppConstants.doctorTitle);
		hospitalText.setText(AppConstants.hospitalName);// 单位
		departmentText.setText(AppConstants.departmentName);// 部门
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onClick(View v) {
		// A new Intent is created for every click, but only the personal-info branch uses it.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.imageview_headpicture:
			LogUtil.log("", "click 我的 -头像");
			changeAvatar();
			break;
		case R.id.relativelayout_personinfo:
			intent.setClass(getActivity(), MyInformationShowActivity.class);
			startActivity(intent);
			LogUtil.log("", "click relativelayout_personinfo");
			break;
		case R.id.relativelayout_qrcode:
			// For example, the first tap sets the flag and starts the request. A second tap before
			// setQrCodeLoading(mf, false) is called only shows the loading toast.
			if (qrCodeLoading) {
				FileUtils.showToast(getActivity(),
						getString(R.string.loading_card_info));
			} else {
				qrCodeLoading = true;
				// AppConstants.memberId is what gets passed as the inviteCode argument.
				fetchQrCode(AppConstants.memberId);
			}
			LogUtil.log("", "click relativelayout_qrcode");
			break;
		case R.id.relativelayout_roder:
			LogUtil.log("", "click relativelayout_roder");
			startActivity(new Intent(getActivity(),
					DoctorMainPageActivity.class));
			break;
		case R.id.relativelayout_wallet:
			LogUtil.log("", "click relativelayout_wallet");
			// The wallet row opens AccountPasswordActivity, which starts loading account info as
			// soon as it is created.
			startActivity(new Intent(getActivity(),
					AccountPasswordActivity.class));
			break;
		case R.id.relativelayout_thanksletter:
			LogUtil.log("", "click relativelayout_thanksletter");
			startActivity(new Intent(getActivity(),
					ServerSettingActivity.class));
			break;
		case R.id.relativelayout_helpcenter:
			LogUtil.log("", "click relativelayout_helpcenter");
			startActivity(new Intent(getActivity(), HelpCenterActivity.class));
			break;
		case R.id.relativelayout_aboutus:
			LogUtil.log("", "click relativelayout_aboutus");
			startActivity(new Intent(getActivity(), AboutUsActivity.class));
			break;

		default:
			break;
		}
	}

	/**
	 * These static accessors let MineFragmentHandler and the worker threads reach private members.
	 */
	public static void refreshDoctorInfo(MineFragment mf) {
		mf.updateDoctorInfo();
	}

	/**
	 * Returns the value it sets, so a caller can clear the flag and test it in one expression.
	 */
	public static boolean setQrCodeLoading(MineFragment mf, boolean loading) {
		mf.qrCodeLoading = loading;
		return loading;
	}

	public static void openECardScreen(MineFragment mf) {
		mf.openECard();
	}

	public static Handler getHandler(MineFragment mf) {
		return mf.handler;
	}
}
