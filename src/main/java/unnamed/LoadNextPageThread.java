/*
 * Background thread that requests the page after the fragment's current page number. It posts the
 * parsed reply to the fragment's handler as message 10001, which MyPaperHandler appends to the
 * shown list.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.inforelease.mypaper.MyPaperFragment;

import java.util.HashMap;
import java.util.Map;

public class LoadNextPageThread extends Thread
{
	final MyPaperFragment fragment;
	
	public LoadNextPageThread(MyPaperFragment fragment)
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
        // MyPaperHandler stores each returned page number with setPosition, so after page 3 this
        // sends "4"; after an empty first page resets the position to 0, it sends "1".
        params.put("pageNumber", "" + (MyPaperFragment.getPosition(fragment) + 1));
        
        Map<String, Object> retMap = JsonUtils.parseJsonObject(NetworkClient.postJson(
        		fragment.getActivity(), "/api/doctor/my/docDynamic/listArticle?", 
        		params, null).toString());

        Message sendMsg = MyPaperFragment.getHandler(fragment).obtainMessage();
        sendMsg.what = 10001;
        sendMsg.obj = retMap;

        MyPaperFragment.getHandler(fragment).sendMessage(sendMsg);
	}

}
