/*
 * Main screen that hosts four tab fragments through HomeTabsController and registers for XG push
 * under AppConstants.memberId. onCreate builds the fragments in a fixed order, restores the tab
 * index from saved state, and publishes the controller in the static tabController field.
 * onDestroy clears that field only if it still holds this instance's controller. Whenever the
 * activity resumes, it sets the title bar and reloads data for the visible tab and, on the work
 * and friends tabs, for the visible inner page. The back key sends the user to the launcher
 * instead of finishing, and memory callbacks clear the image loader's memory cache.
 */
package com.brarevik.yimi.doctor.ui.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.ui.friend.DoctorFragment;
import com.brarevik.yimi.doctor.ui.friend.FriendFragment;
import com.brarevik.yimi.doctor.ui.friend.PatientFragment;
import com.brarevik.yimi.doctor.ui.friend.TransferedPatientFragment;
import com.brarevik.yimi.doctor.ui.homepage.HomePageFragment;
import com.brarevik.yimi.doctor.ui.mine.MineFragment;
import com.brarevik.yimi.doctor.ui.work.WorkFragment;
import com.brarevik.yimi.doctor.ui.work.thanksletter.ThanksLetterFragment;
import com.brarevik.yimi.doctor.ui.work.tobeconfirm.ToBeConfromFragment;
import com.brarevik.yimi.doctor.ui.work.tobeexecute.ToBeExecuteFragment;
import com.brarevik.yimi.doctor.util.ThisAPP;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.HomeTabsController;
import unnamed.MainMessageHandler;
import unnamed.PushRegisterCallback;
import unnamed.ExtraTabListener;
import unnamed.UnreadCheckThread;
import unnamed.AppConstants;
import unnamed.ImageOptions;
import unnamed.TitleBarHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 医生端主界面
 */
public class MainActivity extends FragmentActivity {

    private static boolean initialized = true;
    /**
     * The list order sets the tab indexes 0 to 3 that selectTab, the controller and the onResume
     * switch all rely on.
     */
    public List<Fragment> fragments = new ArrayList<Fragment>();
    private RadioGroup tabGroup;
    private RadioButton homeTab;
    private RadioButton workTab;
    private RadioButton friendTab;
    private RadioButton mineTab;
    private Map<String, Object> pageParams = new HashMap<String, Object>();
    private int currentIndex = 0;
    private final int resultLimit = 10;
    /**
     * Static so other classes can reach the controller; ownTabController keeps this instance's
     * copy so onDestroy can tell whether a newer instance has replaced it.
     */
    public static HomeTabsController tabController;
    private HomeTabsController ownTabController;
    private ImageButton headerButton;

    private Handler handler = new MainMessageHandler(MainActivity.this);

    // 供外部监听器和线程类访问
    public static Map getPageParams(MainActivity activity) {
        return activity.pageParams;
    }

    public static Map setPageParams(MainActivity activity, Map pageParams) {
        activity.pageParams = pageParams;
        return pageParams;
    }

    public static ImageButton getHeaderButton(MainActivity activity) {
        return activity.headerButton;
    }

    public static Handler getHandler(MainActivity activity) {
        return activity.handler;
    }

    @SuppressLint("InlinedApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, and setFeatureInt after it, or the
        // custom title is not applied.
        this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.activity_home);

