/*
 * Shows one diagnosis record in a form whose inputs are all disabled and whose save button is
 * hidden. onActivityCreated resets the working state and, when arguments exist, starts a loader
 * thread with the "id" argument. Static accessors let other classes store the record with
 * setCaseInfo, run populateForm through loadRecord, and read or replace the diagnosis names and
 * the diagnosis view. populateForm parses the caseMedical, caseICD10s, hospital and department1
 * JSON values from caseInfo into the widgets. Diagnosis names are kept as one separator-joined
 * string, with a DiagnosisDeleteSpan over each name.
 */
package com.brarevik.yimi.doctor.ui.casehistory;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.brarevik.yimi.doctor.R;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.DateUtil;
import unnamed.DiagnosisDeleteSpan;
import unnamed.DiagnosisInputHandler;
import unnamed.DiagnosisLoadThread;
import unnamed.JsonUtils;
import unnamed.TitleBarHelper;

public class DiagnosisinputMainFragment extends Fragment {
    /**
     * One map with "id" and "dieaseName" per distinct diagnosis name, in the order each name first
     * appears.
     */
    public List<Map<String, Object>> diagnosisList;
    public Map<String, Object> selectedItem;
    /**
     * Also used as the argument to split. It contains no regex metacharacters, so it matches
     * literally.
     */
    private final String separator = ";  ";
    /**
     * Each name is followed by the separator, e.g. "Flu;  Cold;  ".
     */
    private StringBuilder diagnosisNames;
    private Map<String, Object> hospitalInfo;
    private Map<String, Object> departmentInfo;
    private TextView diagnosisText;
    private EditText diagnoseDateEdit;
    private EditText hospitalEdit;
    private EditText departmentEdit;
    private RadioButton hospitalizedYes;
    private RadioButton hospitalizedNo;
    private RadioButton operationYes;
    private RadioButton operationNo;
    private RadioGroup hospitalizedGroup;
    private RadioGroup operationGroup;
    private EditText operationNameEdit;
    private LinearLayout operationLayout;
    private EditText detailEdit;
    private EditText remarksEdit;
    private Button saveButton;
    private CheckBox authCheckBox;
    private Bundle arguments;
    private Map<String, Object> caseInfo;
    private Map<String, Object> caseMedical;
    private String recordId = "";
    private List<Map<String, Object>> icd10List;
    private Handler handler = new DiagnosisInputHandler(this);

    public static SpannableStringBuilder spannedDiagnoses(DiagnosisinputMainFragment fragment,
                                                          String str) {
        return fragment.buildDiagnosisSpans(str);
    }

    /**
     * Only replaces the builder; diagnosisText is not refreshed here.
     */
    public static StringBuilder setDiagnosisNames(DiagnosisinputMainFragment fragment, StringBuilder b) {
        fragment.diagnosisNames = b;
        return b;
    }

    public static Map setCaseInfo(DiagnosisinputMainFragment fragment, Map map) {
        fragment.caseInfo = map;
        return map;
    }

    /**
     * caseInfo must already be set through setCaseInfo, or populateForm throws
     * NullPointerException.
     */
    public static void loadRecord(DiagnosisinputMainFragment fragment) {
        fragment.populateForm();
    }

    public static Handler getHandler(DiagnosisinputMainFragment fragment) {
        return fragment.handler;
    }

    public static StringBuilder getDiagnosisNames(DiagnosisinputMainFragment fragment) {
        return fragment.diagnosisNames;
    }

