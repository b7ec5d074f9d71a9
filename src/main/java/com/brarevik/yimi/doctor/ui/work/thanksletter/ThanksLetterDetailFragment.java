/*
 * Loads and shows the detail of one thanks letter and offers two order actions. The letter's map
 * arrives inside a parcelable in the Bundle given to setArgs. onCreate takes its messageID and
 * starts a MessageDetailThread, while onCreateView fills every text view with a loading label.
 * Results come back through the static helpers: setLetterDetail stores the reply map,
 * showLetterDetail copies it into the views, and getHandler hands out the
 * ThanksLetterDetailHandler built with this fragment. Each button click builds a parameter map
 * from the same args and starts one request thread.
 */
package com.brarevik.yimi.doctor.ui.work.thanksletter;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.util.CustomParcelable1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ThanksLetterDetailHandler;
import unnamed.MessageDetailThread;
import unnamed.WorkCompleteThread;
import unnamed.ThanksLetterDetailCancelOrderThread;

/**
 * @category 感谢信详情界面Fragment
 */
public class ThanksLetterDetailFragment extends Fragment implements View.OnClickListener {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A recreated fragment has lost the field, so it is read back from the bundle written in
        // onSaveInstanceState; a value already set by setArgs takes precedence.
        if (args == null && savedInstanceState != null) {
            args = savedInstanceState.getBundle("args");
        }
        args = getArgs();
        // args must be non-null here, either set by setArgs or restored, otherwise this line
        // throws; the item map sits under the myParcelable key.
        CustomParcelable1 pList = (CustomParcelable1) args.getParcelable("myParcelable");
        message = pList.getValues();

        HashMap paramsMap = new HashMap<String, String>();
        // messageID must be present in the item map, and its string form becomes the id parameter:
        // messageID 37 sends id "37".
        paramsMap.put("id", message.get("messageID").toString());
        fetchMessage(paramsMap);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 填充视图
        View view = inflater.inflate(R.layout.thanks_letter_detail_content, container, false);
        titleTextView = (TextView) view.findViewById(R.id.thanks_letter_title_TextView);
        toNameTextView = (TextView) view.findViewById(R.id.consultation_doctorname_textView);
        fromNameTextView = (TextView) view.findViewById(R.id.consultation_diagnosis_content_textView);
        createTime = (TextView) view.findViewById(R.id.consultation_grade_content_textView);
        contentTextView = (TextView) view.findViewById(R.id.thanks_letter_content_TextView);

        // These placeholders stay until bindDetail runs with the fetched detail.
        titleTextView.setText(getString(R.string.loading));
        toNameTextView.setText(getString(R.string.loading));
        fromNameTextView.setText(getString(R.string.loading));
        createTime.setText(getString(R.string.loading));
        contentTextView.setText(getString(R.string.loading));

        return view;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that onCreate can rebuild args after recreation, since setArgs is not called
        // again then.
        outState.putBundle("args", args);
    }


    private void bindDetail() {

        // msgToName is the only field allowed to be null; it shows as an empty name after the
        // prefix, while a null msgTitle, msgFromName, createTime or msgContent throws. The views
        // come from onCreateView, so this must run after the view exists.
        titleTextView.setText(detail.get("msgTitle").toString());
        toNameTextView.setText("感谢：" + (detail.get("msgToName") == null ? "" : detail.get("msgToName").toString()));
        fromNameTextView.setText(detail.get("msgFromName").toString());
        createTime.setText(detail.get("createTime").toString());
        contentTextView.setText(detail.get("msgContent").toString());
    }


    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        System.out.println("clicked " + item.getTitle() + item.getItemId() + " " + getId());
        return super.onContextItemSelected(item);
    }

    private void fetchMessage(HashMap paramsMap) {
        new MessageDetailThread(this, paramsMap).start();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.consultation_ok_btn:
                HashMap cParams = new HashMap<String, String>();
                // Sends orderState "1" for this order; args.getString gives null when orderID is
                // absent.
                cParams.put("orderID", args.getString("orderID"));
                cParams.put("orderState", "1");
                updateOrderState(cParams);
                break;
            case R.id.disappear_confirm_btn:

                HashMap rParams = new HashMap<String, String>();
                rParams.put("orderID", args.getString("orderID"));
                // orderType is read as an int and sent as text, so 2 becomes "2", and a missing
                // key sends "0".
                rParams.put("orderType", args.getInt("orderType") + "");
                requestByType(rParams);
                break;

        }
    }


    private void requestByType(HashMap paramsMap) {
        new WorkCompleteThread(this, paramsMap).start();
    }

    private void updateOrderState(HashMap paramsMap) {
        new ThanksLetterDetailCancelOrderThread(this, paramsMap).start();
    }

    /**
     * setArgs fills this, and it is kept in saved state. It is not the fragment arguments.
     */
    private Bundle args;

    public void setArgs(Bundle results) {
        this.args = results;
    }

    private Bundle getArgs() {
        return args;
    }

    private List<Object> items = new ArrayList<>();


    private TextView titleTextView;
    private TextView toNameTextView;
    private TextView fromNameTextView;
    private TextView contentTextView;

    /**
     * Values of the parcelable item passed in args; onCreate reads messageID from it.
     */
    private Map<String, Object> message = new HashMap<>();
    /**
     * Empty until setLetterDetail replaces it, so a bindDetail call before that throws on the
     * first toString.
     */
    private Map<String, Object> detail = new HashMap<>();


    /**
     * These static accessors let code outside the class reach private state. showLetterDetail updates
     * views, so call it on the main thread.
     */
    public static void showLetterDetail(ThanksLetterDetailFragment parent) {
        parent.bindDetail();
    }

    public static Map setLetterDetail(ThanksLetterDetailFragment parent, Map detail) {
        // Stores the reply map and returns that same map.
        return parent.detail = detail;
    }

    public static Handler getHandler(ThanksLetterDetailFragment parent) {
        return parent.handler;
    }

    /**
     * Field initializers run at construction, so the handler exists before onCreate starts the
     * fetch thread.
     */
    private Handler handler = new ThanksLetterDetailHandler(this);

    private TextView createTime;
}
