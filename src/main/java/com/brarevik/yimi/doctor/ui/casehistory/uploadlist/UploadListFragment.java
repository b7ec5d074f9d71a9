/*
 * Shows a pull-to-refresh list for one order, keyed by the member ID, order ID and order type that
 * onCreate takes from the arguments Bundle. onCreateView builds an UploadListAdapter over dataList
 * and attaches UploadRefreshListener, UploadListEmptyCallback and UploadItemClickListener to the
 * list. Outside helpers reach the fields through the static accessors. One of these is setLoaded,
 * which decides which path requestData takes. loadFromNetwork starts a HomePageRefreshThread,
 * while requestData either posts msgUpdate to UploadListHandler or starts a
 * HomePageLoadMoreThread.
 */
package com.brarevik.yimi.doctor.ui.casehistory.uploadlist;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.brarevik.yimi.doctor.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.UploadListAdapter;
import unnamed.HomePageLoadMoreThread;
import unnamed.HomePageRefreshThread;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import unnamed.UploadItemClickListener;
import unnamed.UploadListEmptyCallback;
import unnamed.UploadListHandler;
import unnamed.UploadRefreshListener;

public class UploadListFragment extends Fragment {
    private PullToRefreshListView refreshListView;
    private ListView listView;
    private UploadListAdapter adapter;
    /**
     * This is an instance field, not a static one, so getLogTag needs a fragment to read it.
     */
    private final String logTag = UploadListFragment.class.getName();
    private final int msgRefresh = 10;
    /**
     * The code that sendUpdateMessage posts when no new load is needed.
     */
    private final int msgUpdate = 11;
    private Map<String, Object> dataMap = new HashMap<String, Object>();
    private List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();
    private String otherMemberId;
    private String orderId;
    private String orderType;
    private final int refreshWhat = 10000;
    private final int loadMoreWhat = 10001;
    private Bundle arguments;
    private View rootView;
    /**
     * Assigned when the fragment is constructed and never replaced, so getHandler returns it even
     * before onCreate runs.
     */
    private Handler handler = new UploadListHandler(this);
    /**
     * Private and changed only through setLoaded. When it is true, requestData posts msgUpdate
     * instead of starting a load thread.
     */
    private boolean loaded = false;
    /**
     * Page counter starting at 0. Only outside code moves it, through setPage; getPage reads it.
     */
    private int page = 0;

    // 供监听器、Handler 与加载线程访问内部状态
    public static int setPage(UploadListFragment fragment, int page) {
        fragment.page = page;
        return page;
    }

    public static PullToRefreshListView getRefreshListView(UploadListFragment fragment) {
        return fragment.refreshListView;
    }

    public static List setDataList(UploadListFragment fragment, List dataList) {
        fragment.dataList = dataList;
        return dataList;
    }

    public static Map setDataMap(UploadListFragment fragment, Map dataMap) {
        fragment.dataMap = dataMap;
        return dataMap;
    }

    /**
     * Lets outside code mark the list as loaded or not loaded. It decides which branch requestData
     * takes on its next call.
     */
    public static boolean setLoaded(UploadListFragment fragment, boolean loaded) {
        fragment.loaded = loaded;
        return loaded;
    }

    public static Map getDataMap(UploadListFragment fragment) {
        return fragment.dataMap;
    }

    public static List getDataList(UploadListFragment fragment) {
        return fragment.dataList;
    }

    public static UploadListAdapter getAdapter(UploadListFragment fragment) {
        return fragment.adapter;
    }

    public static ListView getListView(UploadListFragment fragment) {
        return fragment.listView;
    }

    public static String getLogTag(UploadListFragment fragment) {
        return fragment.logTag;
    }

    public static void runRequestData(UploadListFragment fragment) {
        fragment.requestData();
    }

    public static String getOrderId(UploadListFragment fragment) {
        return fragment.orderId;
    }

    public static String getOtherMemberId(UploadListFragment fragment) {
        return fragment.otherMemberId;
    }

    public static String getOrderType(UploadListFragment fragment) {
        return fragment.orderType;
    }

    public static Handler getHandler(UploadListFragment fragment) {
        return fragment.handler;
    }

    public static int getPage(UploadListFragment fragment) {
        return fragment.page;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An arguments Bundle is required: getArguments returns null without one, and the first
        // getString would then throw. Each missing key leaves its ID null.
        arguments = getArguments();
        otherMemberId = arguments.getString("otherMemberID");
        orderId = arguments.getString("orderID");
        orderType = arguments.getString("orderType");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        rootView = inflater.inflate(R.layout.fragment_base_list_pull_refresh, container,
                false);
        // Rows use the same case_history_item layout as the diagnosis list. The adapter receives
        // the fragment as well as the list object that dataList holds now.
        adapter = new UploadListAdapter(this, getActivity(), R.layout.case_history_item,
                dataList);
        refreshListView = (PullToRefreshListView) rootView
                .findViewById(R.id.pull_refresh_list);
        // Both ends can be pulled. The (true, false) proxy sets the start-end labels and the
        // (false, true) proxy sets the bottom-end labels.
        refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        refreshListView.getLoadingLayoutProxy(true, false).setPullLabel(
                getString(R.string.pull_to_refresh_from_first));
        refreshListView.getLoadingLayoutProxy(true, false).setRefreshingLabel(
                getString(R.string.pull_to_refresh_from_refreshing_first));
        refreshListView.getLoadingLayoutProxy(true, false).setReleaseLabel(
                getString(R.string.pull_to_refresh_release_label));
        refreshListView.getLoadingLayoutProxy(false, true).setPullLabel(
                getString(R.string.pull_to_refresh_pull_label));
        refreshListView.getLoadingLayoutProxy(false, true).setRefreshingLabel(
                getString(R.string.pull_to_refresh_refreshing_label));
        refreshListView.getLoadingLayoutProxy(false, true).setReleaseLabel(
                getString(R.string.pull_to_refresh_footer_release_label));
        refreshListView.setOnRefreshListener(new UploadRefreshListener(this));
        refreshListView.setOnLastItemVisibleListener(new UploadListEmptyCallback(this));
        // The adapter and click listener belong on the inner ListView that the wrapper exposes.
        listView = refreshListView.getRefreshableView();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new UploadItemClickListener(this));

        return rootView;
    }

    /**
     * 开始加载数据
     */
    public void loadFromNetwork() {
        // Each call starts a new HomePageRefreshThread bound to this fragment.
        Thread mThread = new HomePageRefreshThread(this);
        mThread.start();
    }

    /**
     * 已加载完毕时直接发送更新消息，否则启动加载线程
     */
    private void requestData() {
        if (loaded) {
            sendUpdateMessage();
        } else {
            Thread mThread = new HomePageLoadMoreThread(this);
            mThread.start();
        }
    }

    private void sendUpdateMessage() {
        // obtainMessage binds the message to this handler, so sendMessage queues it on the
        // handler's own looper thread.
        Message msg = handler.obtainMessage();
        msg.what = msgUpdate;
        handler.sendMessage(msg);
    }
}
