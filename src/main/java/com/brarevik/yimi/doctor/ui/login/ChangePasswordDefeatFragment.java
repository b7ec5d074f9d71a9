/*
 * Shows a result screen with two buttons and passes each press to a listener the host supplies:
 * the back button goes to a BackPressedListener and the dismiss button to a DismissListener. Both
 * listeners are optional, and a press with no listener set does nothing.
 */
package com.brarevik.yimi.doctor.ui.login;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.brarevik.yimi.doctor.R;

import unnamed.BackPressedListener;
import unnamed.DismissListener;

@Deprecated
public class ChangePasswordDefeatFragment extends Fragment implements View.OnClickListener {

    /**
     * Bound in onCreateView, so both buttons are null until the fragment's view has been created.
     */
    Button firstButton;
    Button secondButton;

    BackPressedListener firstListener;
    DismissListener secondListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.change_password_defeat, container, false);
        firstButton = (Button)
                v.findViewById(R.id.change_password_back);
        secondButton = (Button)
                v.findViewById(R.id.change_password_dismiss);

        firstButton.setOnClickListener(this);
        secondButton.setOnClickListener(this);

        return v;
    }

    @Override
    public void onClick(View v) {
        // This fragment is the click listener for both buttons, so the view ID decides which
        // callback runs.
        switch (v.getId()) {
            case R.id.change_password_back:
                if (firstListener != null) {
                    firstListener.onBack();
                }
                break;
            case R.id.change_password_dismiss:
                if (secondListener != null) {
                    secondListener.onDismiss();
                }
            default:
                break;
        }
    }

    public void setFirstListener(BackPressedListener listener) {
        firstListener = listener;
    }

    public void setSecondListener(DismissListener listener) {
        secondListener = listener;
    }
}
