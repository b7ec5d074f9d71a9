/*
 * Background thread that posts the article editor's title, summary and body text to saveArticle,
 * together with extra parameters. It sends the parsed reply to the activity's handler as message
 * 3489. In WritePaperHandler, that code dismisses the upload dialog, shows the result, and
 * finishes the activity when retCode is 1.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.inforelease.mypaper.WritePaperActivity;

import java.util.HashMap;
import java.util.Map;

public class SaveArticleThread extends Thread {
	
	final WritePaperActivity activity;
	final HashMap extraParams;
	
	public SaveArticleThread(WritePaperActivity activity, HashMap extraParams) 
	{
		super();
		this.activity = activity;
		this.extraParams = extraParams;
	}

	@Override
	public void run() {
		HashMap params = new HashMap();
		params.put("resultType", "json");
		params.put("token", AppConstants.token);
		
		params.put("geArticle.articleName", 
				WritePaperActivity.getTitleEdit(activity).getText().toString());
		params.put("geArticle.articleSummary", 
				WritePaperActivity.getSummaryEdit(activity).getText().toString());
		params.put("geArticle.articleInfo", 
				WritePaperActivity.getContentEdit(activity).getText().toString());
		
		// putAll runs last, so an extra key with the same name as a field read above overrides
		// that field.
		params.putAll(extraParams);
		
		Map<String, Object> retMap = JsonUtils.parseJsonObject(NetworkClient.postJson(
        		activity, "/api/doctor/my/docDynamic/saveArticle?", params, null).toString());
        Message sendMsg = WritePaperActivity.getHandler(activity).obtainMessage();
        sendMsg.what = 3489;
        sendMsg.obj = retMap;
        WritePaperActivity.getHandler(activity).sendMessage(sendMsg);
	}
	
}