    public static TextView getDiagnosisText(DiagnosisinputMainFragment fragment) {
        return fragment.diagnosisText;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_diagnosisinputmain, container, false);
        this.diagnoseDateEdit = (EditText) view.findViewById(R.id.diadlab_diagnosedate_val);
        // Date, hospital, department and detail cannot take focus, and every input is disabled
        // below, so the screen only displays data.
        this.diagnoseDateEdit.setFocusable(false);
        this.hospitalEdit = (EditText) view.findViewById(R.id.diadlab_hospital_val);
        this.departmentEdit = (EditText) view.findViewById(R.id.diadlab_department_val);
        this.hospitalEdit.setFocusable(false);
        this.departmentEdit.setFocusable(false);
        this.hospitalizedYes = (RadioButton) view.findViewById(R.id.diadlab_hospitalized_yes);
        this.hospitalizedNo = (RadioButton) view.findViewById(R.id.diadlab_hospitalized_no);
        this.operationYes = (RadioButton) view.findViewById(R.id.diadlab_operation_yes);
        this.operationNo = (RadioButton) view.findViewById(R.id.diadlab_operation_no);
        this.hospitalizedGroup = (RadioGroup) view.findViewById(R.id.diadlab_hospitalized_radiogroup);
        this.operationGroup = (RadioGroup) view.findViewById(R.id.diadlab_operation_radiogroup);
        this.operationNameEdit = (EditText) view.findViewById(R.id.diadlab_operationname_val);
        this.operationLayout = (LinearLayout) view.findViewById(R.id.diadlab_operationname_layout);
        this.detailEdit = (EditText) view.findViewById(R.id.diadlab_detail_val);
        this.detailEdit.setFocusable(false);
        this.diagnosisText = (TextView) view.findViewById(R.id.diadlab_disease_val);
        this.remarksEdit = (EditText) view.findViewById(R.id.diadlab_remarks_val);
        this.saveButton = (Button) view.findViewById(R.id.diadlab_save);
        this.saveButton.setEnabled(false);
        this.diagnoseDateEdit.setEnabled(false);
        this.hospitalEdit.setEnabled(false);
        this.departmentEdit.setEnabled(false);
        this.operationNameEdit.setEnabled(false);
        this.detailEdit.setEnabled(false);
        this.diagnosisText.setEnabled(false);
        this.remarksEdit.setEnabled(false);
        this.hospitalizedGroup.setClickable(false);
        this.operationGroup.setClickable(false);
        this.authCheckBox = (CheckBox) view.findViewById(R.id.medical_auth_checkbox);
        this.authCheckBox.setClickable(false);
        // Disabled above and also removed from the layout.
        saveButton.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Created before the loader thread starts, so these are non-null whenever populateForm can
        // be reached through a load.
        diagnosisNames = new StringBuilder();
        diagnosisList = new ArrayList<>();
        selectedItem = new HashMap<>();
        TitleBarHelper.setupTitleBar(getActivity(), "诊治录入", "back", "");
        arguments = getArguments();
        // Without arguments nothing is loaded and the form stays empty.
        if (arguments != null) {
            String id = arguments.getString("id");
            loadCaseRecord(id);
        }
        super.onActivityCreated(savedInstanceState);
    }

    private void populateForm() {
        caseMedical = JsonUtils.parseJsonObject((caseInfo.get("caseMedical").toString()));
        remarksEdit.setText(caseMedical.get("remarks") == null ? "" : caseMedical.get("remarks").toString());
        try {
            // If DateUtil.formatDate throws ParseException, the raw stored value is shown instead.
            diagnoseDateEdit.setText(DateUtil.formatDate(caseMedical.get("diagnoseDate").toString()));
        } catch (ParseException e) {
            diagnoseDateEdit.setText(caseMedical.get("diagnoseDate").toString());
            e.printStackTrace();
        }
        // Expects "0" or "1". Any other integer leaves the radio buttons and operation name
        // unchanged, and non-numeric text throws NumberFormatException.
        switch (Integer.valueOf(caseMedical.get("isOperation").toString())) {
            case 0:
                operationNo.setChecked(true);
                operationNameEdit.setText("");
                break;
            case 1:
                operationYes.setChecked(true);
                operationNameEdit.setText(caseMedical.get("operationName").toString());
                break;
        }
        switch (Integer.valueOf(caseMedical.get("isHospitalized").toString())) {
            case 0:
                hospitalizedNo.setChecked(true);
                break;
            case 1:
                hospitalizedYes.setChecked(true);
                break;
        }
        // "1" checks the authorization box and "0" clears it.
        switch (Integer.valueOf(caseMedical.get("caseAuth").toString())) {
            case 0:
                authCheckBox.setChecked(false);
                break;
            case 1:
                authCheckBox.setChecked(true);
                break;
        }
        // The view, builder and list are reset so that loading again does not add to the previous
        // record's diagnoses.
        diagnosisText.setText("");
        diagnosisNames = new StringBuilder();
        diagnosisList.clear();
        icd10List = JsonUtils.parseJsonObjectList(caseInfo.get("caseICD10s").toString());
        for (Map item : icd10List) {
            String name = item.get("dieaseName").toString();
            String id = item.get("id").toString();
            diagnosisText.append(name + separator);
            // Duplicates are dropped by name. Items named Flu, Cold, Flu leave "Flu;  Cold;  " and
            // two list entries, keeping the first Flu's id.
            if (!containsName(diagnosisNames, name)) {
                diagnosisNames.append(name + separator);
                Map<String, Object> selected = new HashMap<>();
                selected.put("id", id);
                selected.put("dieaseName", name);
                diagnosisList.add(selected);
            }
        }
        // Lets the text view pass taps to clickable spans set on its text.
        diagnosisText.setMovementMethod(LinkMovementMethod.getInstance());
        diagnosisText.setText(buildDiagnosisSpans(diagnosisNames.toString()),
                TextView.BufferType.SPANNABLE);
        departmentInfo = null;
        hospitalInfo = JsonUtils.parseJsonObject(caseInfo.get("hospital").toString());
        hospitalEdit.setText(hospitalInfo.get("hosName").toString());
        // Both parses read their keys with toString, so a missing "hosName" or "deptName" throws
        // NullPointerException.
        departmentInfo = JsonUtils.parseJsonObject(caseInfo.get("department1").toString());
        departmentEdit.setText(departmentInfo.get("deptName").toString());
    }

    private void loadCaseRecord(String id) {
        new DiagnosisLoadThread(DiagnosisinputMainFragment.this, id).start();
    }

    /**
     * Compares whole names exactly, so "Flu" does not match "Flu A". An empty builder splits to a
     * single empty string, which matches only an empty name.
     */
    private boolean containsName(StringBuilder sb, String name) {
        String[] names = sb.toString().split(separator);
        boolean exit = false;
        for (String s : names) {
            if (s.equals(name)) {
                exit = true;
                break;
            }
        }
        return exit;
    }

    /**
     * Each span starts at the summed lengths of the names before the first equal name, plus one
     * separator per name. "Flu;  Cold;  " splits to ["Flu","Cold"] because split drops trailing
     * empty strings: Flu covers 0–3 and Cold covers 6–10. Duplicate names would both land on the
     * first occurrence, but populateForm supplies none.
     */
    private SpannableStringBuilder buildDiagnosisSpans(String str) {
        SpannableStringBuilder style = new SpannableStringBuilder();
        style.append(str);
        String[] diagnosis = str.split(separator);
        for (int i = 0; i < diagnosis.length; i++) {
            String item = diagnosis[i];
            int start = 0;
            for (String name : diagnosis) {
                if (name.equals(item)) {
                    break;
                } else {
                    start += (name.length() + separator.length());
                }
            }
            int end = start + item.length();
            // Each span receives the fragment, its own name and the whole split array.
            DiagnosisDeleteSpan span = new DiagnosisDeleteSpan(DiagnosisinputMainFragment.this,
                    item, diagnosis);
            style.setSpan(span, start, end, 0);
        }
        return style;
    }
}
