/*
 * Shows a two-option picker for new content: the custom layout's first row gets
 * WriteAnnouncementClickListener and the second WritePaperClickListener, each given this dialog.
 * It uses the framework DialogFragment, not the support library one.
 */
package com.brarevik.yimi.doctor.ui.inforelease;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.brarevik.yimi.doctor.R;

import unnamed.WriteAnnouncementClickListener;
import unnamed.WritePaperClickListener;

public class InfoReleaseAddDialog extends DialogFragment{
	private LinearLayout firstOption;
	private LinearLayout secondOption;;
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		
		LayoutInflater inflater = getActivity().getLayoutInflater();
		// Inflated with a null parent because the builder supplies the container through setView.
		View dialogView = inflater.inflate(R.layout.dialog_inforelease_add,null);
		
		firstOption = (LinearLayout) dialogView.findViewById(R.id.dialog_inforelease_add_item1);
		secondOption = (LinearLayout) dialogView.findViewById(R.id.dialog_inforelease_add_item2);
		firstOption.setOnClickListener(new WriteAnnouncementClickListener(this));
		secondOption.setOnClickListener(new WritePaperClickListener(this));
		builder.setView(dialogView);
		
		return builder.create();
	}
}
