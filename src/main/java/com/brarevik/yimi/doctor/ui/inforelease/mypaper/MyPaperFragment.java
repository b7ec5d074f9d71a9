/*
 * Shows the user's articles in a pull-to-refresh list whose rows come from dataList through
 * ArticleAdapter, much as the announcement list does. Every resume starts LoadFirstPageThread,
 * publish starts LoadNextPageThread unless canRelease is set, and deletes run on
 * DeleteArticleThread. The workers and listeners are separate classes, so they read and replace
 * the fragment's private list, maps, adapter, handler and position through the static accessors.
 * Results return through the handler made when the fragment object is constructed. A tap opens an
 * article, a long press goes to DeleteArticleListener, and the row buttons call onButtonClick.
 */
package com.brarevik.yimi.doctor.ui.inforelease.mypaper;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brarevik.yimi.doctor.R;
import com.handmark.pulltorefresh.library.PullToRefreshListViewCompatMyPaper;
import com.handmark.pulltorefresh.library.widget.listslidedelete.ListViewCompatMyPaper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.Article;
import unnamed.ArticleAdapter;
import unnamed.DeleteArticleListener;
import unnamed.DeleteArticleThread;
import unnamed.ItemButtonListener;
import unnamed.LoadFirstPageThread;
import unnamed.LoadNextPageThread;
import unnamed.MyPaperEmptyCallback;
import unnamed.MyPaperHandler;
import unnamed.MyPaperRefreshListener;
import unnamed.OpenArticleListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import unnamed.FileUtils;
import unnamed.LogUtil;

public class MyPaperFragment extends Fragment implements ItemButtonListener {

    /**
     * An instance field holding the full class name; the static getTag overload returns it.
     */
    private final String TAG = MyPaperFragment.class.getName();

    private final int REFRESH_MSG = 10;
    /**
     * PUBLISH_MSG is the value sendRefreshMessage posts.
     */
    private final int PUBLISH_MSG = 11;

    private View rootView;
    private Context context;
    private PullToRefreshListViewCompatMyPaper pullToRefreshView;
    private ListViewCompatMyPaper listView;
    private ArrayList<Article> dataList = new ArrayList<Article>();
    private Map<String, Object> articleMap = new HashMap<String, Object>();
    private List<Map<String, Object>> listData = new ArrayList<Map<String, Object>>();
    private ArticleAdapter adapter;

    private final int LOAD_MSG = 10000;
    private final int DELETE_MSG = 10001;

    /**
     * Built together with the fragment; workers fetch it through getHandler to post results.
     */
    private Handler handler = new MyPaperHandler(this);

    private int position = 0;

    /**
     * When true, publish posts PUBLISH_MSG and shows cannot_release_info instead of loading the
     * next page.
     */
    public boolean canRelease = false;

