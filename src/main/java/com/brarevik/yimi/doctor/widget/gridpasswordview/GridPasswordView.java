/*
 * A six-digit password field drawn as a row of cells. One numeric EditText, 1 px wide with
 * transparent text and background, holds the typed digits. The six TextView cells beside it show a
 * dot for each digit. Clicking anywhere on the view focuses that hidden field and opens the
 * keyboard. afterTextChanged redraws the cells and tells the listener after every change.
 */
package com.brarevik.yimi.doctor.widget.gridpasswordview;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.PasswordInputCallback;

/**
 * 六格支付密码输入框 (written from its callers: ChangePayPasswordActivity, AccountAuthenticationFragment,
 * AccountResetPasswordFragment): six cells showing a dot per digit typed into one numeric field;
 * the listener hears every change and the six digits once all are typed.
 */
public class GridPasswordView extends LinearLayout implements TextWatcher, View.OnClickListener {

    /**
     * Number of cells, and also the input's maximum length through the LengthFilter.
     */
    private static final int LENGTH = 6;

    private final EditText input;
    private final TextView[] cells = new TextView[LENGTH];
    private PasswordInputCallback listener;

    public GridPasswordView(Context context) {
        this(context, null);
    }

    public GridPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        float density = getResources().getDisplayMetrics().density;
        input = new EditText(context);
        // Numeric password input, so the keyboard offers digits.
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The filter caps the text at six characters, so the cells never need to show more.
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        input.setCursorVisible(false);
        // The digits stay invisible in the field; only the dots in the cells show them.
        input.setTextColor(Color.TRANSPARENT);
        input.setBackgroundColor(Color.TRANSPARENT);
        input.addTextChangedListener(this);
        // One pixel wide, so the field takes no visible space yet can still take focus and
        // keyboard input.
        addView(input, new LayoutParams(1, (int) (44 * density)));
        for (int i = 0; i < LENGTH; i++) {
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setTextColor(Color.BLACK);
            cell.setTextSize(20);
            cell.setBackgroundColor(Color.WHITE);
            // Width 0 with weight 1 shares the width equally among the six cells.
            LayoutParams lp = new LayoutParams(0, (int) (44 * density), 1);
            // The 1 px margins let the gray background of the row show through as grid lines
            // between white cells.
            lp.setMargins(1, 1, 1, 1);
            addView(cell, lp);
            cells[i] = cell;
        }
        setBackgroundColor(Color.GRAY);
        setOnClickListener(this);
    }

    public void setOnPasswordChangedListener(PasswordInputCallback listener) {
        this.listener = listener;
    }

    public void clear() {
        // Setting empty text also runs afterTextChanged, so the cells blank and the listener
        // receives "".
        input.setText("");
    }

    @Override
    public void onClick(View v) {
        // Focus has to move to the hidden field before the keyboard will show for it.
        input.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String password = s.toString();
        for (int i = 0; i < LENGTH; i++) {
            // For example "123" puts a dot in cells 0 to 2 and leaves cells 3 to 5 empty.
            cells[i].setText(i < password.length() ? "●" : "");
        }
        if (listener != null) {
            // Called on every change with the current text, empty text included.
            listener.onPasswordCleared(password);
            // Fires once the sixth digit is typed; the listener also received onPasswordCleared
            // with the same text just before.
            if (password.length() == LENGTH) {
                listener.onPasswordEntered(password);
            }
        }
    }
}
