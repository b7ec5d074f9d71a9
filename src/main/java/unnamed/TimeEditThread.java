/*
 * Updates an existing time slot on a background thread. It posts the slot id from the form's
 * timeId, plus the start time, end time and day list that TimeSaveListener captured, under
 * cltCallTime.-prefixed keys. The parsed reply goes to the form's handler as message 2, the save
 * branch shared with TimeAddThread.
 */
package unnamed;

import android.os.Message;

import java.util.HashMap;
import java.util.Map;

class TimeEditThread extends Thread {
    final TimeSaveListener owner;
    private final String  startTime;
    private final String  endTime;
    private final String  week;

    TimeEditThread(TimeSaveListener timeSaveListener, String startTime, String endTime, String week) {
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
        // TimeSaveListener starts this thread only when timeId is non-null, so this id names the
        // slot to change.
        params.put("cltCallTime.calltimeID", this.owner.owner.timeId);
        params.put("cltCallTime.startTime", this.startTime);
        params.put("cltCallTime.endTime", this.endTime);
        params.put("cltCallTime.week", this.week);
        Map<String, Object> retData = JsonUtils.parseJsonObject(NetworkClient.postJson(this.owner.owner.getActivity(), "/api/doctor/consult/callTimeEdit?", params, null).toString());
        Message msg = this.owner.owner.handler.obtainMessage();
        msg.what = 2;
        msg.obj = retData;
        this.owner.owner.handler.sendMessage(msg);
    }
}
