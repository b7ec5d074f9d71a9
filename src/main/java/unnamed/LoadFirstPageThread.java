/*
 * Background thread that requests page 1 of the article list with the shared token and parses the
 * JSON reply into a map. It sends the map to the fragment's handler as message 10000. The network
 * call blocks this thread, and the list is updated only later, on the handler's side.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.inforelease.mypaper.MyPaperFragment;

import java.util.HashMap;
import java.util.Map;

public class LoadFirstPageThread extends Thread
{
	final MyPaperFragment fragment;
	
	public LoadFirstPageThread(MyPaperFragment fragment)
	{
		super();
		this.fragment = fragment;
	}

	@Override
	public void run()
	{
		HashMap params = new HashMap();
    	params.put("resultType", "json");
        params.put("token", AppConstants.token);
        params.put("pageNumber", "1");
        
        Map<String, Object> retMap = JsonUtils.parseJsonObject(NetworkClient.postJson(
        		fragment.getActivity(), "/api/doctor/my/docDynamic/listArticle?", 
        		params, null).toString());
        Message sendMsg = MyPaperFragment.getHandler(fragment).obtainMessage();
        sendMsg.what = 10000;
        sendMsg.obj = retMap;

        MyPaperFragment.getHandler(fragment).sendMessage(sendMsg);
	}

}
