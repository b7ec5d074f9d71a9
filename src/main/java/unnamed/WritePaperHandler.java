/*
 * Applies results for the article editor. Code 1241 loads article data into the views, 3410 sets
 * the body text, 3489 (sent by SaveArticleThread) reports the save result and finishes on success,
 * and 10000 turns an upload reply's url into a geArticle.preView parameter for startUpload.
 * Replies are maps: retCode 0 leads to a failure toast, and retCode 1 leads to the success path.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.doctor.ui.inforelease.mypaper.WritePaperActivity;

import java.util.HashMap;
import java.util.Map;

public class WritePaperHandler extends Handler {

	final WritePaperActivity activity;

	public WritePaperHandler(WritePaperActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
	   // process incoming messages here
		switch (msg.what)
		{
		
		case 1241:
			// toString runs before the retCode check, so a reply without retMsg throws here.
			String retVal = ((Map) msg.obj).get("retMsg").toString();
			if (((Map) msg.obj).get("retCode").equals(0))
			{
				String errorMsg = (retVal != null && !retVal.isEmpty()) 
						? retVal : AppConstants.getInfoFailMsg;
				FileUtils.showToast(activity, errorMsg);
			}
			else if (((Map) msg.obj).get("retCode").equals(1))
			{
				WritePaperActivity.setArticleData(activity, 
						JsonUtils.parseJsonObject(((Map) msg.obj).get("data").toString()));
				
				WritePaperActivity.refreshViews(activity);
			}
			break;
		
		case 3410:
			// For this code, msg.obj must be a CharSequence.
			WritePaperActivity.getContentEdit(activity).setText((CharSequence) msg.obj);
			break;
		
		case 3489:
			if (WritePaperActivity.getUploadDialog(activity) != null 
					&& WritePaperActivity.getUploadDialog(activity).isShowing()) {
				WritePaperActivity.getUploadDialog(activity).dismiss();
			}
			
			String retVal2 = ((Map) msg.obj).get("retMsg").toString();
			if (((Map) msg.obj).get("retCode").equals(0))
			{
				String errorMsg = (retVal2 != null && !retVal2.isEmpty()) 
						? retVal2 : AppConstants.saveFailMsg;
				
				FileUtils.showToast(activity, errorMsg);
			}
			else if (((Map) msg.obj).get("retCode").equals(1))
			{
				// A blank success message falls back to saveOkMsg, and the editor screen then
				// finishes.
				String successMsg = (retVal2 == null || retVal2.isEmpty()) 
						? AppConstants.saveOkMsg : retVal2;
				
				FileUtils.showToast(activity, successMsg);

				activity.finish();
			}
			break;

		case 10000:
			if (WritePaperActivity.getProgressDialog(activity) != null
					&& WritePaperActivity.getProgressDialog(activity).isShowing()) {
				WritePaperActivity.getProgressDialog(activity).dismiss();
			}

			if (((Map) msg.obj).get("retCode").equals(0)) {
				String popMsg = ((Map) msg.obj).get("retMsg").toString();
				FileUtils.showToast(activity, popMsg);
			} else if (((Map) msg.obj).get("retCode").equals(1)) {
				// The data JSON must contain url; its value goes to startUpload as the
				// geArticle.preView extra parameter.
				Map data = JsonUtils.parseJsonObject(((Map) msg.obj).get("data").toString());
				HashMap extraParams = new HashMap();
				extraParams.put("geArticle.preView", data.get("url").toString());

				WritePaperActivity.startUpload(activity, extraParams);
			}
			break;
			
		default:
			super.handleMessage(msg);
		}
	}
}
