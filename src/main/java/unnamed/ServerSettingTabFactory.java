/*
 * Builds the consultation tab and drives its lists. createTabContent inflates the layout, adds a
 * SetTelFragment, wires the fee and time rows to onClick and the two lists to adapters and item
 * listeners, then calls loadData. loadData starts two loader threads whose replies reach
 * TabDataHandler, which replaces feeItems or timeItems and notifies the matching adapter. Row taps
 * and item clicks open setting fragments over birth_input_layout while the main fragment is
 * hidden.
 */
package unnamed;

import android.app.FragmentTransaction;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TabHost;

import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.ui.serversetting.ConsultationServerSettingMainFargment;
import com.brarevik.yimi.doctor.ui.serversetting.SetTelFragment;
import com.brarevik.yimi.doctor.ui.serversetting.TelSetFeeFragment;
import com.brarevik.yimi.doctor.ui.serversetting.TelSetTimeFragment;
import com.brarevik.yimi.doctor.widget.NoScrollListview;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ServerSettingTabFactory implements android.view.View.OnClickListener,
        TabHost.TabContentFactory {
    private NoScrollListview feeList, timeList;
    private Button titleButton, feeButton, timeButton;
    private RelativeLayout feeLayout, timeLayout;
    /**
     * Replaced, not refilled, by TabDataHandler on each successful load; FeeItemClickListener
     * reads this field at click time.
     */
    List<Map<String, Object>> feeItems = new ArrayList<>();
    List<Map<String, Object>> timeItems = new ArrayList<>();
    FeeListAdapter feeAdapter = new FeeListAdapter(this);
    TimeListAdapter timeAdapter = new TimeListAdapter(this);
    /**
     * The no-argument Handler constructor binds to the current thread's Looper, so this factory
     * must be created on a Looper thread, normally the main one, for list updates to run there.
     */
    Handler dataHandler = new TabDataHandler(this);
    ConsultationServerSettingMainFargment fragment;

    public ServerSettingTabFactory(ConsultationServerSettingMainFargment fragment) {
        this.fragment = fragment;
    }

    @Override
    public View createTabContent(String tag) {
        View lRootView = LayoutInflater.from(fragment.getActivity()).inflate(
                R.layout.fragment_consultaion_tab, null);
        FragmentTransaction lTransaction = fragment.getFragmentManager()
                .beginTransaction();
        // A SetTelFragment is added under tag "tel" into consultation_content each time this
        // method runs; the tag argument is not used.
        lTransaction.add(R.id.consultation_content, new SetTelFragment(),
                "tel");
        lTransaction.commit();
        titleButton = (Button) lRootView.findViewById(R.id.btn_title);
        feeButton = (Button) lRootView.findViewById(R.id.go_tel_fee);
        timeButton = (Button) lRootView.findViewById(R.id.go_tel_time);
        feeLayout = (RelativeLayout) lRootView
                .findViewById(R.id.layout_tel_fee);
        timeLayout = (RelativeLayout) lRootView
                .findViewById(R.id.layout_tel_time);
        feeButton.setOnClickListener(this);
        feeLayout.setOnClickListener(this);
        timeButton.setOnClickListener(this);
        timeLayout.setOnClickListener(this);

        feeList = (NoScrollListview) lRootView.findViewById(R.id.fee_list);
        timeList = (NoScrollListview) lRootView.findViewById(R.id.time_list);
        feeList.setAdapter(feeAdapter);
        timeList.setAdapter(timeAdapter);
        feeList.setOnItemClickListener(new FeeItemClickListener(this));
        timeList.setOnItemClickListener(new TelSetTimeItemClickListener(this));
        loadData();
        return lRootView;
    }

    /**
     * Both threads run in parallel with no order between their replies; each reply updates only
     * its own list, so either can finish first.
     */
    public void loadData() {
        new FeeListLoadThread(this)
                .start();
        new TimeListLoadThread(this)
                .start();
    }

    /**
     * Reruns both loads; anything holding this factory can trigger a refresh through it.
     */
    public void onDataChanged() { loadData(); }

    @Override
    public void onClick(View v) {

        FragmentTransaction lTransaction;
        switch (v.getId()) {
            // The button and its surrounding layout share a case, so a tap anywhere on the row
            // opens the same screen.
            case R.id.go_tel_fee:
            case R.id.layout_tel_fee:
                lTransaction = fragment.getFragmentManager()
                        .beginTransaction();
                // This TelSetFeeFragment gets no telSEQ, unlike the one FeeItemClickListener opens
                // for an existing row.
                lTransaction
                        .add(R.id.birth_input_layout, new TelSetFeeFragment(this));
                lTransaction.hide(fragment);
                lTransaction.addToBackStack(null);
                lTransaction.commit();
                break;
            case R.id.layout_tel_time:
            case R.id.go_tel_time:
                lTransaction = fragment.getFragmentManager()
                        .beginTransaction();
                lTransaction
                        .add(R.id.birth_input_layout,
                                new TelSetTimeFragment(this));
                lTransaction.hide(fragment);
                lTransaction.addToBackStack(null);
                lTransaction.commit();
                break;
        }
    }
}
