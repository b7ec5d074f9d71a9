/*
 * Updates an existing work-experience record. It sends the same five docWorkExperience fields as
 * WorkExpAddThread plus expID from recordId, then posts the parsed reply with what 10001.
 */
package unnamed;

import android.os.Message;

import java.util.HashMap;
import java.util.Map;

class WorkExpEditThread extends Thread {

    final WorkExpSaveListener listener;

    WorkExpEditThread(WorkExpSaveListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("resultType", "json");
        params.put("token", AppConstants.token);
        params.put("docWorkExperience.expStartTime", this.listener.fragment.startTimeText.getText().toString());
        params.put("docWorkExperience.expEndTime", this.listener.fragment.endTimeText.getText().toString());
        params.put("docWorkExperience.hospitalName", this.listener.fragment.companyEdit.getText().toString());
        params.put("docWorkExperience.departmentName", this.listener.fragment.positionEdit.getText().toString());
        params.put("docWorkExperience.expContent", this.listener.fragment.descriptionEdit.getText().toString());
        // expID marks this as an update. WorkExpSaveListener picks this thread only when recordId
        // is non-null.
        params.put("expID", this.listener.fragment.recordId);
        String s = NetworkClient.postJson(this.listener.fragment.getActivity(),
                "/api/doctor/my/docIntro/workEdit?", params, null).toString();
        Map<String, Object> map = JsonUtils.parseJsonObject(s);
        Message message = this.listener.fragment.handler.obtainMessage();
        // Add and edit both post 10001, so WorkExpHandler handles either one in the same save
        // branch: toast, go back, refresh.
        message.what = 10001;
        message.obj = map;
        this.listener.fragment.handler.sendMessage(message);
    }
}
