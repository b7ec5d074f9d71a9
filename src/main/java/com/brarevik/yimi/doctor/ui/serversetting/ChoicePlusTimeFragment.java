/*
 * Shows a grid of 21 toggle cells, each tagged with a numeric string from "279" to "299", and
 * marks as open each cell whose tag appears in the selectedTags passed by the opening
 * PlusSetFragment. Every cell sends its clicks to onClick, which asks for confirmation in a
 * dialog. Empty cell text leads to the open dialog, any other text to the cancel dialog, and only
 * the confirm listeners receive the tapped view. A ChoicePlusTimeHandler is built with this
 * fragment at construction, and other classes reach it through getHandler. If the framework
 * re-creates the fragment with the no-argument constructor, setFragment is null and onCreateView
 * pops the back stack instead of binding the cells.
 */
package com.brarevik.yimi.doctor.ui.serversetting;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarevik.yimi.doctor.R;

import unnamed.CancelCloseListener;
import unnamed.CancelOpenListener;
import unnamed.ChoicePlusBackListener;
import unnamed.ChoicePlusTimeHandler;
import unnamed.ConfirmCloseListener;
import unnamed.ConfirmOpenListener;

/**
 * Lint's ValidFragment check is suppressed because the opener's constructor takes arguments.
 */
@SuppressLint("ValidFragment")
public class ChoicePlusTimeFragment extends Fragment implements View.OnClickListener {
	/**
	 * Tag strings of the cells to mark open, compared with the cell tags. It must be non-null
	 * whenever setFragment is set, because onCreateView reads its length.
	 */
	String[] selectedTags;
	public View rootView;
	RelativeLayout titleBar;
	ImageButton backButton;
	ImageButton helpButton;
	TextView titleView;
	/**
	 * Cell fields are named by the tag each one receives, not by layout order. tagName n, counting
	 * from 1, gets tag 279 + r + 7c, where r = (n-1)/3 and c = (n-1)%3. For tagName5, r = 1 and c
	 * = 1, which gives 287.
	 */
	TextView slot279;
	TextView slot286;
	TextView slot293;
	TextView slot280;
	TextView slot287;
	TextView slot294;
	TextView slot281;
	TextView slot288;
	TextView slot295;
	TextView slot282;
	TextView slot289;
	TextView slot296;
	TextView slot283;
	TextView slot290;
	TextView slot297;
	TextView slot284;
	TextView slot291;
	TextView slot298;
	TextView slot285;
	TextView slot292;
	TextView slot299;
	/**
	 * The opener. Null marks a fragment that the framework re-created through the no-argument
	 * constructor.
	 */
	public PlusSetFragment setFragment;
	/**
	 * Created with this fragment during construction, so it exists before onCreateView runs.
	 */
	private Handler handler = new ChoicePlusTimeHandler(this);

	/**
	 * Used by the system when it re-creates the fragment.
	 */
	public ChoicePlusTimeFragment() {
	}

	/**
	 * Used by the opener. The array reference is stored as given, so later changes the caller
	 * makes to it are visible here.
	 */
	public ChoicePlusTimeFragment(PlusSetFragment setFragment,
			String[] selectedTags) {
		super();
		this.selectedTags = selectedTags;
		this.setFragment = setFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.plus_change_time_dating, container,
				false);
		if (setFragment == null) {
			// Re-created by the framework without its opener: this editor closes.
			getFragmentManager().popBackStack();
			// Returning here leaves every cell field null, so no code may touch the cells in this
			// state.
			return rootView;
		}
		titleBar = (RelativeLayout) rootView.findViewById(R.id.kittitlebar);
		backButton = (ImageButton) titleBar.findViewById(R.id.kit_back);
		helpButton = (ImageButton) titleBar.findViewById(R.id.kit_right);
		titleView = (TextView) titleBar.findViewById(R.id.kit_title);
		titleView.setText("面询服务");
		backButton.setImageResource(R.drawable.title_back);

		backButton.setOnClickListener(new ChoicePlusBackListener(
				this));

