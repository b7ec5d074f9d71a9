/*
 * Shows the user's profile and lets them change the nickname, gender and avatar. onCreate starts
 * MyInformationLoadThread, then binds the text and image views and attaches click listeners built
 * with this activity. showInfoDialog opens the dialog chosen by an index, and onActivityResult
 * turns a gallery pick or a camera capture into photoPath and a downsampled avatar preview. The
 * static get/set methods each take an instance and give code outside the class access to its
 * private views, infoMap, photoPath, handler and tag.
 */
package com.brarevik.yimi.doctor.ui.mine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarevik.yimi.doctor.R;

import java.io.File;
import java.util.Map;

import unnamed.MyInformationShowHandler;
import unnamed.DialogDismissClick;
import unnamed.MyInformationLoadThread;
import unnamed.AvatarClickListener;
import unnamed.ShowTabOneClick;
import unnamed.ShowTabTwoClick;
import unnamed.ShowTabFiveClick;
import unnamed.NickNameDialogClick;
import unnamed.SexDialogClick;
import unnamed.GalleryPickClick;
import unnamed.MyInformationTakePhotoListener;
import unnamed.FadeInImageListener;
import unnamed.BitmapUtils;
import unnamed.FileUtils;
import unnamed.TitleBarHelper;

/**
 * Suppresses the lint warning for the hard-coded "/sdcard/" prefix in photoDir.
 */
@SuppressLint("SdCardPath")
public class MyInformationShowActivity extends Activity {

	/**
	 * Fully qualified class name, readable from outside through getTag.
	 */
	private String tag = MyInformationShowActivity.class.getName();

	private Map<String, Object> infoMap;
	/**
	 * Public, so code outside the class can read it; case 2 of showInfoDialog fills it with the
	 * gender text on screen before the choice dialog opens.
	 */
	public String gender;
	private TextView genderView;
	private TextView nameView;
	private TextView birthdayView;
	private TextView mobileView;
	private LinearLayout nicknameLayout;
	private LinearLayout genderLayout;
	private LinearLayout birthdayLayout;
	private LinearLayout mobileLayout;
	private Button saveButton;
	private ImageView avatarView;
	private static String photoDir = "/sdcard/" + "myHead/";
	private TextView hospitalView;
	private TextView departmentView;
	private TextView titleView;
	private TextView introView;

	/**
	 * Like the other static setters, returns the value it stored.
	 */
	public static String setPhotoPath(
			MyInformationShowActivity mMyInformationShowActivity, String path) {
		mMyInformationShowActivity.photoPath = path;
		return path;
	}

	public static Map getInfoMap(
			MyInformationShowActivity mMyInformationShowActivity) {

		return mMyInformationShowActivity.infoMap;
	}

	public static Map setInfoMap(
			MyInformationShowActivity mMyInformationShowActivity,
			Map infoMap) {

		mMyInformationShowActivity.infoMap = infoMap;
		return infoMap;
	}

	public static TextView getNameView(
			MyInformationShowActivity mMyInformationShowActivity) {

		return mMyInformationShowActivity.nameView;
	}

	public static TextView getGenderView(
			MyInformationShowActivity mMyInformationShowActivity) {

		return mMyInformationShowActivity.genderView;
	}

	public static TextView getBirthdayView(
			MyInformationShowActivity mMyInformationShowActivity) {

		return mMyInformationShowActivity.birthdayView;
	}

	public static TextView getMobileView(
			MyInformationShowActivity mMyInformationShowActivity) {

		return mMyInformationShowActivity.mobileView;
	}

	public static ImageView getAvatarView(
			MyInformationShowActivity mMyInformationShowActivity) {

		return mMyInformationShowActivity.avatarView;
	}

	private FadeInImageListener helper = new FadeInImageListener();

	public static FadeInImageListener getHelper(
			MyInformationShowActivity mMyInformationShowActivity) {

		return mMyInformationShowActivity.helper;
	}

	public static TextView getHospitalView(
			MyInformationShowActivity mMyInformationShowActivity) {

		return mMyInformationShowActivity.hospitalView;
	}

	public static TextView getDepartmentView(
			MyInformationShowActivity mMyInformationShowActivity) {

		return mMyInformationShowActivity.departmentView;
	}

	public static TextView getTitleView(
			MyInformationShowActivity mMyInformationShowActivity) {

		return mMyInformationShowActivity.titleView;
	}

	public static TextView getIntroView(
			MyInformationShowActivity mMyInformationShowActivity) {

		return mMyInformationShowActivity.introView;
	}

