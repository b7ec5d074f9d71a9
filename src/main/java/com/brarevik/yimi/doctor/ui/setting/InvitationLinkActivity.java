/*
 * Shows two invitation entries, each in an EditText with its own button, and fetches their
 * contents on a background thread started from onCreate. The thread and the handler are given this
 * activity and reach the map, both edits and the handler through the static accessors. Tapping a
 * button builds a text from a string-resource prefix plus that edit's current contents and shows a
 * confirm dialog whose listener receives the same text. Each button uses its own listener class.
 */
package com.brarevik.yimi.doctor.ui.setting;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.brarevik.yimi.doctor.R;

import java.util.HashMap;
import java.util.Map;

import unnamed.TitledConfirmDialog;
import unnamed.InvitationLinkCopyListener;
import unnamed.InvitationLinkCopyListenerAlt;
import unnamed.InvitationLinkHandler;
import unnamed.InvitationLinkThread;
import unnamed.TitleBarHelper;

public class InvitationLinkActivity extends Activity implements View.OnClickListener {
    /**
     * Starts empty and can be swapped as a whole by setInvitations, so code should read it through
     * getInvitations each time rather than keep an older reference.
     */
    private Map<String, Object> invitations = new HashMap<>();
    private EditText firstEdit;
    private EditText secondEdit;
    private Button firstButton;
    private Button secondButton;
    private Handler handler = new InvitationLinkHandler(this);

    public static Map getInvitations(InvitationLinkActivity invitationLinkActivity) {
        return invitationLinkActivity.invitations;
    }

    /**
     * Stores the given map reference itself and returns it, so a caller can use the assignment
     * inside an expression.
     */
    public static Map setInvitations(InvitationLinkActivity activity, Map invitationLink) {
        activity.invitations = invitationLink;
        return invitationLink;
    }

    public static EditText getFirstEdit(InvitationLinkActivity invitationLinkActivity) {
        return invitationLinkActivity.firstEdit;
    }

    public static EditText getSecondEdit(InvitationLinkActivity invitationLinkActivity) {
        return invitationLinkActivity.secondEdit;
    }

    public static Handler getHandler(InvitationLinkActivity invitationLinkActivity) {
        return invitationLinkActivity.handler;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TitleBarHelper.setupTitleBarWithLayout(this, R.layout.activity_invitation_link, getString(R.string.myInvitations), "back", "");
        firstEdit = (EditText) findViewById(R.id.firstEdit);
        secondEdit = (EditText) findViewById(R.id.secondEdit);
        firstButton = (Button) findViewById(R.id.firstButton);
        secondButton = (Button) findViewById(R.id.secondButton);
        firstButton.setOnClickListener(this);
        secondButton.setOnClickListener(this);
        // Started after all views and listeners are set, so the thread finds the edits assigned; a
        // tap before it finishes uses whatever the edit holds at that moment.
        fetchInvitations();
    }

    private void fetchInvitations() {
        InvitationLinkThread thread = new InvitationLinkThread(this);
        thread.start();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.firstButton: {
                // The text is read at tap time, so it includes any change made by the user or the
                // thread; for example, a prefix "P" and edit contents "abc" give "Pabc".
                String invitationLink = getString(R.string.add) + firstEdit.getText().toString();
                // The dialog shows the built text as its message, and the listener receives that
                // same string for the confirm action.
                TitledConfirmDialog messageDialog = new TitledConfirmDialog(this, getString(R.string.reminder), invitationLink, false, true, "取消", "确定", new InvitationLinkCopyListener(this, invitationLink));
                messageDialog.show();
                break;
            }
            case R.id.secondButton: {
                String invitationLink = getString(R.string.add) + secondEdit.getText().toString();
                // Same flow as the first button but with a different listener class, so the two
                // buttons can act differently on confirm.
                TitledConfirmDialog messageDialog = new TitledConfirmDialog(this, getString(R.string.reminder), invitationLink, false, true, "取消", "确定", new InvitationLinkCopyListenerAlt(this, invitationLink));
                messageDialog.show();
                break;
            }
        }
    }
}
