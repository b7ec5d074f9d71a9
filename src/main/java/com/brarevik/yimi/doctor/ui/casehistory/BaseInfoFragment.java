/*
 * Shows a patient's basic case information in a form where every field is disabled. loadData reads
 * the member id, order id and order type from the arguments stored in onCreate, then starts a
 * loader thread that receives this fragment. Static accessors expose those ids, the handler and
 * caseData to other classes, and setCaseData replaces caseData. fillForm parses three JSON strings
 * held in caseData and copies their fields into the views that onCreateView has found.
 */
package com.brarevik.yimi.doctor.ui.casehistory;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.brarevik.yimi.doctor.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import unnamed.BaseInfoHandler;
import unnamed.BaseInfoLoadThread;
import unnamed.JsonUtils;
import unnamed.LogUtil;

public class BaseInfoFragment extends Fragment {
    /**
     * Job field of this instance's view.
     */
    private EditText jobEdit;
    private final int requestTimeout = 10000;
    private View rootView;
    private EditText operationEdit;
    private TextView birthdateView;
    private TextView fatherAreaText;
    private TextView nativeAreaText;
    private EditText infectionEdit;
    private EditText allergyEdit;
    private EditText bloodEdit;
    private EditText smokingEdit;
    private EditText drinkingEdit;
    private EditText marriageEdit;
    private EditText menstrualEdit;
    private EditText familyEdit;
    private EditText remarksEdit;
    private Bundle arguments;
    private String otherMemberId;
    private String orderId;
    private String orderType;
    private String birthdate = "";
    /**
     * Starts empty. fillForm needs the keys "caseBasicInfo", "native" and "fatherArea", so calling
     * it before caseData is replaced throws NullPointerException.
     */
    private Map<String, Object> caseData = new HashMap<>();
    private String basicId = "";
    private Map<String, Object> nativeArea;
    private Handler handler = new BaseInfoHandler(BaseInfoFragment.this);

    public BaseInfoFragment() {
    }

    public static Map getCaseData(BaseInfoFragment fragment) {
        return fragment.caseData;
    }

    /**
     * Returns the map it stores, so the call can be used as an expression.
     */
    public static Map setCaseData(BaseInfoFragment fragment, Map map) {
        fragment.caseData = map;
        return map;
    }

    public static String getOtherMemberId(BaseInfoFragment fragment) {
        return fragment.otherMemberId;
    }

    public static String getOrderId(BaseInfoFragment fragment) {
        return fragment.orderId;
    }

    public static String getOrderType(BaseInfoFragment fragment) {
        return fragment.orderType;
    }

    public static Handler getHandler(BaseInfoFragment fragment) {
        return fragment.handler;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached here because loadData reads it later. Without arguments, loadData throws
        // NullPointerException.
        arguments = getArguments();
    }