	public static String getPhotoPath(
			MyInformationShowActivity mMyInformationShowActivity) {

		return mMyInformationShowActivity.photoPath;
	}

	public static String getTag(
			MyInformationShowActivity mMyInformationShowActivity) {

		return mMyInformationShowActivity.tag;
	}

	/**
	 * Starts empty; onActivityResult replaces it with the file path of the picked or captured
	 * image, and keeps that path even when decoding the image later fails.
	 */
	private String photoPath = "";

	/**
	 * Request codes passed to startActivityForResult; onActivityResult tells gallery and camera
	 * results apart by them, so the two must stay distinct.
	 */
	private final int requestGallery = 1;
	private final int requestCamera = 2;

	private final int msgUploadOk = 10000;
	private final int msgUploadFail = 10001;
	private final int msgSaveOk = 10002;
	private final int msgSaveFail = 10003;

	/**
	 * Built during field initialization with this activity, before onCreate runs.
	 */
	private Handler handler = new MyInformationShowHandler(this);

	public static Handler getHandler(
			MyInformationShowActivity mMyInformationShowActivity) {

		return mMyInformationShowActivity.handler;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		TitleBarHelper.setupTitleBarWithLayout(this,
				R.layout.layout_title_bar_activity, "个人信息", "back", "");

		// The load thread starts before the findViewById calls below, so every view field is still
		// null at the moment it is started.
		loadInfo();

		this.nameView = (TextView) this.findViewById(R.id.et_myinformation_name);
		this.genderView = (TextView) this.findViewById(R.id.et_myinformation_gender);
		this.birthdayView = (TextView) this.findViewById(R.id.et_myinformation_birthday);
		this.mobileView = (TextView) this.findViewById(R.id.et_myinformation_mobile);
		this.hospitalView = (TextView) this.findViewById(R.id.et_myinformation_hospital);
		this.departmentView = (TextView) this.findViewById(R.id.et_myinformation_department);
		this.titleView = (TextView) this.findViewById(R.id.et_myinformation_title);
		this.introView = (TextView) this.findViewById(R.id.et_myinformation_intro);
		this.avatarView = (ImageView) this.findViewById(R.id.image_myinformation_avatar);

		this.saveButton = (Button) this.findViewById(R.id.button_myinformation_save);
		this.nicknameLayout = (LinearLayout) this
				.findViewById(R.id.layout_myinformation_nickname);
		this.genderLayout = (LinearLayout) this.findViewById(R.id.layout_myinformation_gender);
		this.birthdayLayout = (LinearLayout) this
				.findViewById(R.id.layout_myinformation_birthday);
		this.mobileLayout = (LinearLayout) this.findViewById(R.id.layout_myinformation_mobile);

		// setOnClickListener also makes a view clickable, so the setClickable(false) calls must
		// come after it; reversing the order would leave the nickname and gender rows tappable.
		this.saveButton.setOnClickListener(new AvatarClickListener(this));
		this.nicknameLayout.setOnClickListener(new ShowTabOneClick(this));
		this.nicknameLayout.setClickable(false);
		this.genderLayout.setOnClickListener(new ShowTabTwoClick(this));
		this.genderLayout.setClickable(false);
		this.avatarView.setOnClickListener(new ShowTabFiveClick(this));

	}

