/*
 * Shows phone-number settings rows and starts a LoadPhoneThread each time its view is created. The
 * integer argument "item" decides one row: only the value 44 makes the help row visible. Phone
 * changes go through two dialogs, opened from outside by the static openInputDialog and
 * openVerifyDialog. One is a single input built in code. The other is an inflated layout with
 * phone, code and send-code views, which it hands to its listeners.
 */
package com.brarevik.yimi.doctor.ui.serversetting;

import android.app.AlertDialog;
import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarevik.yimi.doctor.R;

import unnamed.ConfirmPhoneDialogListener;
import unnamed.ConfirmPhoneUpdateListener;
import unnamed.LoadPhoneThread;
import unnamed.SetTelSendCodeClickListener;
import unnamed.ShowPhone1ClickListener;
import unnamed.ShowPhone2ClickListener;
import unnamed.ShowPhoneClickListener;
import unnamed.TelHandler;
import unnamed.TelHelpClickListener;

public class SetTelFragment extends Fragment {
	/**
	 * These text views and value strings are public, so any object holding the fragment can read
	 * or write them.
	 */
	public TextView firstValueText;
	public TextView secondValueText;
	public TextView thirdValueText;
	private Bundle arguments;
	private RelativeLayout hiddenRow;
	RelativeLayout firstRow;
	RelativeLayout secondRow;
	RelativeLayout fourthRow;
	/**
	 * The three values start as empty strings rather than null.
	 */
	public String firstValue = "";
	public String secondValue = "";
	public String thirdValue = "";

	private final int requestCodeA = 10000;
	private final int requestCodeB = 10001;
	private final int requestCodeC = 10002;
	private final int requestCodeD = 10003;

	public EditText phoneEdit;
	/**
	 * Private, but exposed through the static getHandler.
	 */
	private Handler handler = new TelHandler(this);
	/**
	 * Stays 0 when there are no arguments or no "item" key.
	 */
	private int itemType = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getArguments returns null if the fragment was created without setArguments, which is why
		// onCreateView checks it.
		arguments = this.getArguments();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.layout_set_tel_fragment,
				container, false);
		firstValueText = (TextView) view.findViewById(R.id.tv_first_number);
		secondValueText = (TextView) view.findViewById(R.id.tv_second_number);
		thirdValueText = (TextView) view.findViewById(R.id.tv_third_number);
		firstRow = (RelativeLayout) view.findViewById(R.id.rl_first_row);
		hiddenRow = (RelativeLayout) view.findViewById(R.id.help_news_row);
		secondRow = (RelativeLayout) view.findViewById(R.id.rl_second_row);
		fourthRow = (RelativeLayout) view.findViewById(R.id.rl_fourth_row);

		// The first and fourth rows are hidden even though they still get click
		// listeners below.
		firstRow.setVisibility(View.GONE);
		fourthRow.setVisibility(View.GONE);
		if (arguments != null) {
			// getInt falls back to 0 when the key is missing.
			itemType = arguments.getInt("item", 0);
		}
		// For example, item 44 shows the help row. Any other value, including the default 0,
		// leaves the row as the layout defines it.
		if (itemType == 44) {
			hiddenRow.setVisibility(View.VISIBLE);
		}

		firstRow.setOnClickListener(new ShowPhoneClickListener(this));
		secondRow.setOnClickListener(new ShowPhone1ClickListener(this));
		hiddenRow.setOnClickListener(new TelHelpClickListener(this));
		fourthRow.setOnClickListener(new ShowPhone2ClickListener(this));
		loadData();
		return view;
	}

	public void loadData() {
		new LoadPhoneThread(this).start();

	}

	/**
	 * A new EditText is made on each call and replaces the phoneEdit field. Android throws
	 * IllegalStateException when a view that already has a parent is added to a new dialog, so a
	 * fresh one avoids that.
	 */
	private void prepareInputView() {
		phoneEdit = new EditText(getActivity());
		phoneEdit.setBackgroundResource(R.drawable.shape_division_line_gray);
		phoneEdit.setHint("请输入您的手机号码");
		phoneEdit.setPadding(10, 10, 10, 10);
	}

	/**
	 * getActivity() is null when the fragment is detached, so this must only run while it is
	 * attached. targetType is passed unchanged to the positive-button listener.
	 */
	private void showInputDialog(int targetType) {// 弹出输入框
		prepareInputView();
		new AlertDialog.Builder(getActivity()).setTitle("请输入新的手机号码")
				.setView(phoneEdit)
				.setPositiveButton("保存", new ConfirmPhoneDialogListener(this, targetType))
				.setNegativeButton("取消", null).show();
	}

	/**
	 * The local phoneEdit here belongs to the inflated dialog layout, not to the phoneEdit field.
	 * Both listeners receive these local views directly.
	 */
	private void showVerifyDialog() {
		View view = this.getActivity().getLayoutInflater()
				.inflate(R.layout.layout_verify_number, null);
		Button sendButton = (Button) view.findViewById(R.id.bt_send_code);
		EditText phoneEdit = (EditText) view.findViewById(R.id.et_phone_number);
		EditText codeEdit = (EditText) view.findViewById(R.id.et_code_number);
		sendButton.setOnClickListener(new SetTelSendCodeClickListener(this, phoneEdit));
		// A null negative listener still dismisses the dialog, because AlertDialog buttons close
		// it by default.
		new AlertDialog.Builder(getActivity()).setTitle("请输入新的手机号码").setView(view)
				.setPositiveButton("保存", new ConfirmPhoneUpdateListener(this, phoneEdit, codeEdit))
				.setNegativeButton("取消", null).show();
	}

	/**
	 * The static methods below give outside code access to the private handler, itemType and
	 * dialog methods.
	 */
	public static Handler getHandler(SetTelFragment fragment) {
		return fragment.handler;
	}

	public static void openInputDialog(SetTelFragment fragment, int targetType) {
		fragment.showInputDialog(targetType);
	}

	public static void openVerifyDialog(SetTelFragment fragment) {
		fragment.showVerifyDialog();
	}

	public static int getItemType(SetTelFragment fragment) {
		return fragment.itemType;
	}

}
