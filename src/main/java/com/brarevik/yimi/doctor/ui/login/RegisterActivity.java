/*
 * Collects a doctor's registration details: name, passwords, phone, code, invite code, email,
 * address, gender, professional title, hospital and department. Most fields are private, and
 * separate listener classes read and write them through the static accessors; the two buttons and
 * two spinners are wired to those listeners. Hospital and department are chosen in
 * ChooseListActivity, started for a result with request codes 10003 and 10004. The results fill
 * hospitalInfo and departmentInfo, and the chosen hospital's id is sent along when the department
 * list is opened. The picking flags allow only one open picker of each kind at a time.
 */
package com.brarevik.yimi.doctor.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager.LayoutParams;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.util.CustomParcelable2;
import com.brarevik.yimi.doctor.util.WebViewActivity;
import com.brarevik.yimi.doctor.util.chooselistactivity.ChooseListActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.FileUtils;
import unnamed.NetworkClient;
import unnamed.RegisterHandler;
import unnamed.RegisterIndexSelectListener;
import unnamed.RegisterSubmitListener;
import unnamed.RegisterTypeSelectListener;
import unnamed.SendCodeClickListener;
import unnamed.TitleBarHelper;

public class RegisterActivity extends Activity implements OnClickListener {
	private Button secondaryButton, registerButton;
	private Spinner genderSpinner, professionSpinner;
	private EditText nameInput, passwordInput, confirmPasswordInput,
			phoneInput, verifyCodeInput, inviteCodeInput, emailInput,
			hospitalInput, departmentInput, addressInput;

	/**
	 * Map returned by the hospital picker and read for "hosName" and "hosID"; it is null until a
	 * hospital is picked.
	 */
	private Map<String, Object> hospitalInfo;
	private HashMap<String, Object> departmentInfo;
	public String accountName, accountPassword;
	/**
	 * Only selectedHospitalId has an initializer, so the other strings start null until set
	 * through the accessors; tag is the value behind the hospital-code accessors.
	 */
	private String realName, idCard, loginPhone, roleCode, gender, departmentId,
			titleId, tag, selectedHospitalId = "";
	/**
	 * Replaced with a fresh empty list each time the hospital picker opens, and helpers can swap
	 * it through setHospitalListOf.
	 */
	private List<Map<String, Object>> hospitalList = new ArrayList<Map<String, Object>>();
	private List<Map<String, Object>> departmentList;

	private LinearLayout suggestionLayout;

	/**
	 * These hold 10000, 10001 and 10002, while the pickers use the literal codes 10003 and 10004.
	 */
	private final int requestCodeBase = 10000, requestCodeSecond = 10001,
			requestCodeThird = 10002;

	private Handler handler = new RegisterHandler(this);
	/**
	 * Each flag is set when its picker opens and cleared in onActivityResult for its request code,
	 * whatever the result code, so a cancelled picker can be opened again.
	 */
	private boolean hospitalPicking = false, departmentPicking = false;

	// Accessors used by the helper classes
	public static Button getRegisterButtonOf(RegisterActivity activity) {
		return activity.registerButton;
	}

	public static String setRoleCodeOf(RegisterActivity activity, String roleCode) {
		activity.roleCode = roleCode;
		return roleCode;
	}

	/**
	 * Like the other set...Of accessors, it returns its argument after storing it.
	 */
	public static List setHospitalListOf(RegisterActivity activity, List hospitalList) {
		activity.hospitalList = hospitalList;
		return hospitalList;
	}

	public static void openChooseListOf(RegisterActivity activity, List list, int requestCode) {
		activity.openChooseList(list, requestCode);
	}

	public static boolean setHospitalPickingOf(RegisterActivity activity, boolean picking) {
		activity.hospitalPicking = picking;
		return picking;
	}

	public static String setHospitalCodeOf(RegisterActivity activity, String tag) {
		activity.tag = tag;
		return tag;
	}

	public static List getHospitalListOf(RegisterActivity activity) {
		return activity.hospitalList;
	}

	public static List setDepartmentListOf(RegisterActivity activity, List departmentList) {
		activity.departmentList = departmentList;
		return departmentList;
	}

	public static boolean setDepartmentPickingOf(RegisterActivity activity, boolean picking) {
		activity.departmentPicking = picking;
		return picking;
	}

	public static String setGenderOf(RegisterActivity activity, String gender) {
		activity.gender = gender;
		return gender;
	}

	public static List getDepartmentListOf(RegisterActivity activity) {
		return activity.departmentList;
	}

	public static EditText getPhoneInputOf(RegisterActivity activity) {
		return activity.phoneInput;
	}