		slot279 = (TextView) rootView.findViewById(R.id.tagName1);
		this.slot286 = (TextView) rootView.findViewById(R.id.tagName2);
		slot293 = (TextView) rootView.findViewById(R.id.tagName3);
		slot280 = (TextView) rootView.findViewById(R.id.tagName4);
		slot287 = (TextView) rootView.findViewById(R.id.tagName5);
		slot294 = (TextView) rootView.findViewById(R.id.tagName6);
		slot281 = (TextView) rootView.findViewById(R.id.tagName7);
		slot288 = (TextView) rootView.findViewById(R.id.tagName8);
		slot295 = (TextView) rootView.findViewById(R.id.tagName9);
		slot282 = (TextView) rootView.findViewById(R.id.tagName10);
		slot289 = (TextView) rootView.findViewById(R.id.tagName11);
		slot296 = (TextView) rootView.findViewById(R.id.tagName12);
		slot283 = (TextView) rootView.findViewById(R.id.tagName13);
		slot290 = (TextView) rootView.findViewById(R.id.tagName14);
		slot297 = (TextView) rootView.findViewById(R.id.tagName15);
		slot284 = (TextView) rootView.findViewById(R.id.tagName16);
		slot291 = (TextView) rootView.findViewById(R.id.tagName17);
		slot298 = (TextView) rootView.findViewById(R.id.tagName18);
		slot285 = (TextView) rootView.findViewById(R.id.tagName19);
		slot292 = (TextView) rootView.findViewById(R.id.tagName20);
		slot299 = (TextView) rootView.findViewById(R.id.tagName21);

		// All 21 cells share this fragment as their click listener, so onClick can tell them apart
		// only by the view passed in.
		slot279.setOnClickListener(this);
		this.slot286.setOnClickListener(this);
		slot293.setOnClickListener(this);
		slot280.setOnClickListener(this);
		slot287.setOnClickListener(this);
		slot294.setOnClickListener(this);
		slot281.setOnClickListener(this);
		slot288.setOnClickListener(this);
		slot295.setOnClickListener(this);
		slot282.setOnClickListener(this);
		slot289.setOnClickListener(this);
		slot296.setOnClickListener(this);
		slot283.setOnClickListener(this);
		slot290.setOnClickListener(this);
		slot297.setOnClickListener(this);
		slot284.setOnClickListener(this);
		slot291.setOnClickListener(this);
		slot298.setOnClickListener(this);
		slot285.setOnClickListener(this);
		slot292.setOnClickListener(this);
		slot299.setOnClickListener(this);

		// Tags are strings in the same form as the selectedTags entries, so one value identifies a
		// cell in both places.
		slot279.setTag("279");
		this.slot286.setTag("286");
		slot293.setTag("293");
		slot280.setTag("280");
		slot287.setTag("287");
		slot294.setTag("294");
		slot281.setTag("281");
		slot288.setTag("288");
		slot295.setTag("295");
		slot282.setTag("282");
		slot289.setTag("289");
		slot296.setTag("296");
		slot283.setTag("283");
		slot290.setTag("290");
		slot297.setTag("297");
		slot284.setTag("284");
		slot291.setTag("291");
		slot298.setTag("298");
		slot285.setTag("285");
		slot292.setTag("292");
		slot299.setTag("299");

