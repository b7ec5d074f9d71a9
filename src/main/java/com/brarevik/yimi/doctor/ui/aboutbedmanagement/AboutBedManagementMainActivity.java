/*
 * Hosts the bed-management screen in a TabHost whose tabs depend on the user's role values. The
 * window title feature is removed, the title bar is set up, and then either four tabs or a single
 * tab are added. The four tab factory fields are created with this activity when the object is
 * built, before onCreate runs. When AppConstants.roleIds contains "5", every tab is added;
 * otherwise only the first tab is added and its strip is hidden. A TabChangeListener is attached
 * once all tabs exist.
 */
package com.brarevik.yimi.doctor.ui.aboutbedmanagement;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.brarevik.yimi.doctor.R;

import java.util.HashMap;
import java.util.Map;

import unnamed.AboutBedManagementHandler;
import unnamed.AddFragmentClickListener;
import unnamed.AppConstants;
import unnamed.BedManagementBackClickListener;
import unnamed.BedApplyTabFactory;
import unnamed.BedspaceTabFactory;
import unnamed.OperateLogTabFactory;
import unnamed.OrderRankTabFactory;
import unnamed.SmsTemplateTabFactory;
import unnamed.TabChangeListener;

/**
 * Bed-management screen built on a TabHost; which tabs exist depends on AppConstants.roleIds.
 */
public class AboutBedManagementMainActivity extends Activity {
	
	public boolean enabled = true;
	Map<String,Object> params = new HashMap<String , Object>();
	/**
	 * Each tab content object receives this activity in its constructor at field-initialisation
	 * time, so it exists before any view is inflated; only applyFragment is used on both branches.
	 */
	BedApplyTabFactory applyFragment = new BedApplyTabFactory(this);
	OrderRankTabFactory scheduleFragment = new OrderRankTabFactory(this);
	BedspaceTabFactory bedFragment = new BedspaceTabFactory(this);
	OperateLogTabFactory logFragment = new OperateLogTabFactory(this);
	
	public SmsTemplateTabFactory helper = new SmsTemplateTabFactory(this);
	ImageButton backButton;
	TextView titleView;
    public ImageButton actionButton;
    RelativeLayout rootLayout;
    

	/**
	 * The handler is also built at field-initialisation time and keeps a reference to this
	 * activity.
	 */
	private Handler handler = new AboutBedManagementHandler(this);
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView; Android throws an
        // AndroidRuntimeException if a feature is requested after content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_about_bed_management_main);
        rootLayout=(RelativeLayout) findViewById(R.id.root_layout);
        backButton = (ImageButton) rootLayout.findViewById(R.id.backBtn);  //标题栏的backButton
        actionButton = (ImageButton) rootLayout.findViewById(R.id.actionBtn);
        titleView = (TextView) rootLayout.findViewById(R.id.titleView);
        titleView.setText(getString(R.string.bagongshi_bed_manage));
        backButton.setImageResource(R.drawable.back_button);
        backButton.setOnClickListener(new BedManagementBackClickListener(this));
        actionButton.setOnClickListener(new AddFragmentClickListener(this));
        // The action button gets a click listener but starts hidden, so the listener only fires if
        // other code makes the button visible.
        actionButton.setVisibility(View.GONE);
        TabHost tabHost=(TabHost) findViewById(R.id.tab_host);
        // setup() must be called before addTab whenever the TabHost comes from findViewById rather
        // than a TabActivity, or adding tabs fails.
        tabHost.setup();  
        // All four tabs only when roleIds is non-null and contains "5"; the null check keeps a
        // missing value on the single-tab path.
        if(AppConstants.roleIds!=null && AppConstants.roleIds.contains("5")){
        	tabHost.addTab(tabHost.newTabSpec("tab1")
		        		  .setIndicator("约床申请")
		        		  .setContent(applyFragment));
		    tabHost.addTab(tabHost.newTabSpec("tab2")
		        		  .setIndicator("预约排序")
		        		  .setContent(scheduleFragment));
			tabHost.addTab(tabHost.newTabSpec("tab3")
		        		  .setIndicator("床位管理 ")
		    			  .setContent(bedFragment));
		    tabHost.addTab(tabHost.newTabSpec("tab4")
							.setIndicator("查看日志")
							.setContent(logFragment));
        }
        else{
        	// The single-tab branch switches the title to a different string resource. It also
        	// hides the TabWidget, so the page shows only the first tab's content and offers no
        	// way to switch tabs.
        	titleView.setText(getText(R.string.bagongshi_basemanage));
        	tabHost.addTab(tabHost.newTabSpec("tab1")
		        		  .setIndicator("约床申请")
		        		  .setContent(applyFragment));
            TabWidget tabWidget = tabHost.getTabWidget();
            tabWidget.setVisibility(View.GONE);
        }
		// Because the listener is registered after the tabs are added, the automatic selection of
		// the first tab during addTab does not reach it; it only sees later tab changes.
		tabHost.setOnTabChangedListener(new TabChangeListener(this));
		
	}

}