	public static String setRealNameOf(RegisterActivity activity, String realName) {
		activity.realName = realName;
		return realName;
	}

	public static String getGenderOf(RegisterActivity activity) {
		return activity.gender;
	}

	public static String setIdCardOf(RegisterActivity activity, String idCard) {
		activity.idCard = idCard;
		return idCard;
	}

	public static Handler getHandlerOf(RegisterActivity activity) {
		return activity.handler;
	}

	public static String setLoginPhoneOf(RegisterActivity activity, String loginPhone) {
		activity.loginPhone = loginPhone;
		return loginPhone;
	}

	public static EditText getNameInputOf(RegisterActivity activity) {
		return activity.nameInput;
	}

	public static String setDepartmentIdOf(RegisterActivity activity, String departmentId) {
		activity.departmentId = departmentId;
		return departmentId;
	}

	public static EditText getPasswordInputOf(RegisterActivity activity) {
		return activity.passwordInput;
	}

	public static String setTitleIdOf(RegisterActivity activity, String titleId) {
		activity.titleId = titleId;
		return titleId;
	}

	public static EditText getConfirmPasswordInputOf(RegisterActivity activity) {
		return activity.confirmPasswordInput;
	}

	public static EditText getEmailInputOf(RegisterActivity activity) {
		return activity.emailInput;
	}

	public static EditText getVerifyCodeInputOf(RegisterActivity activity) {
		return activity.verifyCodeInput;
	}

	public static EditText getInviteCodeInputOf(RegisterActivity activity) {
		return activity.inviteCodeInput;
	}

	public static EditText getAddressInputOf(RegisterActivity activity) {
		return activity.addressInput;
	}

	public static Map getHospitalInfoOf(RegisterActivity activity) {
		return activity.hospitalInfo;
	}

	public static HashMap getDepartmentInfoOf(RegisterActivity activity) {
		return activity.departmentInfo;
	}

	public static String getRealNameOf(RegisterActivity activity) {
		return activity.realName;
	}

	public static String getIdCardOf(RegisterActivity activity) {
		return activity.idCard;
	}

	public static String getLoginPhoneOf(RegisterActivity activity) {
		return activity.loginPhone;
	}

	public static String getDepartmentIdOf(RegisterActivity activity) {
		return activity.departmentId;
	}

	public static String getTitleIdOf(RegisterActivity activity) {
		return activity.titleId;
	}

	public static String getRoleCodeOf(RegisterActivity activity) {
		return activity.roleCode;
	}

	public static String getHospitalCodeOf(RegisterActivity activity) {
		return activity.tag;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TitleBarHelper.setupTitleBarWithLayout(this,
				R.layout.activity_register, "注册", "back", "");

		// ADJUST_PAN makes the window pan to keep the focused field visible above the keyboard
		// instead of resizing the layout.
		this.getWindow().setSoftInputMode(
				LayoutParams.SOFT_INPUT_ADJUST_PAN);

		nameInput = (EditText) findViewById(R.id.true_name_input);
		passwordInput = (EditText) findViewById(R.id.password_input);
		confirmPasswordInput = (EditText) findViewById(R.id.confirm_password_input);
		phoneInput = (EditText) findViewById(R.id.phone_input);
		verifyCodeInput = (EditText) findViewById(R.id.code_input);
		inviteCodeInput = (EditText) findViewById(R.id.invite_code_input);
		emailInput = (EditText) findViewById(R.id.email_input);
		hospitalInput = (EditText) findViewById(R.id.hospital_input);
		departmentInput = (EditText) findViewById(R.id.department_input);
		suggestionLayout = (LinearLayout) findViewById(R.id.submitsuggestion_layout);
		hospitalInput.setOnClickListener(this);
		// Not focusable, so a tap fires onClick and opens the picker instead of raising the
		// keyboard; the department field is handled the same way.
		hospitalInput.setFocusable(false);
		departmentInput.setOnClickListener(this);
		departmentInput.setFocusable(false);
		suggestionLayout.setOnClickListener(this);

		addressInput = (EditText) findViewById(R.id.address_input);
		genderSpinner = (Spinner) findViewById(R.id.gender_spinner);
		List<String> gendersList = new ArrayList<String>();
		gendersList.add("男");
		gendersList.add("女");

		// Default role code, set before any listener runs; helpers can change it through
		// setRoleCodeOf.
		roleCode = "52";
		ArrayAdapter generasAdapter = new ArrayAdapter<String>(this,
				R.layout.spinner_item,
				gendersList);

		// Items sit at index 0 and 1 in the order added above; the selection listener is given
		// only this activity.
		genderSpinner.setAdapter(generasAdapter);

		genderSpinner.setOnItemSelectedListener(new RegisterTypeSelectListener(
				this));

		professionSpinner = (Spinner) findViewById(R.id.profession_spinner);
		List<String> profList = new ArrayList<String>();
		profList.add("主任医师");
		profList.add("副主任医师");
		profList.add("主治医师");
		profList.add("住院医师");
		profList.add("实习医师");
		profList.add("主任护师");
		profList.add("副主任护师");
		profList.add("主管护师");
		profList.add("护师");
		profList.add("护士");
		profList.add("主任技师");
		profList.add("副主任技师");
		profList.add("主任药师");
		profList.add("副主任药师");
		profList.add("主任检验师");
		profList.add("副主任检验师");
		profList.add("主管技师");
		profList.add("其他");
		ArrayAdapter profAdapter = new ArrayAdapter<String>(this,
				R.layout.spinner_item,
				profList);

		// Eighteen entries, and the selection indices follow the order of the adds above, from 0
		// for the first to 17 for the last.
		professionSpinner.setAdapter(profAdapter);

		professionSpinner
				.setOnItemSelectedListener(new RegisterIndexSelectListener(this));

		secondaryButton = (Button) findViewById(R.id.register_email_button);
		// The view under send_code_button is stored as registerButton and gets the send-code
		// listener; the view under register_email_button is secondaryButton and gets the submit
		// listener.
		registerButton = (Button) findViewById(R.id.send_code_button);
		registerButton.setOnClickListener(new SendCodeClickListener(this));
		secondaryButton.setOnClickListener(new RegisterSubmitListener(this));

	}

