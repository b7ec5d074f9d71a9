/*
 * Handles server replies for the add-SMS-template fragment. Message 10000 carries the template
 * list, and on success each entry's name and code are appended at the same index to the fragment's
 * parallel selectedNames and selectedCodes lists. Message 10001 carries one template, whose name
 * and content fill the fragment's two edit fields. A retCode of 0 shows a failure toast, and any
 * other value is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.doctor.ui.aboutbedmanagement.AddSMSTemplateFragment;

import java.util.List;
import java.util.Map;

/**
 * 短信模板对应的handler
 *
 */
public class SmsTemplateHandler extends Handler{
	final AddSMSTemplateFragment fragment;
	public SmsTemplateHandler(AddSMSTemplateFragment fragment) {
		this.fragment = fragment;
	}

	public void handleMessage(Message msg) {
		//根据不同的请求码进行相应的回调处理
		switch (msg.what) {
		
		//请求模板列表
		case 10000:

				if(((Map<String, Object>) msg.obj).get("retCode")
						.equals(0)) {
					FileUtils.showToast(
							fragment.getActivity(), "获取模板列表失败");
				} else if (((Map<String, Object>) msg.obj).get("retCode").equals(
						1)) { 
					// Here data is parsed as a JSON array, while in case 10001 below it is parsed
					// as a single object.
					List<Map<String, Object>> list = JsonUtils
							.parseJsonObjectList(((Map<String, Object>) msg.obj)
									.get("data").toString());
					for (int i = 0; i < list.size(); i++) {
						// selectedNames gets templateName and selectedCodes gets objCode. Both
						// lists are appended without clearing, so a repeated response adds
						// duplicates.
						fragment.selectedNames.add(list.get(
								i).get("templateName").toString());
						fragment.selectedCodes.add(list.get(
								i).get("objCode").toString());
					
					}
				}
				break;
			//根据code获取模板	
			case 10001:
				if(((Map<String, Object>) msg.obj).get("retCode")
						.equals(0)) {
					FileUtils.showToast(
							fragment.getActivity(), "获取模板失败");
				} else if (((Map<String, Object>) msg.obj).get("retCode").equals(
						1)) {
					Map<String,Object> map = JsonUtils.parseJsonObject(
							( (Map<String, Object>) msg.obj)
									.get("data").toString());
					// Both templateName and templateContent must be present and non-null, or
					// toString throws NullPointerException.
					fragment.nameEdit.setText(map.get("templateName").toString());
					fragment.contentEdit.setText(map.get("templateContent").toString());
				
				}
				break;
			}
		}
		
	}