        // xml定义⾃自定义标题栏
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title_home);

        headerButton = (ImageButton)findViewById(R.id.button_sync_contacts);

        // Sets up the image loader before the fragments can request images.
        initScreenMetrics();

        XGPushConfig.enableDebug(this, ThisAPP.debug);
        String account = AppConstants.memberId;
        // Registers for push under the account held in AppConstants.memberId. The same value is logged
        // next to the device token.
        XGPushManager.registerPush(getApplicationContext(), account, new PushRegisterCallback(MainActivity.this));
        Log.w("TPush", "token==" + XGPushConfig.getToken(this) + "     account=" + account);


        fragments.add(new HomePageFragment());
        fragments.add(new WorkFragment());
        fragments.add(new FriendFragment());
        fragments.add(new MineFragment());

        tabGroup = (RadioGroup) findViewById(R.id.group_tabs_main);
        homeTab = (RadioButton) findViewById(R.id.tab_home);
        workTab = (RadioButton) findViewById(R.id.tab_work);
        friendTab = (RadioButton) findViewById(R.id.tab_friends);
        mineTab = (RadioButton) findViewById(R.id.tab_me);

        if( savedInstanceState != null ){
            // Reads the key written in onSaveInstanceState; without saved state the home tab (0)
            // is used.
            currentIndex = savedInstanceState.getInt("index", 0);
        }

        // Checks the radio button for the restored index before the controller is built with that
        // same index.
        selectTab(currentIndex);

        tabController = ownTabController = new HomeTabsController(this, fragments, R.id.relative_main_container, tabGroup, currentIndex);
        tabController.setListener(new ExtraTabListener(MainActivity.this));
        initialized = true;
    }

    @SuppressLint("NewApi")
    @SuppressWarnings("deprecation")
    public void initScreenMetrics() {

        Display display = getWindowManager().getDefaultDisplay();
        int deviceWidth = display.getWidth();
        int deviceHeight = display.getHeight();

        Point size = new Point();
        display.getSize(size);

        deviceWidth = size.x;
        deviceHeight = size.y;

        ImageOptions.initImageLoader(getApplicationContext(), deviceWidth, deviceHeight);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Reads from this instance's controller rather than the static field, so the saved index
        // belongs to this activity.
        outState.putInt("index", ownTabController.currentTab());
    }

    @SuppressLint("NewApi")
    @Override
    protected void onResume() {
        super.onResume();
        // Each case casts the current fragment to the type placed at that index in fragments;
        // changing the list order would break these casts.
        switch (tabController.currentTab()) {
            case 0:{
                HomeTabsController.setupHeader(this, fragments.get(0), "医秘", "QRcode", "comment");
                // Each time the home tab resumes, a new unread-check thread is started and the
                // home page is refreshed.
                startSyncThread();
                ((HomePageFragment) tabController.currentFragment()).refresh();
                break;
            }
            case 1:{
                TitleBarHelper.setupTitleBar(this, "工作 ", "", "");
                switch (((WorkFragment) tabController.currentFragment()).getTabController().getSelectedIndex()) {
                    case 0:{
                        HashMap<String, String> params = new HashMap<String, String>();
                        // Inner work page 0 loads orders with orderState "0", page 1 with "1", and
                        // page 2 fetches page 1 of letters for the current member.
                        params.put("orderState", "0");
                        ToBeConfromFragment requestFragment = (ToBeConfromFragment) ((WorkFragment) tabController.currentFragment()).getTabController().getSelectedFragment();
                        requestFragment.loadPage( params );
                        break;
                    }
                    case 1:{
                        HashMap<String, String> params = new HashMap<String, String>();
                        params.put("orderState", "1");
                        ToBeExecuteFragment requestFragment = (ToBeExecuteFragment) ((WorkFragment) tabController.currentFragment()).getTabController().getSelectedFragment();
                        requestFragment.loadIndex( params );
                        break;
                    }
                    case 2:{
                        HashMap<String, String> params = new HashMap<String, String>();
                        params.put("memberID", AppConstants.memberId);
                        params.put("pageNumber", "1");
                        ThanksLetterFragment letterFragment = (ThanksLetterFragment) ((WorkFragment) tabController.currentFragment()).getTabController().getSelectedFragment();
                        letterFragment.fetchLetters(params);
                        break;
                    }
                }
                break;
            }
            case 2:{
                TitleBarHelper.setupTitleBar(this, "朋友圈 ", "", "");
                // The friends pager's selected index picks which list to reload: 0 patients, 1
                // transferred patients, 2 doctors.
                switch (((FriendFragment) tabController.currentFragment()).getPagerAdapter().getSelectedIndex()) {
                    case 0 :
                        ((PatientFragment) ((FriendFragment) tabController.currentFragment()).getPagerAdapter().getCurrentFragment()).refresh();
                        break;
                    case 1 :
                        ((TransferedPatientFragment) ((FriendFragment) tabController.currentFragment()).getPagerAdapter().getCurrentFragment()).refreshPatients();
                        break;
                    case 2 :
                        ((DoctorFragment) ((FriendFragment) tabController.currentFragment()).getPagerAdapter().getCurrentFragment()).refresh();
                        break;
                }
                break;
            }
            case 3:{
                TitleBarHelper.setupTitleBar(this, "我的 ", "", "settings");
                ((MineFragment) tabController.currentFragment()).changeAvatar();
                break;
            }
        }

        // 推送点击统计
        if (XGPushManager.onActivityStarted(this) != null) {
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the newest one instead of the
        // one that first launched the activity.
        setIntent(intent);
    }

    @Override
    protected void  onPause() {
        super.onPause();
        // Pairs with onActivityStarted in onResume for push click statistics.
        XGPushManager.onActivityStoped(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Push registration and the shared ImageLoader are both torn down with this activity.
        XGPushManager.unregisterPush(getApplicationContext());

        ImageLoader.getInstance().destroy();
        // Clears the static controller only when it is still ours, so a newer instance that
        // already replaced it keeps its own.
        if (tabController == ownTabController) {
            tabController = null;
        }
    }

    // 切换TAB
    private void selectTab(int index) {
        // Indexes outside 0 to 3 check no button.
        switch (index) {
            case 0: {
                homeTab.setChecked(true);
                break;
            }
            case 1: {
                workTab.setChecked(true);
                break;
            }
            case 2: {
                friendTab.setChecked(true);
                break;
            }
            case 3: {
                mineTab.setChecked(true);
                break;
            }
        }
    }

    public void startSyncThread() {
        // 开始同步线程
        UnreadCheckThread syncThread = new UnreadCheckThread(MainActivity.this);
        syncThread.start();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 处理Back事件
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            returnToHome();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void returnToHome() {
        // Launching the home intent moves the task to the background without finishing this
        // activity.
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        startActivity(home);
    }

    @Override
    public void onLowMemory() {
        // 内存释放
        try {
            // Any exception from the loader is ignored, so this memory callback never fails on it.
            ImageLoader.getInstance().clearMemoryCache();
        } catch (Exception e) {
            // do nothing
        }
        super.onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        // 内存释放
        try {
            ImageLoader.getInstance().clearMemoryCache();
        } catch (Exception e) {
            // do nothing
        }
        super.onTrimMemory(level);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        System.out.println("MainActivity requestCode " + requestCode + "; resultCode " + resultCode);

        // Any OK result, whatever the request code, is read as carrying a "qrcode" string in its
        // extras, and that value is only printed.
        if( resultCode == RESULT_OK ){
            Bundle qrBundle = data.getExtras();
            String code = qrBundle.getString("qrcode");
            System.out.println("MainActivity qrcode " + code);
        }
    }

}
