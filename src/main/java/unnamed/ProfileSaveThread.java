/*
 * Sends the profile text from introEdit to the profile-edit path on a worker thread. It posts the
 * parsed reply with what 10000, the code EditProfileHandler acts on.
 */
package unnamed;

import android.os.Message;

import java.util.HashMap;
import java.util.Map;

class ProfileSaveThread extends Thread
{

    final EditProfileSaveListener listener;

    ProfileSaveThread(EditProfileSaveListener listener)
    {
        super();
        this.listener = listener;
    }

    public void run()
    {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("resultType", "json");
        params.put("token", AppConstants.token);
        params.put("profile",this.listener.fragment.introEdit.getText().toString());
        String profileEdit = NetworkClient.postJson(this.listener.fragment.getActivity(), "/api/doctor/my/docIntro/profileEdit?", params, null).toString();
        Map<String, Object> map = JsonUtils.parseJsonObject(profileEdit);
        // Sending through the handler moves the result off this worker, so the UI work happens on
        // the handler's thread.
        Message message = this.listener.fragment.handler.obtainMessage();
        message.what = 10000;
        message.obj = map;
        listener.fragment.handler.sendMessage(message);
    }

}