		// Example: {"280", "295", "", "281"} marks cells 280 and 295, then stops at the empty
		// entry, so 281 stays unmarked. An array with no empty entry is read to its end.
		for (int i = 0; i < selectedTags.length; i++) {
			if (selectedTags[i].equals("")) {
				break;
			}
			else {
				// Integer.valueOf throws NumberFormatException on a non-numeric entry, and a null
				// entry already fails at equals above. Numbers outside 279 to 299 match no case
				// and are skipped.
				switch (Integer.valueOf(selectedTags[i])) {
				case 279 :
					// Marking sets non-empty text, which later makes confirmToggle offer the
					// cancel dialog for this cell.
					slot279.setText("开通");
					slot279.setBackgroundResource(R.drawable.plustime_open);
					break;
				case 280 :
					slot280.setText("开通");
					slot280.setBackgroundResource(R.drawable.plustime_open);
					break;
				case 281 :
					slot281.setText("开通");
					slot281.setBackgroundResource(R.drawable.plustime_open);
					break;
				case 282 :
					slot282.setText("开通");
					slot282.setBackgroundResource(R.drawable.plustime_open);
					break;
				case 283 :
					slot283.setText("开通");
					slot283.setBackgroundResource(R.drawable.plustime_open);
					break;
				case 284 :
					slot284.setText("开通");
					slot284.setBackgroundResource(R.drawable.plustime_open);
					break;
				case 285 :
					slot285.setText("开通");
					slot285.setBackgroundResource(R.drawable.plustime_open);
					break;
				case 286 :
					this.slot286.setText("开通");
					this.slot286.setBackgroundResource(R.drawable.plustime_open);
					break;
				case 287 :
					slot287.setText("开通");
					slot287.setBackgroundResource(R.drawable.plustime_open);
					break;
				case 288 :
					slot288.setText("开通");
					slot288.setBackgroundResource(R.drawable.plustime_open);
					break;
				case 289 :
					slot289.setText("开通");
					slot289.setBackgroundResource(R.drawable.plustime_open);
					break;
				case 290 :
					slot290.setText("开通");
					slot290.setBackgroundResource(R.drawable.plustime_open);
					break;
				case 291 :
					slot291.setText("开通");
					slot291.setBackgroundResource(R.drawable.plustime_open);
					break;
				case 292 :
					slot292.setText("开通");
					slot292.setBackgroundResource(R.drawable.plustime_open);
					break;
				case 293 :
					slot293.setText("开通");
					slot293.setBackgroundResource(R.drawable.plustime_open);
					break;
				case 294 :
					slot294.setText("开通");
					slot294.setBackgroundResource(R.drawable.plustime_open);
					break;
				case 295 :
					slot295.setText("开通");
					slot295.setBackgroundResource(R.drawable.plustime_open);
					break;
				case 296 :
					slot296.setText("开通");
					slot296.setBackgroundResource(R.drawable.plustime_open);
					break;
				case 297 :
					slot297.setText("开通");
					slot297.setBackgroundResource(R.drawable.plustime_open);
					break;
				case 298 :
					slot298.setText("开通");
					slot298.setBackgroundResource(R.drawable.plustime_open);
					break;
				case 299 :
					slot299.setText("开通");
					slot299.setBackgroundResource(R.drawable.plustime_open);
					break;
				}
			}
		}
		return rootView;
	}

	@Override
	public void onClick(View v) {
		// Every click first goes through confirmToggle, which shows the dialog.
		confirmToggle(v);
		switch (v.getId()) {
		}
	}

	protected void confirmToggle(View v) {
		// The cell's current text decides the dialog: empty text shows the open prompt and any
		// other text shows the cancel prompt. The view is cast to TextView, so only TextViews may
		// be registered with this listener.
		if (((TextView) v).getText().toString().equals("")) {
			new AlertDialog.Builder(getActivity()).setTitle("面询")
					.setMessage("确认开通面询")
					.setPositiveButton(getString(R.string.nk_yes),
							new ConfirmOpenListener(this, v))
					.setNegativeButton(getString(R.string.nk_no),
							new CancelOpenListener(this)).create().show();
		}
		else {
			// Same shape as the open dialog: the confirm listener receives the tapped view, while
			// the cancel listener receives only this fragment.
			new AlertDialog.Builder(getActivity()).setTitle("面询")
					.setMessage("确认取消面询")
					.setPositiveButton(getString(R.string.nk_yes),
							new ConfirmCloseListener(this, v))
					.setNegativeButton(getString(R.string.nk_no),
							new CancelCloseListener(this)).create().show();
		}
	}

	/**
	 * Static accessor that gives other classes the handler built at construction.
	 */
	public static Handler getHandler(ChoicePlusTimeFragment c) {
		return c.handler;
	}

}
