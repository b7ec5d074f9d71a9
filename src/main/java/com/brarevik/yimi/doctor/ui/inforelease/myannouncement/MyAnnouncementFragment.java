/*
 * Shows the user's announcements in a pull-to-refresh list, whose rows come from dataList through
 * NoteListAdapter. Loading, loading more and deleting each run on a newly started worker thread,
 * and every resume starts a fresh load. The workers and listener objects are separate classes, so
 * they reach the fragment's private list, maps, adapter, handler and position through the static
 * accessors at the bottom. Results come back through the handler built when the fragment object is
 * constructed. Row taps, long presses and each row's action button all route back into this
 * fragment.
 */
package com.brarevik.yimi.doctor.ui.inforelease.myannouncement;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brarevik.yimi.doctor.R;
import com.handmark.pulltorefresh.library.PullToRefreshListViewCompat;
import com.handmark.pulltorefresh.library.widget.listslidedelete.ListViewCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AnnouncementItem;
import unnamed.AnnouncementItemClickListener;
import unnamed.AnnouncementItemLongClickListener;
import unnamed.DeleteNoticeThread;
import unnamed.ItemActionListener;
import unnamed.ListMoreNoticeThread;
import unnamed.ListNoticeThread;
import unnamed.MyAnnouncementHandler;
import unnamed.NoopCallbackListener;
import unnamed.NoteListAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import unnamed.PullRefreshListener;
import unnamed.FileUtils;

/**
 * Implements ItemActionListener so the adapter can hand each row's button clicks back here through
 * onItemAction.
 */
public class MyAnnouncementFragment extends Fragment implements ItemActionListener {
    private static final String TAG = null;
    private View rootView;
    private Context context;
    private PullToRefreshListViewCompat pullToRefreshView;
    private ListViewCompat listView;
    private final int pageSize = 10;
    private ArrayList<AnnouncementItem> dataList = new ArrayList<AnnouncementItem>();
    private Map<String, Object> map = new HashMap<String, Object>();
    private List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
    private NoteListAdapter adapter;
    private final int LOAD_MSG = 10000;
    private final int DELETE_MSG = 10001;
    /**
     * Created with the fragment object; worker threads get it through getHandler to post their
     * results back.
     */
    private Handler handler = new MyAnnouncementHandler(this);

    /**
     * Holds whatever index a helper last stored through setPosition; the fragment's own code only
     * touches it through the static accessors.
     */
    private int position = 0;

    /**
     * When true, publish posts a message and shows cannot_release_info instead of starting
     * ListMoreNoticeThread; it is public so helpers can set it.
     */
    public boolean canRelease = false;

    public MyAnnouncementFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated unattached (false) because the Fragment framework adds the returned
        // view to container itself.
        rootView = inflater.inflate(R.layout.fragment_my_announcement, container, false);
        context = rootView.getContext();
        // The adapter is given the same dataList instance the fragment keeps, so the list returned
        // by getDataList is the adapter's data.
        adapter = new NoteListAdapter(context, dataList);

