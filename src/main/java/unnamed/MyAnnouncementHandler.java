/*
 * Applies the results of the announcement network threads on the thread that owns this handler.
 * Message 10 only stops the refresh indicator; 10000 replaces the list with the first page; 10001
 * appends a following page; 11 removes a deleted row. Each reply map carries retCode, where 0
 * shows retMsg as a toast and 1 means success. The fragment's data list is the shared state each
 * case changes before pushing it to the adapter, and the stored position tracks the last page
 * number for the load-more request.
 */
package unnamed;

import com.brarevik.yimi.doctor.R;

import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.doctor.ui.inforelease.myannouncement.MyAnnouncementFragment;

import java.util.List;
import java.util.Map;

public class MyAnnouncementHandler extends Handler {
	final MyAnnouncementFragment fragment;
	public MyAnnouncementHandler(MyAnnouncementFragment fragment){
		super();
		this.fragment = fragment;
	}
	@Override
	@SuppressWarnings({"unchecked"})
	public void handleMessage(Message msg) {
		switch (msg.what) {

		case 10:
			MyAnnouncementFragment.getPullToRefreshView(fragment).onRefreshComplete();
			break;

		case 10000:
			MyAnnouncementFragment.getPullToRefreshView(fragment).onRefreshComplete();
			// The release flag is cleared up front and only set again when the first page turns
			// out empty.
			fragment.canRelease = false;
			if (((Map<String, Object>) msg.obj).get("retCode").equals(0)) {
				FileUtils.showToast(fragment.getActivity(),
						((Map<String, Object>) msg.obj).get("retMsg").toString());
			} else if (((Map<String, Object>) msg.obj).get("retCode").equals(1)) {
				// The data entry is itself a JSON string, parsed again into a map that holds
				// pageNumber and the geArticles list.
				MyAnnouncementFragment.setDataMap(fragment, JsonUtils
						.parseJsonObject(((Map<String, Object>) msg.obj).get("data")
								.toString()));
				MyAnnouncementFragment.setPosition(fragment, Integer.valueOf(MyAnnouncementFragment
						.getDataMap(fragment).get("pageNumber").toString()));
				MyAnnouncementFragment.setListData(fragment, JsonUtils.parseJsonObjectList(MyAnnouncementFragment
						.getDataMap(fragment).get("geArticles").toString()));
				// Clearing before the loop makes this a full replacement, so rows from earlier
				// pages disappear.
				MyAnnouncementFragment.getDataList(fragment).clear();
				for (Map<String, Object> map : (List<Map<String, Object>>) MyAnnouncementFragment.getListData(fragment)) {
					AnnouncementItem item = new AnnouncementItem();
					item.content = map.get("notesContent").toString();
					item.createTime = map.get("createTime").toString();
					item.id = map.get("notesID").toString();
					// Rows whose isDeleted is not 0 are skipped, so the adapter count can be
					// smaller than the number of articles in the reply.
					item.deleted = Integer.valueOf(map.get("isDeleted").toString());
					if (item.deleted == 0) { // 该条记录没有被删除
						MyAnnouncementFragment.getDataList(fragment).add(item);
					}
				}
				
				MyAnnouncementFragment.getAdapter(fragment).setItems(MyAnnouncementFragment.getDataList(fragment));
				
				if (MyAnnouncementFragment.getListData(fragment).isEmpty()) {
					fragment.canRelease = true;
					// An empty first page resets the position to 0, so the next load-more request
					// asks for page 1.
					MyAnnouncementFragment.setPosition(fragment, 0);
					FileUtils.showToast(fragment.getActivity(),
							fragment.getString(R.string.notice_page_empty));
				} else {
					fragment.canRelease = false;
					// The raw list is cleared once it has been copied into items, so it only ever
					// holds the latest reply.
					MyAnnouncementFragment.getListData(fragment).clear();
				}
			}
			break;

		case 10001:
			MyAnnouncementFragment.getPullToRefreshView(fragment).onRefreshComplete();
			if (((Map<String, Object>) msg.obj).get("retCode").equals(0)) {
				FileUtils.showToast(fragment.getActivity(),
						((Map<String, Object>) msg.obj).get("retMsg").toString());
			} else if (((Map<String, Object>) msg.obj).get("retCode").equals(1)) {
				MyAnnouncementFragment.setDataMap(fragment, JsonUtils
						.parseJsonObject(((Map<String, Object>) msg.obj).get("data")
								.toString()));
				MyAnnouncementFragment.setPosition(fragment, Integer.valueOf(MyAnnouncementFragment
						.getDataMap(fragment).get("pageNumber").toString()));
				MyAnnouncementFragment.setListData(fragment, JsonUtils.parseJsonObjectList(MyAnnouncementFragment
						.getDataMap(fragment).get("geArticles").toString()));
				// Unlike the first-page case, an empty following page keeps the position from the
				// reply and leaves the shown rows as they are.
				if (MyAnnouncementFragment.getListData(fragment).isEmpty()) {
					fragment.canRelease = true;
					FileUtils.showToast(fragment.getActivity(),
							fragment.getString(R.string.notice_page_empty));
				} else {
					fragment.canRelease = false;

					// New rows are appended to the existing data list, so page order is kept: 10
					// rows from page 1 plus 10 from page 2 give 20 rows.
					for (Map<String, Object> map : (List<Map<String, Object>>) MyAnnouncementFragment.getListData(fragment)) {
						AnnouncementItem item = new AnnouncementItem();
						item.content = map.get("notesContent").toString();
						item.createTime = map.get("createTime").toString();
						item.id = map.get("notesID").toString();
						item.deleted = Integer.valueOf(map.get("isDeleted")
								.toString());
						if (item.deleted == 0) { // 该条记录没有被删除
							MyAnnouncementFragment.getDataList(fragment).add(item);
						}
					}

					MyAnnouncementFragment.getListData(fragment).clear();
					
					MyAnnouncementFragment.getAdapter(fragment)
							.setItems(MyAnnouncementFragment.getDataList(fragment));
					
					// After appending, the list scrolls to the last row; with 20 rows shown, the
					// selection is 19.
					if (MyAnnouncementFragment.getAdapter(fragment).getCount() > 0)
						MyAnnouncementFragment.getListView(fragment).setSelection(
								MyAnnouncementFragment.getAdapter(fragment).getCount() - 1);
				}
			}
			break;

		case 11:			
			String str = ((Map<String, Object>) msg.obj).get("retMsg").toString();
			
			if (((Map<String, Object>) msg.obj).get("retCode").equals(0)) {
				// On failure, an empty retMsg falls back to the shared delete-failure text.
				if (str == null || str.isEmpty()) {
					str = AppConstants.deleteFailMsg;
				}
				FileUtils.showToast(fragment.getActivity(), str);
			} else if (((Map<String, Object>) msg.obj).get("retCode").equals(1)) {
				int mPosition = msg.arg1;
				// arg1 is the data-list index sent by the delete thread; removing that entry
				// shifts the following rows up by one.
				MyAnnouncementFragment.getDataList(fragment).remove(mPosition);
				MyAnnouncementFragment.getAdapter(fragment).setItems(
						MyAnnouncementFragment.getDataList(fragment));
			}
			break;

		default:
			super.handleMessage(msg);
		}

	};
	
}