	/**
	 * Index 1 asks for a new nickname, 2 offers a two-item gender choice, and 5 opens a bottom
	 * sheet to pick a photo source; any other index does nothing.
	 */
	public void showInfoDialog(int index) {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		switch (index) {
		case 1: {
			LayoutInflater inflater = this.getLayoutInflater();
			View dialogView = inflater.inflate(R.layout.layout_dailog_edittext,
					(ViewGroup) this.findViewById(R.id.dialog));

			// The save listener gets the inflated view along with the activity; the cancel button
			// has no listener and only closes the dialog.
			new AlertDialog.Builder(this).setTitle("请输入新的昵称").setView(dialogView)
					.setPositiveButton("保存", new NickNameDialogClick(this, dialogView))
					.setNegativeButton("取消", null).show();

			break;
		}
		case 2: {
			// Preselects the current value: text "男" gives item 0, while "女", empty text or
			// anything else gives item 1.
			gender = this.genderView.getText().toString();
			int index2 = this.genderView.getText().toString().equals("男") ? 0 : 1;

			new AlertDialog.Builder(this).setTitle("请选择性别")
					.setIcon(android.R.drawable.ic_dialog_info)
					.setSingleChoiceItems(new String[] { "男", "女" }, index2, new SexDialogClick(this))
					.show();

			break;
		}
		case 5: {
			// Inflated without a parent, so the width and height are given explicitly to
			// setContentView below.
			View view = getLayoutInflater().inflate(R.layout.common_photo_take_pop_layout, null);
			Button btnCamera = (Button) view.findViewById(R.id.btn_camera_take);
			Button btnPhotoPick = (Button) view.findViewById(R.id.btn_photo_pick);
			Button btnCancel = (Button) view.findViewById(R.id.btn_photo_cancel);
			Dialog dialog = new Dialog(this, R.style.Transparent);
			dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			// Each button listener receives the dialog, which lets it dismiss the sheet.
			btnCamera.setOnClickListener(new MyInformationTakePhotoListener(this, dialog));
			btnPhotoPick.setOnClickListener(new GalleryPickClick(this, dialog));
			btnCancel.setOnClickListener(new DialogDismissClick(this, dialog));
			// 获取对话框当前的参数值
			Window window = dialog.getWindow(); // 得到对话框的窗口．
			window.setWindowAnimations(R.style.AnimBottom); // 设置窗口弹出动画
			WindowManager.LayoutParams wl = window.getAttributes();
			wl.x = 0; // 这两句设置了对话框的位置．０为中间
			// Setting y to the full display height pushes the window as far down as it can go, so
			// the sheet sits at the bottom edge.
			wl.y = getWindowManager().getDefaultDisplay().getHeight();
			int viewWidth = ViewGroup.LayoutParams.MATCH_PARENT;
			wl.width = viewWidth;
			wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;

			dialog.onWindowAttributesChanged(wl);
			// Tapping outside the sheet cancels it.
			dialog.setCanceledOnTouchOutside(true);
			dialog.show();
			break;
		}
		default:
			break;
		}

	}

	/**
	 * Without EXTRA_OUTPUT the camera app returns only a small thumbnail bitmap in the "data"
	 * extra, which the camera branch of onActivityResult reads.
	 */
	public void startCamera() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		startActivityForResult(intent, this.requestCamera);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		// -1 is Activity.RESULT_OK, so cancelled or failed results fall through both branches and
		// change nothing.
		if (resultCode == -1 && requestCode == this.requestGallery) {
			Uri uri = data.getData();
			if (!TextUtils.isEmpty(uri.getAuthority())) {
				Cursor cursor = this.getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);

				if (null == cursor) {
					return;
				}
				cursor.moveToFirst();
				// photoPath is written before the check below, so an empty or null DATA column
				// overwrites the previous path and then returns before any preview.
				photoPath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
				cursor.close();
				if (TextUtils.isEmpty(photoPath))
					return;
				// resize the bitmap
				Bitmap bmp = BitmapUtils.decodeSampledFromView(avatarView, photoPath);

				// A failed decode keeps photoPath but falls back to the default avatar image.
				if (bmp == null) {
					// show the default avatar
					avatarView.setImageResource(R.drawable.defaultavatar);
				} else {
					avatarView.setImageBitmap(bmp);
				}

			}
		} else if (resultCode == -1 && requestCode == this.requestCamera) {

			// The name comes from the current time in milliseconds, e.g. 12345 gives "12345.jpg",
			// so captures made in different milliseconds get distinct files.
			String name = String.valueOf(System.currentTimeMillis()) + ".jpg";
			Bitmap bmp = (Bitmap) data.getExtras().get("data");
			File dir = FileUtils.getDiskCacheDir(this.getApplicationContext(), "yimi/doctor");
			FileUtils.saveBitmap(null, dir, name, bmp);
			// Built from the same dir and name passed to saveBitmap, so the preview below reads
			// the file just written.
			photoPath = dir + File.separator + name;
			// The thumbnail is recycled once saved; the preview is decoded again from the file,
			// sized for avatarView.
			if (bmp != null && (!bmp.isRecycled())) {
				bmp.recycle();
			}
			Bitmap bitmap = BitmapUtils.decodeSampledFromView(avatarView, photoPath);
			if (bitmap == null) {
				// show the default avatar
				avatarView.setImageResource(R.drawable.defaultavatar);
			} else {
				avatarView.setImageBitmap(bitmap);
			}
		}

	}

	/**
	 * Each call starts a new thread; nothing here stops or waits for an earlier one.
	 */
	private void loadInfo() {
		new MyInformationLoadThread(this).start();
	}
}
