/*
 * Lets the user pick a doctor and send a transfer request for a patient whose id and name arrive
 * as the otherMemberID and friendsName extras. onCreate wires the submit button and starts loading
 * the doctor list on a thread while a loading dialog shows. A timeout is posted at the same time
 * on a separate handler. setDoctors replaces the doctor list, and refreshSpinner shows whatever
 * list is current. startTransferTask sends the request on its own thread, and onDestroy clears the
 * pending timeout. Static helpers expose private fields and methods to code outside the class.
 */
package com.brarevik.yimi.doctor.ui.friend;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.brarevik.yimi.doctor.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.DoctorListAdapter;
import unnamed.DoctorListLoader;
import unnamed.DoctorSpinnerListener;
import unnamed.SendTransferRequestTask;
import unnamed.TitleBarHelper;
import unnamed.TransferConfirmClickListener;
import unnamed.TransferPatientHandler;
import unnamed.TransferTimeoutTask;
import unnamed.LoadingDialog;

public class TranferPatientActivity extends Activity
{
	private String otherMemberId;
	private String friendsName;
	private List<Map<String, Object>> doctors = new ArrayList<Map<String, Object>>();
	private DoctorListAdapter doctorAdapter;
	private final int requestCode = 10000;
	private EditText noteEdit;
	private Spinner doctorSpinner; // 医生列表
	private Button submitButton;
	private LoadingDialog progressDialog;
	/**
	 * Returned by getHandler. The timeout is posted on header instead, so onDestroy can clear
	 * header without touching this handler's queue.
	 */
	private Handler handler = new TransferPatientHandler(this);
	private Handler header = new Handler();
	public int selectedPosition = 0;
	public String memberId;
	public String memberName;
	String selectedId = "0";

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		TitleBarHelper.setupWindow(this, R.layout.activity_tranfer_patient);
		// The intent must carry extras with both keys. getExtras returns null when the intent has
		// no extras, and the next line would then throw.
		Bundle extras = this.getIntent().getExtras();
		otherMemberId = extras.getString("otherMemberID");
		friendsName = extras.getString("friendsName");
		TitleBarHelper.setupTitleBar(this, "转诊患者-" + friendsName, "back", "");
		noteEdit = (EditText) this.findViewById(R.id.edtDoctorProfile);
		submitButton = (Button) this.findViewById(R.id.btnSubmit);
		submitButton.setOnClickListener(new TransferConfirmClickListener(this));
		doctorSpinner = (Spinner) this.findViewById(R.id.spnDoctor);
		this.loadDoctorList();
	}

	private void loadDoctorList()
	{
		DoctorListLoader task = new DoctorListLoader(this);
		task.start();
		this.showWaitDialog();
	}

	private void showWaitDialog()
	{
		this.progressDialog = new LoadingDialog(this);
		// Touching outside the dialog does not close it, so it stays up until code dismisses it;
		// getProgressDialog returns it for that.
		this.progressDialog.setCanceledOnTouchOutside(false);
		this.progressDialog.show();

		// Created with the activity on the main thread, so the timeout task runs on the UI thread.
		// Fires after 20000 ms, which is 20 s, whether or not the load has finished, unless the
		// screen is destroyed first.
		header.postDelayed(new TransferTimeoutTask(this), 20000L);
	}

	private void startTransferTask(String patientId, String doctorId, String message)
	{
		SendTransferRequestTask task = new SendTransferRequestTask(this, patientId, doctorId, message);
		task.start();
	}

	private void fillSpinner()
	{
		// A new adapter is built over whatever list doctors refers to at that moment, so after
		// setDoctors swaps the list, refreshSpinner is what puts the new doctors on screen.
		doctorAdapter = new DoctorListAdapter(this, doctors);
		doctorSpinner.setAdapter(doctorAdapter);
		doctorSpinner.setPrompt("从我的医生列表获取");
		doctorSpinner.setOnItemSelectedListener(new DoctorSpinnerListener(this));
	}

	public static LoadingDialog getProgressDialog(TranferPatientActivity tranferPatientActivity)
	{
		return tranferPatientActivity.progressDialog;
	}

	public static List setDoctors(TranferPatientActivity tranferPatientActivity, List doctors)
	{
		// Returns the list just assigned, because an assignment expression yields the assigned
		// value. The raw List type means element types are not checked.
		return tranferPatientActivity.doctors = doctors;
	}

	public static void startTransferTask(TranferPatientActivity tranferPatientActivity, String patientId, String doctorId, String message)
	{
		tranferPatientActivity.startTransferTask(patientId, doctorId, message);
	}

	public static void refreshSpinner(TranferPatientActivity tranferPatientActivity)
	{
		tranferPatientActivity.fillSpinner();
	}

	public static List getDoctors(TranferPatientActivity tranferPatientActivity)
	{
		return tranferPatientActivity.doctors;
	}

	public static EditText getNoteEdit(TranferPatientActivity tranferPatientActivity)
	{
		return tranferPatientActivity.noteEdit;
	}

	public static String getOtherMemberId(TranferPatientActivity tranferPatientActivity)
	{
		return tranferPatientActivity.otherMemberId;
	}

	@Override
	protected void onDestroy() {
		// Removes every callback and message on header, including the pending timeout, so the
		// timeout cannot run after the activity is destroyed.
		header.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	public static Handler getHandler(TranferPatientActivity tranferPatientActivity)
	{
		return tranferPatientActivity.handler;
	}

}
