/*
 * Sends the education form as an update to the record identified by the fragment's recordId. It
 * posts the parsed JSON reply to the fragment's handler with what 10001.
 */
package unnamed;

import android.os.Message;

import java.util.HashMap;
import java.util.Map;

class EduEditThread extends Thread {

    final AddEduExpSaveListener listener;

    EduEditThread(AddEduExpSaveListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("resultType", "json");
        params.put("token", AppConstants.token);
        // Uses the same field mapping as EduAddThread: endTimeText supplies the start date,
        // degreeText the end date, selectedDegree the result and selectedPeriod the result ID.
        params.put("docEduExperience.eduStartDate", this.listener.fragment.endTimeText.getText().toString());
        params.put("docEduExperience.eduEndDate", this.listener.fragment.degreeText.getText().toString());
        params.put("docEduExperience.eduName", this.listener.fragment.schoolEdit.getText().toString());
        params.put("docEduExperience.eduResult", this.listener.fragment.selectedDegree);
        params.put("docEduExperience.eduResultID", this.listener.fragment.selectedPeriod);
        params.put("docEduExperience.eduIntroduction", this.listener.fragment.descriptionEdit.getText().toString());
        // eduID is what makes this an edit. AddEduExpSaveListener starts this thread only when
        // recordId is non-null.
        params.put("eduID", this.listener.fragment.recordId);
        String s = NetworkClient.postJson(this.listener.fragment.getActivity(),
                "/api/doctor/my/docIntro/eduEdit?", params, null).toString();
        Map<String, Object> map = JsonUtils.parseJsonObject(s);
        Message message = this.listener.fragment.handler.obtainMessage();
        message.what = 10001;
        message.obj = map;
        this.listener.fragment.handler.sendMessage(message);
    }
}