        pullToRefreshView = (PullToRefreshListViewCompat) rootView.findViewById(R.id.my_announcement_pull_to_refresh);
        // BOTH allows pulling at the top and at the bottom; getLoadingLayoutProxy(false, true)
        // selects only the end layout, so the three labels below apply to the bottom pull and not
        // the top one.
        pullToRefreshView.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefreshView.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_to_refresh_pull_label));
        pullToRefreshView.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.pull_to_refresh_refreshing_label));
        pullToRefreshView.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.pull_to_refresh_release_label));
        pullToRefreshView.setOnRefreshListener(new PullRefreshListener(this));
        pullToRefreshView.setOnLastItemVisibleListener(new NoopCallbackListener(this));

        listView = pullToRefreshView.getRefreshableView();
        listView.setAdapter(adapter);
        // Registered after setAdapter; the adapter passes row button clicks to onItemAction.
        adapter.setItemActionListener(this);
        listView.setOnItemClickListener(new AnnouncementItemClickListener(this));
        listView.setOnItemLongClickListener(new AnnouncementItemLongClickListener(this));

        Log.i("", "onCreateView(); ");
        return rootView;
    }

    /**
     * Each call starts a new ListNoticeThread without cancelling or waiting for an earlier one, so
     * two quick resumes run two loads at once.
     */
    private void loadData()
    {
        new ListNoticeThread(this).start();
    }

    /**
     * Reached through triggerPublish; it takes exactly one of two paths, a message plus a toast
     * when canRelease is true, or a ListMoreNoticeThread otherwise.
     */
    private void publish() {
        if (canRelease) {
            sendRefreshMessage();
            FileUtils.showToast(getActivity(), getString(R.string.cannot_release_info));
        } else {
            new ListMoreNoticeThread(this).start();
        }
    }

    /**
     * Posts what = 10, a value that is neither LOAD_MSG (10000) nor DELETE_MSG (10001).
     */
    private void sendRefreshMessage() {
        Message msg =  handler.obtainMessage();
        msg.what = 10;
        handler.sendMessage(msg);
    }

    /**
     * The worker gets both the row index and the notice id, so it can report which row the delete
     * concerns.
     */
    private void deleteAnnouncement(int position, String noticeId) {
        new DeleteNoticeThread(this, noticeId, position).start();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Log.i("", "onActivityCreated();");
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public boolean getUserVisibleHint() {
        return super.getUserVisibleHint();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onResume() {
        // loadData runs before super.onResume, so coming back to this screen always starts a
        // reload.
        loadData();
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onItemAction(View v) {
        switch (v.getId()) {
            case R.id.actionContainer: {
                Log.e(TAG, "onClick v=" + v);
                // The row's tag must be an Integer index; a null tag throws NullPointerException
                // when unboxed, and an index outside dataList throws IndexOutOfBoundsException on
                // the next line.
                int position = (int) v.getTag();
                // The id is read at click time, so the tagged index must still match dataList at
                // that moment.
                deleteAnnouncement(position, dataList.get(position).id);
                Log.e(TAG, "delete position=" + position);
            }
            break;
        }
    }

    /**
     * Returns the value just stored, so a caller can assign and use it in one expression.
     */
    public static int setPosition(MyAnnouncementFragment fragment, int position) {
        fragment.position = position;
        return position;
    }

    public static PullToRefreshListViewCompat getPullToRefreshView(MyAnnouncementFragment fragment) {
        return fragment.pullToRefreshView;
    }

    public static String getLogTag() {
        return TAG;
    }

    /**
     * Replaces the reference instead of copying into the old list, so anyone still holding the old
     * list stops seeing the fragment's data.
     */
    public static List setListData(MyAnnouncementFragment fragment, List list) {
        fragment.list = list;
        return fragment.list;
    }

    public static Map setDataMap(MyAnnouncementFragment fragment, Map map) {
        fragment.map = map;
        return fragment.map;
    }

    public static void deleteItem(MyAnnouncementFragment fragment, int position, String noticeId) {
        fragment.deleteAnnouncement(position, noticeId);
    }

    public static Map getDataMap(MyAnnouncementFragment fragment) {
        return fragment.map;
    }

    public static ArrayList<AnnouncementItem> getDataList(MyAnnouncementFragment fragment) {
        return fragment.dataList;
    }

    public static List getListData(MyAnnouncementFragment fragment) {
        return fragment.list;
    }

    public static NoteListAdapter getAdapter(MyAnnouncementFragment fragment) {
        return fragment.adapter;
    }

    public static int getPosition(MyAnnouncementFragment fragment) {
        return fragment.position;
    }

    public static Handler getHandler(MyAnnouncementFragment fragment) {
        return fragment.handler;
    }

    public static ListViewCompat getListView(MyAnnouncementFragment fragment) {
        return fragment.listView;
    }

    public static void triggerLoadData(MyAnnouncementFragment fragment) {
        fragment.loadData();
    }

    public static void triggerPublish(MyAnnouncementFragment fragment) {
        fragment.publish();
    }

}
