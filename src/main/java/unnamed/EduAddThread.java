/*
 * Worker thread that posts a new education record built from the listener's fragment form. It
 * parses the JSON reply into a map and posts that map to the fragment's handler with what 10001,
 * the same code the edit thread uses.
 */
package unnamed;

import android.os.Message;

import java.util.HashMap;
import java.util.Map;

class EduAddThread extends Thread {

    final AddEduExpSaveListener listener;

    EduAddThread(AddEduExpSaveListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("resultType", "json");
        params.put("token", AppConstants.token);
        // The start date is read from endTimeText and the end date from degreeText. These are the
        // same two fields AddEduExpSaveListener compared before starting this thread.
        params.put("docEduExperience.eduStartDate", this.listener.fragment.endTimeText.getText().toString());
        params.put("docEduExperience.eduEndDate", this.listener.fragment.degreeText.getText().toString());
        params.put("docEduExperience.eduName", this.listener.fragment.schoolEdit.getText().toString());
        params.put("docEduExperience.eduResult", this.listener.fragment.selectedDegree);
        params.put("docEduExperience.eduResultID", this.listener.fragment.selectedPeriod);
        params.put("docEduExperience.eduIntroduction", this.listener.fragment.descriptionEdit.getText().toString());

        String s = NetworkClient.postJson(this.listener.fragment.getActivity(),
                "/api/doctor/my/docIntro/eduAdd?", params, null).toString();
        Map<String, Object> map = JsonUtils.parseJsonObject(s);
        // obtainMessage gives a pooled Message already targeted at that handler.
        Message message = this.listener.fragment.handler.obtainMessage();
        message.what = 10001;
        message.obj = map;
        this.listener.fragment.handler.sendMessage(message);
    }

}
