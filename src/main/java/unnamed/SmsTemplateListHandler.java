/*
 * Main-thread handler for the SMS template list kept by SmsTemplateTabFactory. Message 1 is the
 * reply to a save, 2 the list load and 3 a delete; in each, retCode 0 shows the server's retMsg.
 * On success, a save closes the form and reloads the list, a load replaces templates with
 * data.list and refreshes the adapter, and a delete reloads the list.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

class SmsTemplateListHandler extends Handler {
    final SmsTemplateTabFactory owner;

    SmsTemplateListHandler(SmsTemplateTabFactory owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                if (((Map) msg.obj).get("retCode").equals(0)) {
                    FileUtils.showToast(this.owner.activity, ((Map) msg.obj).get("retMsg").toString());
                } else if (((Map) msg.obj).get("retCode").equals(1)) {
                    // The form closes only on success, so a refused save keeps what was typed.
                    this.owner.activity.onBackPressed();
                    FileUtils.showToast(this.owner.activity, "保存成功");
                    this.owner.loadTemplates();
                }
                break;
            case 2:
                if (((Map) msg.obj).get("retCode").equals(0)) {
                    FileUtils.showToast(this.owner.activity, ((Map) msg.obj).get("retMsg").toString());
                } else if (((Map) msg.obj).get("retCode").equals(1)) {
                    Map data = JsonUtils.parseJsonObject(((Map) msg.obj).get("data").toString());
                    // The field is reassigned rather than filled in place, so the adapter shows
                    // the new list only if it reads owner.templates when it draws.
                    this.owner.templates = JsonUtils.parseJsonObjectList(data.get("list").toString());
                    this.owner.adapter.notifyDataSetChanged();
                }
                break;
            case 3:
                if (((Map) msg.obj).get("retCode").equals(0)) {
                    FileUtils.showToast(this.owner.activity, ((Map) msg.obj).get("retMsg").toString());
                } else if (((Map) msg.obj).get("retCode").equals(1)) {
                    FileUtils.showToast(this.owner.activity, "删除成功");
                    this.owner.loadTemplates();
                }
        }

    }
}
