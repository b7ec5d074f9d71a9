/*
 * Builds the SMS template tab as a ListView bound to a shared template list, and starts loading
 * that list when the tab content is created. The load, delete and edit paths all reach back
 * through this object for the activity, the templates and the handler.
 */
package unnamed;

import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TabHost;

import com.brarevik.yimi.doctor.ui.aboutbedmanagement.AboutBedManagementMainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SmsTemplateTabFactory implements TabHost.TabContentFactory {
    AboutBedManagementMainActivity activity;
    List<Map<String, Object>> templates = new ArrayList<Map<String, Object>>();
    /**
     * The adapter and handler are built in field initializers with this, before the constructor
     * sets activity, so they cannot use activity during construction.
     */
    SmsTemplateAdapter adapter = new SmsTemplateAdapter(this);
    public Handler handler = new SmsTemplateListHandler(this);

    public SmsTemplateTabFactory(AboutBedManagementMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public View createTabContent(String tag) {
        ListView list = new ListView(activity);
        list.setAdapter(adapter);
        loadTemplates();
        return list;
    }

    public void loadTemplates() {
        new SmsTemplateLoadThread(this).start();
    }
}