    /**
     * The map parameter is not read. All data comes from the caseData field.
     */
    public void fillForm(Map<String, Object> map) {
        Map nativeInfo = new HashMap();
        Map basicInfo = new HashMap();
        Map fatherArea = new HashMap();
        basicInfo = JsonUtils.parseJsonObject(this.caseData.get("caseBasicInfo").toString());
        nativeInfo = JsonUtils.parseJsonObject(this.caseData.get("native").toString());
        // The parsed native-area map is also kept in a field, beyond this call.
        nativeArea = nativeInfo;
        fatherArea = JsonUtils.parseJsonObject(this.caseData.get("fatherArea").toString());
        // This read is outside the try, so a missing "birthdate" key throws NullPointerException,
        // which the ParseException handler does not catch.
        birthdate = basicInfo.get("birthdate").toString();
        try {
            this.basicId = basicInfo.get("basicID").toString();
            // Parses with "yy-MM-dd HH:mm:ss" and reformats as "yyyy-MM-dd". For example,
            // "1985-03-07 00:00:00" becomes "1985-03-07", because a year with more than two digits
            // is read literally. If parsing fails, every view update below is skipped, but basicId
            // has already been set.
            Date date = new SimpleDateFormat("yy-MM-dd HH:mm:ss").parse(this.birthdate);
            String formattedDate = new SimpleDateFormat("yyyy-MM-dd").format(date);
            // All these views are assigned together in onCreateView, so checking one shows whether
            // the view exists. Before that, only the fields are updated.
            if (birthdateView != null) {
                birthdateView.setText(formattedDate);
                // Each value goes through toString, so a missing key throws NullPointerException
                // partway through, and the views after it keep their old text.
                operationEdit.setText(basicInfo.get("operationHis").toString());
                fatherAreaText.setText(fatherArea.get("areaName").toString());
                nativeAreaText.setText(nativeInfo.get("areaName").toString());
                jobEdit.setText(basicInfo.get("job").toString());
                infectionEdit.setText(basicInfo.get("infectionHis").toString());
                allergyEdit.setText(basicInfo.get("allergicHis").toString());
                bloodEdit.setText(basicInfo.get("bloodHis").toString());
                smokingEdit.setText(basicInfo.get("smokingHis").toString());
                drinkingEdit.setText(basicInfo.get("drinkingHis").toString());
                marriageEdit.setText(basicInfo.get("marriageHis").toString());
                menstrualEdit.setText(basicInfo.get("menstrualHis").toString());
                familyEdit.setText(basicInfo.get("familyHis").toString());
                remarksEdit.setText(basicInfo.get("remarks").toString());
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_baseinfo, container, false);
        this.birthdateView = (TextView) this.rootView.findViewById(R.id.baseinfo_birthdate_val);
        this.operationEdit = (EditText) this.rootView.findViewById(R.id.baseinfo_operation_val);
        jobEdit = (EditText) this.rootView.findViewById(R.id.baseinfo_job_val);
        this.fatherAreaText = (TextView) this.rootView.findViewById(R.id.baseinfo_fatherarea_val);
        this.nativeAreaText = (TextView) this.rootView.findViewById(R.id.baseinfo_native_val);
        this.infectionEdit = (EditText) this.rootView.findViewById(R.id.baseinfo_infection_val);
        this.allergyEdit = (EditText) this.rootView.findViewById(R.id.baseinfo_allergy_val);
        this.bloodEdit = (EditText) this.rootView.findViewById(R.id.baseinfo_blood_val);
        this.smokingEdit = (EditText) this.rootView.findViewById(R.id.baseinfo_smoking_val);
        this.drinkingEdit = (EditText) this.rootView.findViewById(R.id.baseinfo_drinking_val);
        this.marriageEdit = (EditText) this.rootView.findViewById(R.id.baseinfo_marriage_val);
        this.menstrualEdit = (EditText) this.rootView.findViewById(R.id.baseinfo_menstrual_val);
        this.familyEdit = (EditText) this.rootView.findViewById(R.id.baseinfo_family_val);
        this.remarksEdit = (EditText) this.rootView.findViewById(R.id.baseinfo_remarks_val);
        // Every input is disabled, so the form can display data but not edit it.
        this.infectionEdit.setEnabled(false);
        this.operationEdit.setEnabled(false);
        this.allergyEdit.setEnabled(false);
        this.bloodEdit.setEnabled(false);
        this.smokingEdit.setEnabled(false);
        this.drinkingEdit.setEnabled(false);
        this.marriageEdit.setEnabled(false);
        this.menstrualEdit.setEnabled(false);
        this.familyEdit.setEnabled(false);
        this.remarksEdit.setEnabled(false);
        jobEdit.setEnabled(false);
        LogUtil.log("", "onCreateView();");
        return this.rootView;
    }

    /**
     * Also called from CaseHistoryActivity.onResume while this is the current tab, so each resume
     * reloads the data.
     */
    public void loadData() {
        this.otherMemberId = this.arguments.getString("otherMemberID");
        this.orderId = this.arguments.getString("orderID");
        this.orderType = this.arguments.getString("orderType");
        // The thread receives the fragment and can read the ids just stored through the static
        // accessors.
        new BaseInfoLoadThread(BaseInfoFragment.this).start();
    }
}
