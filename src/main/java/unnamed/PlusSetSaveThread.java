/*
 * Saves the plus settings off the main thread. It builds the form from the fragment's input value
 * and two edits, posts it to saveOrUpdate and passes the parsed reply to the handler as message 2.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.serversetting.PlusSetFragment;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PlusSetSaveThread extends Thread{

    final PlusSetFragment fragment;

    public PlusSetSaveThread(PlusSetFragment fragment){
        this.fragment=fragment;
    }

    public void run() {
        JSONObject responseJsonData=null;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("resultType","json");
        params.put("token",AppConstants.token);
        params.put("plusInfo.plusType", PlusSetFragment.getInputValue(fragment));
        params.put("plusInfo.place", PlusSetFragment.getInputEdit(fragment).getText().toString());
        params.put("plusInfo.notes", PlusSetFragment.getSecondEdit(fragment).getText().toString());
        // An empty type id sends the form without plusInfo.plusInfoID. A non-empty one, as set by
        // PlusSetHandler from a loaded plusInfo, is added to the form. Both branches post to the
        // same endpoint, so the id is the only difference.
        if(PlusSetFragment.getTypeId(fragment).equals("")){
            responseJsonData= NetworkClient.postJson(fragment.getActivity(),"/api/doctor/plusSet/saveOrUpdate?",params,null);}
        else{
            params.put("plusInfo.plusInfoID",PlusSetFragment.getTypeId(fragment));
            responseJsonData= NetworkClient.postJson(fragment.getActivity(),"/api/doctor/plusSet/saveOrUpdate?",params,null);
        }
        Map<String, Object>  json_result= JsonUtils.parseJsonObject(responseJsonData.toString());
        Message msg = fragment.handler.obtainMessage();
        msg.what = 2;
        msg.obj = json_result;
        fragment.handler.sendMessage(msg);
    }
}