    public MyPaperFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_my_paper, container, false);
        context = rootView.getContext();
        // The adapter is given the same dataList instance, so the list returned by getDataList is
        // the adapter's data.
        adapter = new ArticleAdapter(context, dataList);

        pullToRefreshView = (PullToRefreshListViewCompatMyPaper) rootView.findViewById(R.id.my_paper_pull_to_refresh);
        // BOTH enables pulling at both ends; the labels below go only to the end (bottom) layout,
        // which getLoadingLayoutProxy(false, true) selects.
        pullToRefreshView.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefreshView.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_to_refresh_pull_label));
        pullToRefreshView.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.pull_to_refresh_refreshing_label));
        pullToRefreshView.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.pull_to_refresh_release_label));
        pullToRefreshView.setOnRefreshListener(new MyPaperRefreshListener(this));
        pullToRefreshView.setOnLastItemVisibleListener(new MyPaperEmptyCallback(this));

        listView = pullToRefreshView.getRefreshableView();
        listView.setAdapter(adapter);
        // The adapter sends row button clicks back to onButtonClick.
        adapter.setActionListener(this);
        listView.setOnItemClickListener(new OpenArticleListener(this));
        listView.setOnItemLongClickListener(new DeleteArticleListener(this));

        LogUtil.info("", "onCreateView(); ");
        return rootView;
    }

    /**
     * Each call starts its own thread; nothing stops an earlier load that is still running.
     */
    private void loadList() {
        new LoadFirstPageThread(this).start();
    }

    /**
     * Reached through triggerPublish from a helper.
     */
    private void publish() {
        if (canRelease) {
            sendRefreshMessage();
            FileUtils.showToast(getActivity(), getString(R.string.cannot_release_info));
        } else {
            new LoadNextPageThread(this).start();
        }
    }

    private void sendRefreshMessage() {
        Message msg =  handler.obtainMessage();
        msg.what = PUBLISH_MSG;
        handler.sendMessage(msg);
    }

    /**
     * Passes the row index along with the id so the worker can say which row was removed.
     */
    private void deleteItem(int position, String articleId) {
        new DeleteArticleThread(this, articleId, position).start();
    }

    @Override
    public void onResume() {
        // loadList runs before super.onResume, so every return to this screen reloads the list.
        loadList();
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onButtonClick(View v) {
        // Every case ends in break, so none falls through, and default sitting before iv_head
        // changes nothing in Java; only delete_container does work, the other two only log.
        switch (v.getId()) {
            case R.id.delete_container: {
                LogUtil.info(TAG, "onClick v=" + v);
                // The tag must be an Integer index into dataList; null fails on unboxing and an
                // index out of range fails in dataList.get.
                int position = (int) v.getTag();
                deleteItem(position, dataList.get(position).id);
                LogUtil.error(TAG, "delete position=" + position);
            }
            break;
            case R.id.iv_right:{
                LogUtil.debug(TAG, " iv_right" + v.getTag());
            }
            break;
            default:
                break;
            case R.id.iv_head:{
                LogUtil.info(TAG,"iv_head ");
                break;
            }
        }
    }

    /**
     * Returns the stored value so callers can use it inline.
     */
    public static int setPosition(MyPaperFragment fragment, int position) {
        fragment.position = position;
        return position;
    }

    public static PullToRefreshListViewCompatMyPaper getPullToRefreshView(MyPaperFragment fragment) {
        return fragment.pullToRefreshView;
    }

    /**
     * Swaps the reference rather than copying into the old list.
     */
    public static List setListData(MyPaperFragment fragment, List list) {
        fragment.listData = list;
        return fragment.listData;
    }

    public static Map setDataMap(MyPaperFragment fragment, Map map) {
        fragment.articleMap = map;
        return fragment.articleMap;
    }

    public static void deleteItem(MyPaperFragment fragment, int position, String articleId) {
        fragment.deleteItem(position, articleId);
    }

    public static Map getDataMap(MyPaperFragment fragment) {
        return fragment.articleMap;
    }

    public static ArrayList getDataList(MyPaperFragment fragment) {
        return fragment.dataList;
    }

    public static List getListData(MyPaperFragment fragment) {
        return fragment.listData;
    }

    public static ArticleAdapter getAdapter(MyPaperFragment fragment) {
        return fragment.adapter;
    }

    public static int getPosition(MyPaperFragment fragment) {
        return fragment.position;
    }

    public static Handler getHandler(MyPaperFragment fragment) {
        return fragment.handler;
    }

    public static ListViewCompatMyPaper getListView(MyPaperFragment fragment) {
        return fragment.listView;
    }

    /**
     * A static overload that sits beside Fragment's instance getTag(); it returns this class's
     * TAG, not the tag the fragment was added with.
     */
    public static String getTag(MyPaperFragment fragment) {
        return fragment.TAG;
    }

    public static void reloadList(MyPaperFragment fragment) {
        fragment.loadList();
    }

    public static void triggerPublish(MyPaperFragment fragment) {
        fragment.publish();
    }

}
