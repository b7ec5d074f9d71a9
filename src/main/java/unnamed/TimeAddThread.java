/*
 * Creates a new consultation time slot on a background thread. TimeSaveListener fixes the start
 * time, end time and comma-joined day list when it builds the thread. They are posted with the
 * token, and the parsed reply goes to the time form's handler as message 2.
 */
package unnamed;

import android.os.Message;

import java.util.HashMap;
import java.util.Map;

class TimeAddThread extends Thread {
    final TimeSaveListener owner;
    /**
     * The values are taken in at construction, so this thread does not read picker or checkbox
     * state.
     */
    private final String  startTime;
    private final String  endTime;
    private final String  week;

    TimeAddThread(TimeSaveListener timeSaveListener, String startTime, String endTime, String week) {
        this.owner = timeSaveListener;
        this.startTime = startTime;
        this.endTime = endTime;
        this.week = week;
    }

    @Override
    public void run() {
        Map<String, String> params = new HashMap();
        params.put("resultType", "json");
        params.put("token", AppConstants.token);
        // Unlike the edit request, the add request sends these keys without the cltCallTime.
        // prefix.
        params.put("startTime", this.startTime);
        params.put("endTime", this.endTime);
        params.put("week", this.week);
        Map<String, Object> retData = JsonUtils.parseJsonObject(NetworkClient.postJson(this.owner.owner.getActivity(), "/api/doctor/consult/callTimeAdd?", params, null).toString());
        Message msg = this.owner.owner.handler.obtainMessage();
        msg.what = 2;
        msg.obj = retData;
        this.owner.owner.handler.sendMessage(msg);
    }
}
