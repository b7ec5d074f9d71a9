/*
 * Background thread that posts a delete request for one article id to deleteArticle and parses the
 * JSON reply into a map. It sends that map to the fragment's handler as message 10, with the row
 * position in arg1. In MyPaperHandler, case 10 removes that row from the data list only when
 * retCode is 1, and otherwise shows retMsg or a default failure text.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.inforelease.mypaper.MyPaperFragment;

import java.util.HashMap;
import java.util.Map;

public class DeleteArticleThread extends Thread
{
	final MyPaperFragment fragment;

	final String articleId;
	final int position;
	
	public DeleteArticleThread(MyPaperFragment fragment, String id, int pos)
	{
		super();
		this.fragment = fragment;
		this.articleId = id;
		this.position = pos;
	}

	@Override
	public void run()
	{
		HashMap params = new HashMap();
    	params.put("resultType", "json");
        params.put("token", AppConstants.token);
        params.put("id", articleId);
        
        Map<String, Object> retMap = JsonUtils.parseJsonObject(NetworkClient.postJson(
        		fragment.getActivity(), "/api/doctor/my/docDynamic/deleteArticle?", 
        		params, null).toString());

        Message sendMsg = MyPaperFragment.getHandler(fragment).obtainMessage();
        sendMsg.what = 10;
        sendMsg.arg1 = position;
        sendMsg.obj = retMap;

        MyPaperFragment.getHandler(fragment).sendMessage(sendMsg);
	}

}
