/*
 * Turns parsed server replies into fragment state: the page number, the Article data list, the
 * adapter contents and the canRelease flag. Each reply is a map: retCode 0 shows retMsg as a
 * toast, and retCode 1 carries a JSON data string holding pageNumber and geArticles. A first-page
 * reply rebuilds the data list, and a next-page reply appends to it and selects the last row.
 */
package unnamed;

import com.brarevik.yimi.doctor.R;
import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.doctor.ui.inforelease.mypaper.MyPaperFragment;

import java.util.List;
import java.util.Map;

/**
 * Applies list replies on its looper: 10000 first page, 10001 next page, 10 delete, 11 only calls
 * onRefreshComplete().
 */
public class MyPaperHandler extends Handler {
	
	final MyPaperFragment fragment;
    
	public MyPaperHandler(MyPaperFragment fragment) {
		super();
		this.fragment = fragment;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
	   // process incoming messages here
		switch (msg.what)
		{
		
		case 10000:
			MyPaperFragment.getPullToRefreshView(fragment).onRefreshComplete();
			// Each first-page reply resets canRelease to false; it becomes true below only when
			// the page has no articles.
			fragment.canRelease = false;
			
			// retCode is compared by equals with Integer 0 and 1, so any other value or type
			// matches neither branch, and the reply changes nothing beyond onRefreshComplete.
			if (((Map) msg.obj).get("retCode").equals(0)) {
				FileUtils.showToast(fragment.getActivity(), 
						((Map) msg.obj).get("retMsg").toString());
			} else if (((Map) msg.obj).get("retCode").equals(1)) {
				
				MyPaperFragment.setDataMap(fragment, 
						JsonUtils.parseJsonObject(((Map) msg.obj).get("data").toString()));
				
				// The stored page number is the base that LoadNextPageThread adds one to.
				MyPaperFragment.setPosition(fragment, 
						Integer.valueOf(MyPaperFragment.getDataMap(fragment).get("pageNumber").toString()));
				MyPaperFragment.setListData(fragment, 
						JsonUtils.parseJsonObjectList(MyPaperFragment.getDataMap(fragment).get("geArticles").toString()));
				
				// The list is cleared in place rather than replaced, so the adapter, which holds
				// this same list after setArticles, sees the new rows.
				MyPaperFragment.getDataList(fragment).clear();
				for (Map map : (List<Map>) MyPaperFragment.getListData(fragment)) {
					Article item = new Article();
					// Every geArticles entry needs articleID, articleName, createTime,
					// articleSummary and preView; a missing key makes toString throw.
					item.id = map.get("articleID").toString();
					item.title = map.get("articleName").toString();
					item.createTime = map.get("createTime").toString();
					item.summary = map.get("articleSummary").toString();
					item.preViewUrl = map.get("preView").toString();
					
					MyPaperFragment.getDataList(fragment).add(item);
				}
				
				MyPaperFragment.getAdapter(fragment).setArticles(MyPaperFragment.getDataList(fragment));
				
				// An empty first page resets the position to 0, so the next-page request asks for
				// page 1.
				if (MyPaperFragment.getListData(fragment).isEmpty()) {
					fragment.canRelease = true;
					MyPaperFragment.setPosition(fragment, 0);
					FileUtils.showToast(fragment.getActivity(), fragment.getString(R.string.load_done));
					
				} else {
					fragment.canRelease = false;
					MyPaperFragment.getListData(fragment).clear();
				}
			}
			break;
		
		case 10001:
			MyPaperFragment.getPullToRefreshView(fragment).onRefreshComplete();
			
			if (((Map) msg.obj).get("retCode").equals(0)) {
				FileUtils.showToast(fragment.getActivity(), 
						((Map) msg.obj).get("retMsg").toString());
			} else if (((Map) msg.obj).get("retCode").equals(1)) {
				
				MyPaperFragment.setDataMap(fragment, 
						JsonUtils.parseJsonObject(((Map) msg.obj).get("data").toString()));
				
				MyPaperFragment.setPosition(fragment, 
						Integer.valueOf(MyPaperFragment.getDataMap(fragment).get("pageNumber").toString()));
				MyPaperFragment.setListData(fragment, 
						JsonUtils.parseJsonObjectList(MyPaperFragment.getDataMap(fragment).get("geArticles").toString()));
				
				// An empty next page keeps the current rows and only reports that loading is done;
				// the position still takes the returned page number.
				if (MyPaperFragment.getListData(fragment).isEmpty()) {
					fragment.canRelease = true;
					FileUtils.showToast(fragment.getActivity(), fragment.getString(R.string.load_done));
					
				} else {
					fragment.canRelease = false;
					for (Map map : (List<Map>) MyPaperFragment.getListData(fragment)) {
						Article item = new Article();
						item.id = map.get("articleID").toString();
						item.title = map.get("articleName").toString();
						item.createTime = map.get("createTime").toString();
						item.summary = map.get("articleSummary").toString();
						item.preViewUrl = map.get("preView").toString();
						
						MyPaperFragment.getDataList(fragment).add(item);
					}
					
					MyPaperFragment.getListData(fragment).clear();
					
					MyPaperFragment.getAdapter(fragment).setArticles(MyPaperFragment.getDataList(fragment));
					
					// Selects the last row after appending, so 25 rows select index 24.
					if (MyPaperFragment.getAdapter(fragment).getCount() > 0) {
						MyPaperFragment.getListView(fragment).setSelection(
								MyPaperFragment.getAdapter(fragment).getCount() - 1);
					}
				}
			}
			break;
		
		case 10:
			// Unlike the list cases, a missing retMsg is tolerated here; it becomes null, which
			// falls back to deleteFailMsg.
			String retVal2 = ((Map) msg.obj).get("retMsg") == null ? null : ((Map) msg.obj).get("retMsg").toString();
			
			if (((Map) msg.obj).get("retCode").equals(0)) {
				String errorMsg = (retVal2 != null && !retVal2.isEmpty())
						? retVal2 : AppConstants.deleteFailMsg;
				FileUtils.showToast(fragment.getActivity(), errorMsg);
			} else if (((Map) msg.obj).get("retCode").equals(1)) {
				int position = msg.arg1;
				// remove(int) removes by index; arg1 is the index that ConfirmDeleteListener read
				// the id from, so it must still point at the same article when the reply arrives.
				MyPaperFragment.getDataList(fragment).remove(position);
				MyPaperFragment.getAdapter(fragment).setArticles(MyPaperFragment.getDataList(fragment));
			}
			break;
			
		// Only calls onRefreshComplete() on the pull-to-refresh view; the data is left alone.
		case 11:
	        MyPaperFragment.getPullToRefreshView(fragment).onRefreshComplete();
	        break;

	
		default:
			super.handleMessage(msg);
		}
	}

}
