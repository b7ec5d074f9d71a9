package unnamed;

import android.widget.TabHost;

import com.brarevik.yimi.doctor.ui.serversetting.ConsultationServerSettingMainFargment;

/**
 * Tab switches of the consultation settings screen: each tab keeps the content it built, so a
 * switch only logs.
 */
public class ConsultationTabChangeListener implements TabHost.OnTabChangeListener {
    final ConsultationServerSettingMainFargment fragment;

    public ConsultationTabChangeListener(ConsultationServerSettingMainFargment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabChanged(String tabId) {
        LogUtil.log("ConsultationTabChangeListener", "onTabChanged " + tabId);
    }
}
