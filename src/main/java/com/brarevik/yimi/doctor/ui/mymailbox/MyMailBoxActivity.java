/*
 * Shows the doctor's mailbox as two tabs, inbox and outbox, and loads the chosen box on a
 * background thread. The static direction field decides which loader loadMails starts. onCreate
 * resets it to recieve, and setMailDirection lets outside code change it. Loader threads and the
 * handler reach items, adapter, listView and memberId only through the static accessors. onLoad
 * reloads whichever box direction currently names.
 */
package com.brarevik.yimi.doctor.ui.mymailbox;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TabHost;

import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.widget.AutoListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.MyMailBoxHandler;
import unnamed.MyMailBoxTabChangeListener;
import unnamed.MyMailBoxInboxThread;
import unnamed.MyMailBoxOutboxThread;
import unnamed.MyMailBoxAdapter;
import unnamed.MyMailBoxTabFactory;
import unnamed.MailDirection;
import unnamed.OnLoadListener;
import unnamed.TitleBarHelper;

public class MyMailBoxActivity extends Activity implements OnLoadListener{
	private final int inboxCode = 10000;
	private final int outboxCode = 10001;
	/**
	 * Static, so it is shared by every instance and keeps its value after the activity is gone;
	 * its accessors take no activity argument.
	 */
	private static MailDirection direction;
	private AutoListView listView;
	private MyMailBoxAdapter adapter = new MyMailBoxAdapter(this);
	private List<Map<String,Object>> items = new ArrayList<Map<String,Object>>();
	private String memberId = "";
	private Handler handler = new MyMailBoxHandler(this);

	// 供回调类访问内部状态的静态方法
	public static MailDirection setMailDirection(MailDirection direction) {
		MyMailBoxActivity.direction = direction;
		return direction;
	}

	public static AutoListView getMailListView(MyMailBoxActivity activity) {
		return activity.listView;
	}

	/**
	 * In this class, listView is assigned only here; onCreate never looks it up.
	 */
	public static AutoListView setMailListView(MyMailBoxActivity activity, AutoListView listView) {
		activity.listView = listView;
		return listView;
	}

	/**
	 * Writes memberId, despite the accessor's name.
	 */
	public static String setMinId(MyMailBoxActivity activity, String memberId) {
		activity.memberId = memberId;
		return memberId;
	}

	public static MailDirection getMailDirection() {
		return direction;
	}

	public static List<Map<String,Object>> getMessages(MyMailBoxActivity activity) {
		return activity.items;
	}

	public static MyMailBoxAdapter getMailAdapter(MyMailBoxActivity activity) {
		return activity.adapter;
	}

	public static void loadMails(MyMailBoxActivity activity) {
		activity.loadMails();
	}

	public static String getMinId(MyMailBoxActivity activity) {
		return activity.memberId;
	}

	public static Handler getHandler(MyMailBoxActivity activity) {
		return activity.handler;
	}

	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleBarHelper.setupTitleBarWithLayout(this,R.layout.activity_my_mail_box_activity,"我的信箱","back","");
        direction = direction;
		// Every new screen starts on the inbox, even if an earlier instance left direction set to
		// send.
		direction = MailDirection.recieve;
		TabHost tabHost = (TabHost)findViewById(R.id.tabHost);
		// setup() must run before addTab when the TabHost is not hosted by a TabActivity.
		tabHost.setup();
		// Each tab gets its own content factory, built from this activity.
		tabHost.addTab(tabHost.newTabSpec( "tab1" ).setIndicator(
				"收件箱").setContent(
						new MyMailBoxTabFactory(this, this)));
		tabHost.addTab(tabHost.newTabSpec( "tab2" ).setIndicator(
				"发件箱").setContent(
						new MyMailBoxTabFactory(this, this)));
		tabHost.setOnTabChangedListener(new MyMailBoxTabChangeListener(this));
		// Initial load, which targets the inbox because direction was just set.
		loadMails();
    }
	private void loadMails(){
		// Only recieve and send start a thread; any other constant starts nothing.
		switch(direction){
			case recieve : {
					new MyMailBoxInboxThread(this).start();//加载我的信箱-收件箱数据
					break;
				}
			case send : {
				new MyMailBoxOutboxThread(this).start();//加载我的信箱-发件箱数据
					break;
				}
			}
		}
	/**
	 * 刷新数据，异步刷新
	 */
	@Override
	public void onLoad() {
		loadMails();
	}
}
