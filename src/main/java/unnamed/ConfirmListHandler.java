/*
 * Runs on the to-be-confirmed screen's handler thread and applies server replies from the worker
 * threads to the fragment's list. Message 10 from LoadIndexThread replaces the list, 1090 from
 * LoadMoreIndexThread appends a page, 13 and 12 from ConfirmOrderThread and CancelOrderThread
 * remove the order whose id is in the message data, 15 starts a follow-up loadPage call, and 14
 * only closes the refresh spinner. In cases 10, 1090, 12, 13 and 15, retCode 0 shows the server's
 * retMsg as a toast, 1 applies the data, and any other value changes nothing.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.ui.work.tobeconfirm.ToBeConfromFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConfirmListHandler extends Handler {

	final ToBeConfromFragment fragment;
	
	public ConfirmListHandler(ToBeConfromFragment fragment){
		this.fragment = fragment;
	}
	

    @SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
	
		// Any exception from a missing key, a null value or a bad number ends handling of that
		// message; it is logged and the user is told. UI changes made before the throw are kept.
		try {
		
		switch(msg.what){
		case 10:
			// Without the pull-to-refresh view the reply is dropped entirely, error toast
			// included.
			if(ToBeConfromFragment.getRefreshListView(fragment)!=null){
				ToBeConfromFragment.getRefreshListView(fragment).onRefreshComplete();//关闭下拉刷新的ListView
				
				
				if(((Map)msg.obj).get("retCode").equals(0)){
					//失败
					FileUtils.showToast(fragment.getActivity(), ((Map)msg.obj).get("retMsg").toString());
				}else if(((Map)msg.obj).get("retCode").equals(1)){
					//成功
					ToBeConfromFragment.setParams(fragment, JsonUtils.parseJsonObject(((Map)msg.obj).get("data").toString()));
					
					// Paging state comes from the data object: the loading flag takes its
					// firstPage value, the refresh flag its lastPage value, and pageNumber is what
					// the next pull-up adds one to.
					ToBeConfromFragment.setLoadingFlag(fragment, Boolean.valueOf(ToBeConfromFragment.getParams(fragment).get("firstPage").toString()));
					ToBeConfromFragment.setRefreshFlag(fragment, Boolean.valueOf(ToBeConfromFragment.getParams(fragment).get("lastPage").toString()));
					ToBeConfromFragment.setPageNumber(fragment, Integer.valueOf(ToBeConfromFragment.getParams(fragment).get("pageNumber").toString()));
					
					// A first-page reply replaces the items wholesale, unlike 1090 below, which
					// appends.
					ToBeConfromFragment.setItems(fragment, JsonUtils.parseJsonObjectList(ToBeConfromFragment.getParams(fragment).get("list").toString()));
					
					// With no adapter yet, only the fragment's item list is updated.
					if(ToBeConfromFragment.getAdapter(fragment)!=null){
						
						ToBeConfromFragment.getAdapter(fragment).setItems(ToBeConfromFragment.getItems(fragment));
						
					}
					if(ToBeConfromFragment.getItems(fragment).isEmpty()){
						 
					}
					
				}
			}
			break;
		case 1090:
			if(ToBeConfromFragment.getRefreshListView(fragment)!=null){
				ToBeConfromFragment.getRefreshListView(fragment).onRefreshComplete();//关闭下拉刷新的ListView
				
				
				if(((Map)msg.obj).get("retCode").equals(0)){
					
					//失败
					FileUtils.showToast(fragment.getActivity(), ((Map)msg.obj).get("retMsg").toString());
				}else if(((Map)msg.obj).get("retCode").equals(1)){
					//成功
					ToBeConfromFragment.setParams(fragment, JsonUtils.parseJsonObject(((Map)msg.obj).get("data").toString()));
					
					ToBeConfromFragment.setLoadingFlag(fragment, Boolean.valueOf(ToBeConfromFragment.getParams(fragment).get("firstPage").toString()));
					ToBeConfromFragment.setRefreshFlag(fragment, Boolean.valueOf(ToBeConfromFragment.getParams(fragment).get("lastPage").toString()));
					ToBeConfromFragment.setPageNumber(fragment, Integer.valueOf(ToBeConfromFragment.getParams(fragment).get("pageNumber").toString()));
					
					List<Map<String,Object>> tempList = JsonUtils.parseJsonObjectList(ToBeConfromFragment.getParams(fragment).get("list").toString());
					// An empty page leaves list and adapter untouched; otherwise rows go to the
					// end, so 20 loaded rows plus a page of 10 give 30.
					if(!tempList.isEmpty()){
						ToBeConfromFragment.getItems(fragment).addAll(tempList);
						ToBeConfromFragment.getAdapter(fragment).setItems(ToBeConfromFragment.getItems(fragment));
					}
					
				}
			}
			break;
		case 13:
			if(((Map)msg.obj).get("retCode").equals(0)){
				//失败
				FileUtils.showToast(fragment.getActivity(), ((Map)msg.obj).get("retMsg").toString());
				// The row is found by the order's id, as rows may have moved since the tap.
				int position = 0;
				while (!String.valueOf(ToBeConfromFragment.getItems(fragment).get(position).get("orderID")).equals(msg.getData().getString("orderID"))) position++;
				String msgStr1 = fragment.getString(R.string.to_be_confirm_update_stock_exceed);
				String msgStr2 = fragment.getString(R.string.to_be_confirm_update_stock_manually);
				new TitledConfirmDialog(fragment.getActivity(),msgStr1,msgStr2,
						true,
						true,
						new ConfirmDialogCallback(this,position)).show();
				
			}else if(((Map)msg.obj).get("retCode").equals(1)){
				//成功
				FileUtils.showToast(fragment.getActivity(), AppConstants.opOkMsg);
				// Same search by order id as in the failure branch; if no row carries the id, get
				// runs past the end and throws, and the catch below reports a failure.
				int position = 0;
				while (!String.valueOf(ToBeConfromFragment.getItems(fragment).get(position).get("orderID")).equals(msg.getData().getString("orderID"))) position++;
				System.out.println("confirm-->"+position);
				ToBeConfromFragment.getItems(fragment).remove(position);
				ToBeConfromFragment.getAdapter(fragment).setItems(ToBeConfromFragment.getItems(fragment));
				
				// After removing row 3 the list scrolls to row 2, the one just above the removed
				// row; with no rows left nothing is selected.
				if(ToBeConfromFragment.getAdapter(fragment).getCount()>0){
					ToBeConfromFragment.getListView(fragment).setSelection(position-1);
				}
			}
			break;
		case 12:
			if(((Map)msg.obj).get("retCode").equals(0)){
				//失败
				FileUtils.showToast(fragment.getActivity(), ((Map)msg.obj).get("retMsg").toString());
			}else if(((Map)msg.obj).get("retCode").equals(1)){
				//成功
				FileUtils.showToast(fragment.getActivity(), AppConstants.opOkMsg);
				// Cancel replies carry the order id too, so this search finds the row even if the
				// list changed while the request ran.
				int position = 0;
				while (!String.valueOf(ToBeConfromFragment.getItems(fragment).get(position).get("orderID")).equals(msg.getData().getString("orderID"))) position++;
				System.out.println("cancel-->"+position);
				ToBeConfromFragment.getItems(fragment).remove(position);
				ToBeConfromFragment.getAdapter(fragment).setItems(ToBeConfromFragment.getItems(fragment));
				
				if(ToBeConfromFragment.getAdapter(fragment).getCount()>0){
					ToBeConfromFragment.getListView(fragment).setSelection(position-1);
				}
			}
			break;
		case 15:
			if(((Map)msg.obj).get("retCode").equals(0)){
				//失败
			    FileUtils.showToast(fragment.getActivity(), ((Map)msg.obj).get("retMsg").toString());
			}else if(((Map)msg.obj).get("retCode").equals(1)){
				//成功
				ToBeConfromFragment.setParams(fragment, JsonUtils.parseJsonObject(((HashMap)msg.obj).get("data").toString()));
				// The row position travels in arg1, while orderID, preCallDate and preCallTime
				// come from the reply's data, which also replaces the fragment's stored params.
				int position=msg.arg1;
				HashMap params=new HashMap();
				params.put("orderType", "3");
				params.put("orderID", ToBeConfromFragment.getParams(fragment).get("orderID").toString());
				params.put("callDate", ToBeConfromFragment.getParams(fragment).get("preCallDate").toString());
				params.put("callTime", ToBeConfromFragment.getParams(fragment).get("preCallTime").toString());
				//预约回访更新时间
				
				ToBeConfromFragment.loadPage(fragment, position, params);
			}
			break;
		case 14:
			// Message 14 reads no reply; it only ends the refresh animation.
			if(ToBeConfromFragment.getRefreshListView(fragment)!=null){
				ToBeConfromFragment.getRefreshListView(fragment).onRefreshComplete();//关闭下拉刷新的ListView
			}
			break;
		default:
			// Unknown codes go to the base Handler, whose handleMessage does nothing.
			super.handleMessage(msg);
			break;
		}
		}catch (Exception e) {
			// malformed or incomplete responses are logged and reported to the user
			Log.e("ConfirmListHandler", "handleMessage failed for what=" + msg.what, e);
			// The fragment may be detached by the time the reply is handled, so the toast is
			// skipped when it has no activity.
			if(fragment.getActivity()!=null){
				FileUtils.showToast(fragment.getActivity(), AppConstants.opFailMsg);
			}
		}
	}

}
