/*
 * Builds one tab's content, a list of online consultation entries plus an add button, and loads
 * that list from the server. The tab holds the state its helpers share through package-private
 * fields: items, adapter and handler. A load runs OnlineListLoader on a new thread. Its reply goes
 * to ConsultServiceHandler, which swaps items and notifies the adapter.
 */
package unnamed;

import com.brarevik.yimi.doctor.R;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TabHost;

import com.brarevik.yimi.doctor.ui.serversetting.ConsultationServerSettingMainFargment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ConsultServiceTab implements TabHost.TabContentFactory {
    
    ConsultationServerSettingMainFargment fragment;
    ListView listView;
    Button addButton;
    PhoneConsultAdapter adapter = new PhoneConsultAdapter(this);
    List<Map<String, Object>> items = new ArrayList();
    /**
     * Handler() binds to the looper of the thread that constructs this tab, so replies are handled
     * there and not on the loader thread.
     */
    Handler handler = new ConsultServiceHandler(this);
    
    public ConsultServiceTab(ConsultationServerSettingMainFargment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public View createTabContent(String tag) { 
        LayoutInflater inflater = LayoutInflater.from(fragment.getActivity());
        View content = inflater.inflate(R.layout.setting_consult_service_consult_item_unit, null);
        this.addButton = (Button) content.findViewById(R.id.addButton);
        this.addButton.setOnClickListener(new OpenPicConsultListener(this));
        this.listView = (ListView) content.findViewById(R.id.listView1);
        this.listView.setAdapter(adapter);
        this.listView.setOnItemClickListener(new ConsultItemClickListener(this));
        // Every tab creation starts a fresh network load, and onDataChanged starts another.
        loadOnlineList();
        return content;
    }
    
    public void loadOnlineList() {
        OnlineListLoader loader =new OnlineListLoader(this);
        loader.start();
    }

    public void onDataChanged() { loadOnlineList(); }

}
