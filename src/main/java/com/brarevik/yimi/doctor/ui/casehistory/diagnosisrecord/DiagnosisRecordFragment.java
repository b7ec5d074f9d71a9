/*
 * Shows a pull-to-refresh list of records for one order, using the member ID, order ID and order
 * type that onCreate reads from the arguments Bundle. onCreateView then builds the adapter over
 * dataList and attaches the refresh, last-item and item-click listeners. The public static
 * accessors let those listeners, the DiagnosisRecordHandler and the load threads read and replace
 * the fragment's fields. loadFromNetwork starts a FirstPageLoadThread. requestData, reached
 * through runRequestData, either posts message 11 to the handler or starts a NextPageLoadThread,
 * depending on the public loaded flag.
 */
package com.brarevik.yimi.doctor.ui.casehistory.diagnosisrecord;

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

import unnamed.CaseHistoryAdapter;
import unnamed.DiagnosisItemClickListener;
import unnamed.DiagnosisLoadListener;
import unnamed.DiagnosisRecordHandler;
import unnamed.DiagnosisRefreshListener;
import unnamed.FirstPageLoadThread;
import unnamed.NextPageLoadThread;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class DiagnosisRecordFragment extends Fragment {
    private final static String logTag = DiagnosisRecordFragment.class.getName();
    private PullToRefreshListView refreshListView;
    private ListView listView;

    private CaseHistoryAdapter adapter;
    private Map<String, Object> dataMap = new HashMap<>();
    private List<Map<String, Object>> dataList = new ArrayList<>();

    private String otherMemberId;
    private String orderId;
    private String orderType;

    private final int msgRefresh = 10000;
    private final int msgLoadMore = 10001;
    private Bundle arguments;
    private View rootView;

    /**
     * Built with the fragment when the object is constructed, so it exists before onCreate;
     * sendUpdateMessage obtains its messages from it.
     */
    private Handler handler = new DiagnosisRecordHandler(this);
    /**
     * Public, so outside code sets it directly. While it is true, requestData only posts the
     * update message and starts no thread.
     */
    public boolean loaded = false;

    /**
     * Page counter starting at 0. This class never changes it; outside code reads and writes it
     * through getPage and setPage.
     */
    private int page = 0;

    // 供监听器、Handler 与加载线程访问内部状态
    public static int setPage(DiagnosisRecordFragment fragment, int page) {
        fragment.page = page;
        return page;
    }

    public static PullToRefreshListView getRefreshListView(DiagnosisRecordFragment fragment) {
        return fragment.refreshListView;
    }

    public static List setDataList(DiagnosisRecordFragment fragment, List dataList) {
        fragment.dataList = dataList;
        return dataList;
    }

    public static Map setDataMap(DiagnosisRecordFragment fragment, Map dataMap) {
        fragment.dataMap = dataMap;
        return dataMap;
    }

    public static String getLogTag() {
        return logTag;
    }

    public static Map getDataMap(DiagnosisRecordFragment fragment) {
        return fragment.dataMap;
    }

    public static List getDataList(DiagnosisRecordFragment fragment) {
        return fragment.dataList;
    }

    public static CaseHistoryAdapter getAdapter(DiagnosisRecordFragment fragment) {
        return fragment.adapter;
    }

    public static ListView getListView(DiagnosisRecordFragment fragment) {
        return fragment.listView;
    }

    public static void runRequestData(DiagnosisRecordFragment fragment) {
        fragment.requestData();
    }

    public static String getOtherMemberId(DiagnosisRecordFragment fragment) {
        return fragment.otherMemberId;
    }

    public static String getOrderId(DiagnosisRecordFragment fragment) {
        return fragment.orderId;
    }

    public static String getOrderType(DiagnosisRecordFragment fragment) {
        return fragment.orderType;
    }

    public static Handler getHandler(DiagnosisRecordFragment fragment) {
        return fragment.handler;
    }

    public static int getPage(DiagnosisRecordFragment fragment) {
        return fragment.page;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be given an arguments Bundle, because getArguments returns null
        // without one and the next line would throw. A key that is missing leaves its ID null.
        arguments = getArguments();
        otherMemberId = arguments.getString("otherMemberID");
        orderId = arguments.getString("orderID");
        orderType = arguments.getString("orderType");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_base_list_pull_refresh, container, false);
        // The adapter gets the fragment and the list object that dataList holds at this moment. A
        // later setDataList changes only the fragment's field.
        adapter = new CaseHistoryAdapter(this, getActivity(), R.layout.case_history_item, dataList);
        refreshListView = (PullToRefreshListView) rootView.findViewById(R.id.pull_refresh_list);
        // Mode.BOTH turns on pulling at both ends of the list. Proxy (true, false) sets the
        // start-end labels and proxy (false, true) sets the bottom-end labels.
        refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        refreshListView.getLoadingLayoutProxy(true, false).setPullLabel(getString(R.string.pull_to_refresh_from_first));
        refreshListView.getLoadingLayoutProxy(true, false).setRefreshingLabel(
                getString(R.string.pull_to_refresh_from_refreshing_first));
        refreshListView.getLoadingLayoutProxy(true, false).setReleaseLabel(
                getString(R.string.pull_to_refresh_release_label));
        refreshListView.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_to_refresh_pull_label));
        refreshListView.getLoadingLayoutProxy(false, true).setRefreshingLabel(
                getString(R.string.pull_to_refresh_refreshing_label));
        refreshListView.getLoadingLayoutProxy(false, true).setReleaseLabel(
                getString(R.string.pull_to_refresh_footer_release_label));
        refreshListView.setOnRefreshListener(new DiagnosisRefreshListener(this));
        refreshListView.setOnLastItemVisibleListener(new DiagnosisLoadListener(this));
        // The adapter and item-click listener go on the inner ListView, not on the pull-to-refresh
        // wrapper.
        listView = refreshListView.getRefreshableView();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new DiagnosisItemClickListener(this));

        return rootView;
    }

    /**
     * 开始加载数据
     */
    public void loadFromNetwork() {
        Thread thread = new FirstPageLoadThread(this);
        thread.start();
    }

    /**
     * 已加载完毕时直接发送更新消息，否则启动加载线程
     */
    private void requestData() {
        if (loaded) {
            sendUpdateMessage();
        } else {
            Thread t = new NextPageLoadThread(this);
            t.start();
        }
    }

    private void sendUpdateMessage() {
        // obtainMessage ties the message to this handler. Code 11 tells the handler to update
        // without starting a new load.
        Message msg = handler.obtainMessage();
        msg.what = 11;
        handler.sendMessage(msg);
    }
}
