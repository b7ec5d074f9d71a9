/*
 * Shows consultations in a pull-to-refresh list whose adapter wraps the fragment's own
 * consultationList. Refresh, load-more and item clicks are handed to helper classes
 * (RefreshListener, LastItemVisibleListener, ItemClickListener, RefreshThread, LoadMoreThread)
 * that each receive the fragment. Those helpers reach its private handler, list view and actions
 * through the static get and call methods. Every onResume starts a fresh refresh thread, so the
 * list reloads each time the screen returns to the foreground.
 */
package com.brarevik.yimi.doctor.ui.consultation;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.ui.chat.ChatActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.CallerInfo;
import unnamed.ConsultationAdapter;
import unnamed.ConsultationHandler;
import unnamed.ItemClickListener;
import unnamed.ItemLongClickListener;
import unnamed.LastItemVisibleListener;
import unnamed.LogUtil;
import unnamed.ConsultationLoadThread;
import unnamed.LoadMoreThread;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import unnamed.RefreshListener;
import unnamed.RefreshThread;

public class ConsultationFragment extends Fragment {

    /**
     * log tag
     */
    public static final String logTag = CallerInfo.getCurrentClassName();

    private PullToRefreshListView refreshListView;

    /**
     * 页面列表适配器
     */
    public ConsultationAdapter adapter;

    /**
     * listView
     */
    private ListView listView;

    /**
     * 分页，当前页码
     */
    public int pageIndex = 0;

    /**
     * 咨询数据列表
     */
    public List<Map<String, Object>> consultationList = new ArrayList<Map<String, Object>>();

    /**
     * 请求超时时间 10秒
     */
    private final int requestTimeout = 10000;

    /**
     * 是否正在加载数据
     */
    private boolean loading = false;


    /**
     * The view.
     */
    private View rootView;

    /**
     * 数据传递的handler
     */
    private Handler handler = new ConsultationHandler(this);


    /**
     * The framework recreates fragments through a public no-argument constructor, so this must
     * stay.
     */
    public ConsultationFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_consultation, container, false);

        adapter = new ConsultationAdapter(getActivity(), consultationList);
        refreshListView = (PullToRefreshListView) rootView.findViewById(R.id.pull_to_refresh_listview);

        // 只允许下拉刷新；分别设置下拉刷新和上拉加载的提示文字
        refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        refreshListView.getLoadingLayoutProxy(true, false).setPullLabel(getString(R.string.pull_to_refresh_pull_label));
        refreshListView.getLoadingLayoutProxy(true, false).setRefreshingLabel(getString(R.string.pull_to_refresh_refreshing_label));
        refreshListView.getLoadingLayoutProxy(true, false).setReleaseLabel(getString(R.string.pull_to_refresh_release_label));
        // The bottom labels apply only to the end loading layout, which the current mode never
        // shows unless the mode is changed.
        refreshListView.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_to_load_pull_label));
        refreshListView.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.pull_to_load_refreshing_label));
        refreshListView.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.pull_to_load_release_label));

        //Set a listener to be invoked when the list should be refreshed.
        refreshListView.setOnRefreshListener(new RefreshListener(ConsultationFragment.this));

        //Set a listener to be invoked when the last item of the list becomes visible.
        refreshListView.setOnLastItemVisibleListener(new LastItemVisibleListener(ConsultationFragment.this));

        // The adapter and click listeners go on the inner ListView that PullToRefreshListView
        // wraps, not on the wrapper.
        listView=(ListView)refreshListView.getRefreshableView();
        listView.setAdapter(adapter);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener( new ItemClickListener(ConsultationFragment.this));
        listView.setOnItemLongClickListener(new ItemLongClickListener(ConsultationFragment.this));

        LogUtil.log("","onCreateView();");
        return rootView;
    }

    @Override
    public void onResume() {
        // Runs on every resume, including first display and returning from ChatActivity, so each
        // visit starts a new RefreshThread.
        refreshData();
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Static accessors for the helpers in unnamed (handler, threads, listeners).
     */
    public static Handler getHandler(ConsultationFragment fragment) {
        return fragment.handler;
    }

    public static PullToRefreshListView getRefreshListView(ConsultationFragment fragment) {
        return fragment.refreshListView;
    }

    public static void callOpenChat(ConsultationFragment fragment, int position) {
        fragment.openChat(position);
    }

    public static void callRefresh(ConsultationFragment fragment) {
        fragment.refreshData();
    }

    public static void callLoadMore(ConsultationFragment fragment) {
        fragment.loadMoreData();
    }







    /******************************************************************
     * private methods
     ******************************************************************/
    private void openChat(int position){
        Bundle bundle = new Bundle();

        // The position indexes consultationList directly. An out-of-range position throws, and a
        // missing or null "friendsID", "friendsName" or "pictureUrl" entry fails on toString. The
        // extra keys match the ones MessageReceiver uses for ChatActivity.
        bundle.putString("receiveMemberID", consultationList.get(position).get("friendsID").toString());
        bundle.putString("receiveMemberName", consultationList.get(position).get("friendsName").toString());
        bundle.putString("receiveMemberAvator", consultationList.get(position).get("pictureUrl").toString());

        Intent intent = new Intent(getActivity(), ChatActivity.class).putExtras(bundle);
        startActivity(intent);

    }



    /**
     * 刷新咨询列表数据
     *
     */
    private void refreshData(){
        // Each call starts a new thread, so a resume during an ongoing pull-down refresh can run
        // two refreshes at once.
        new RefreshThread(ConsultationFragment.this).start();
    }


    /**
     * 滑动到底部，加载更多数据
     */
    private void loadMoreData(){
        // Triggered through callLoadMore when the last item becomes visible; each call starts its
        // own thread.
        new LoadMoreThread(ConsultationFragment.this).start();
    }


    /**
     * 按参数加载咨询列表数据
     *
     */
    private void loadConsultations(HashMap<String, String> parameter) {
        new ConsultationLoadThread(ConsultationFragment.this, parameter).start();
    }

}
