/*
 * Loads the doctor's profile on a background thread from the same endpoint as
 * MineDocInfoLoadThread. The parsed reply goes to MyInformationShowActivity's handler as what =
 * 10000, where MyInformationShowHandler fills the profile views.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.mine.MyInformationShowActivity;

import java.util.HashMap;
import java.util.Map;

public class MyInformationLoadThread extends Thread {
    final MyInformationShowActivity activity;

    public MyInformationLoadThread(MyInformationShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("resultType", "json");
        params.put("token", AppConstants.token);
        String url = "/api/doctor/my/docInfo/infoList?";
        // postJson gets the activity as its context and null as its last argument.
        Map<String, Object> map = JsonUtils.parseJsonObject(NetworkClient.postJson(this.activity, url, params, null).toString());
        Message msg = MyInformationShowActivity.getHandler(this.activity).obtainMessage();
        msg.obj = map;
        msg.what = 10000;
        MyInformationShowActivity.getHandler(this.activity).sendMessage(msg);
    }
}