	// 弹出选择列表
	private void openChooseList(List<Map<String, Object>> list, int requestCode) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		// The request code goes into the extras and also to startActivityForResult, so both the
		// picker and onActivityResult see it. hosID is empty until a hospital is picked; after
		// that it carries that hospital's id, so a department picker opened after choosing a
		// hospital with hosID "7" receives "7".
		bundle.putInt("requestCode", requestCode);
		// 早传入医院的编号
		bundle.putString("hosID", selectedHospitalId);
		// The list is wrapped in CustomParcelable2 so it can travel as the intent extra "list".
		CustomParcelable2 cList = new CustomParcelable2(list);
		intent.setClass(RegisterActivity.this, ChooseListActivity.class);
		intent.putExtras(bundle);
		intent.putExtra("list", cList);
		startActivityForResult(intent, requestCode);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.hospital_input:
			// A second tap while the picker is still open shows a warning toast and starts
			// nothing.
			if (hospitalPicking) {
				FileUtils.showToast(RegisterActivity.this, getString(R.string.Warning_Page_Popup)); 
				return;
			}
			hospitalPicking = true; 
			// Each opening starts from a new empty list instead of the previous contents.
			hospitalList = new ArrayList<Map<String, Object>>();
			openChooseList((List<Map<String, Object>>) hospitalList,
					10003);

			break;

		case R.id.department_input:
			if (departmentPicking) {
				FileUtils.showToast(RegisterActivity.this, getString(R.string.Warning_Page_Popup)); 
				return;
			}
			departmentPicking = true;
			departmentList = new ArrayList<Map<String, Object>>();
			openChooseList((List<Map<String, Object>>) departmentList,
					10004);
			break;
		case R.id.submitsuggestion_layout:
			openSuggestionPage();
			break;
		default:
			break;
		}

	}

	private void openSuggestionPage() {

		// The URL is the client's base URL plus the hospital-suggestion path; the web page
		// receives it under "URL" and its title under "Title".
		String url = new String(NetworkClient.baseUrl
				+ "/admin/comMessage/addHospitalSuggestion");

		startActivity(new Intent(this, WebViewActivity.class).putExtra("URL",
				url).putExtra("Title", "增加医院科室建议"));
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The flags are cleared before the result code is checked, so RESULT_CANCELED also unlocks
		// the picker.
		if (requestCode == 10003) {
			hospitalPicking = false;
		} else if (requestCode == 10004) {
			departmentPicking = false;
		}
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 10004:
				// On RESULT_OK the picker must return a HashMap under "map" holding "deptName",
				// since a missing key throws NullPointerException at toString.
				departmentInfo = (HashMap<String, Object>) data
						.getSerializableExtra("map");
				departmentInput.setText(departmentInfo.get("deptName")
						.toString());
				break;

			case 10003:
				hospitalInfo = (HashMap<String, Object>) data
						.getSerializableExtra("map");
				hospitalInput.setText(hospitalInfo.get("hosName").toString());
				// Saved so that the next department picker is opened for this hospital; requires
				// the map to contain "hosID".
				selectedHospitalId = hospitalInfo.get("hosID").toString();
				break;

			default:
				break;
			}

		}
	}
}
