/*
 * Main-thread handler for the SMS template screen's two requests. Message 10000 carries the
 * template list: on retCode 1 its data is parsed, and each template's name and objCode are
 * appended to the fragment's parallel lists. Message 10001 carries one template, whose name and
 * content fill the two edit fields. On retCode 0 a fixed toast is shown, meaning roughly "failed
 * to get template list" or "failed to get template".
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.doctor.ui.aboutbedmanagement.ReWriteSMSFragment;

import java.util.List;
import java.util.Map;

public class ReWriteSmsTemplateHandler extends Handler {

    final ReWriteSMSFragment fragment;

    public ReWriteSmsTemplateHandler(ReWriteSMSFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {

            case 10000:

                // A retCode other than 0 or 1 falls through both branches and does nothing.
                if (((Map<String, Object>)msg.obj).get("retCode").equals(0))
                    FileUtils.showToast(fragment.getActivity(), "获取模板列表失败");
                else if (((Map<String, Object>)msg.obj).get("retCode").equals(1)) {

                    List<Map<String, Object>> list = JsonUtils.parseJsonObjectList(((Map<String, Object>)msg.obj).get("data").toString());

                    // Appends without clearing. Index i of selectedNames (templateName) pairs with
                    // index i of selectedCodes (objCode).
                    for (int i = 0; i < list.size(); i++) {
                        fragment.selectedNames.add(list.get(i).get("templateName").toString());
                        fragment.selectedCodes.add(list.get(i).get("objCode").toString());
                    }
                }
                break;

            case 10001:

                if (((Map<String, Object>)msg.obj).get("retCode").equals(0))
                    FileUtils.showToast(fragment.getActivity(), "获取模板失败");
                else if (((Map<String, Object>)msg.obj).get("retCode").equals(1)) {

                    // Here data is a single JSON object, not a list as in case 10000.
                    Map<String, Object> map = JsonUtils.parseJsonObject(((Map<String, Object>)msg.obj).get("data").toString());
                    fragment.nameEdit.setText(map.get("templateName").toString());
                    fragment.contentEdit.setText(map.get("templateContent").toString());
                }
        }
    }
}
