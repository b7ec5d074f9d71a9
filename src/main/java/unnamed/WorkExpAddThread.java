/*
 * Creates a work-experience record from the AddWorkExpFragment form. Five text fields become
 * docWorkExperience parameters, and the reply is parsed into a map and posted with what 10001,
 * which WorkExpHandler treats as a save result.
 */
package unnamed;

import android.os.Message;

import java.util.HashMap;
import java.util.Map;

class WorkExpAddThread extends Thread {

    final WorkExpSaveListener listener;

    WorkExpAddThread(WorkExpSaveListener listener) {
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
        // The position field supplies departmentName and the company field supplies hospitalName.
        // WorkExpHandler fills these fields back the same way when loading details.
        params.put("docWorkExperience.departmentName", this.listener.fragment.positionEdit.getText().toString());
        params.put("docWorkExperience.expContent", this.listener.fragment.descriptionEdit.getText().toString());
        // No record ID is sent, unlike in WorkExpEditThread.
        String s = NetworkClient.postJson(this.listener.fragment.getActivity(),
                "/api/doctor/my/docIntro/workAdd?", params, null).toString();
        Map<String, Object> map = JsonUtils.parseJsonObject(s);
        Message message = this.listener.fragment.handler.obtainMessage();
        message.what = 10001;
        message.obj = map;
        this.listener.fragment.handler.sendMessage(message);
    }
}
