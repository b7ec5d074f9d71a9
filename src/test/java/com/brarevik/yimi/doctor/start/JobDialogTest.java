/*
 * Shows JobDialogFragment on a bare Activity with a "job" argument, and checks that the dialog's
 * edit field opens already holding that value.
 */
package com.brarevik.yimi.doctor.start;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;

import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.widget.JobDialogFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The job-title dialog, opened as its own code opens it (arguments {job}). */
public class JobDialogTest extends StartTestBase {

    @Test
    public void dialogShowsTheJobToEdit() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        JobDialogFragment dialog = new JobDialogFragment();
        Bundle args = new Bundle();
        args.putString("job", "主任医师");
        dialog.setArguments(args);
        dialog.show(host.getFragmentManager(), "job");
        // show only commits a transaction; running the pending transactions now makes getDialog
        // return the dialog before its field is looked up.
        host.getFragmentManager().executePendingTransactions();
        EditText job = (EditText) dialog.getDialog().findViewById(R.id.id_et_job);
        assertEquals("主任医师", job.getText().toString());
    }
}
