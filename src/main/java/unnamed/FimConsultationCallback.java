/*
 * Builds the family-doctor tab's view for a TabHost and owns the state its helpers share: items,
 * adapter and handler. createTabContent wires the add button and row clicks back to this object
 * and starts a load. FamilyListHandler replaces items with each list reply. Both listeners show
 * SetFimConsultationFragment through open, which swaps the settings fragment out for the editor.
 */
package unnamed;

import com.brarevik.yimi.doctor.R;
import android.app.FragmentTransaction;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TabHost;

import com.brarevik.yimi.doctor.ui.serversetting.ConsultationServerSettingMainFargment;
import com.brarevik.yimi.doctor.ui.serversetting.SetFimConsultationFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Content of the family-doctor tab (written from its callers, after ConsultServiceTab): the package
 * list, an add button, and a tap on a row opens that package in SetFimConsultationFragment.
 */
public class FimConsultationCallback implements TabHost.TabContentFactory {

    ConsultationServerSettingMainFargment fragment;
    ListView listView;
    Button addButton;
    FamilyServiceAdapter adapter = new FamilyServiceAdapter(this);
    List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
    /**
     * A Handler made in a field initializer binds to the Looper of the thread that constructs this
     * object, and that must be the main thread for the handler to touch the list.
     */
    Handler handler = new FamilyListHandler(this);

    public FimConsultationCallback(ConsultationServerSettingMainFargment fragment) {
        this.fragment = fragment;
    }

    @Override
    public View createTabContent(String tag) {
        LayoutInflater inflater = LayoutInflater.from(fragment.getActivity());
        View content = inflater.inflate(R.layout.setting_consult_service_consult_item_unit, null);
        this.addButton = (Button) content.findViewById(R.id.addButton);
        this.addButton.setOnClickListener(new FamilyAddClickListener(this));
        this.listView = (ListView) content.findViewById(R.id.listView1);
        this.listView.setAdapter(adapter);
        this.listView.setOnItemClickListener(new FamilyItemClickListener(this));
        // A new load starts each time the tab content is built.
        refresh();
        return content;
    }

    public void refresh() {
        new FamilyListLoader(this).start();
    }

    /** Opens the editor over the tabs, as ConsultServiceTab does for the image-text packages. */
    void open(SetFimConsultationFragment editor) {
        FragmentTransaction transaction = fragment.getFragmentManager().beginTransaction();
        transaction.add(R.id.setContentView, editor);
        // Hiding instead of removing keeps the settings fragment's state, and addToBackStack lets
        // Back undo both steps, removing the editor and showing the settings again.
        transaction.hide(fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }
}

