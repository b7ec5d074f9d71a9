/*
 * Applies server replies to the plus-setting screen on the handler's Looper thread. Message 1
 * comes from PlusSetLoadThread and fills the fragment's fields, text views and both fee lists.
 * Message 2 comes from PlusSetSaveThread and only shows a toast. In each case msg.obj is the
 * parsed reply map, and its retCode picks the path: 0 shows retMsg and 1 is success.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.brarevik.yimi.doctor.ui.serversetting.PlusSetFragment;

import java.util.ArrayList;
import java.util.Map;

public class PlusSetHandler extends Handler{

    final PlusSetFragment fragment;


    public PlusSetHandler(PlusSetFragment fragment){
        this.fragment=fragment;
    }


    @Override
    public void handleMessage(Message msg) {
        // retCode is compared with equals against a boxed Integer, so only an Integer value of 0
        // or 1 matches. Any other value or type takes neither branch.
        switch (msg.what){
            case 1:
                if(((Map<String,Object>) msg.obj).get("retCode").equals(0)){
                    FileUtils.showToast(fragment.getActivity(),((Map<String,Object>) msg.obj).get("retMsg").toString());
                }
                else if(((Map<String,Object>) msg.obj).get("retCode").equals(1)){
                    // On success, the data field is itself JSON text, and it is parsed again into
                    // the map that holds every value used below.
                    Map<String,Object> map= JsonUtils.parseJsonObject(((Map<String,Object>) msg.obj).get("data").toString());
                    PlusSetFragment.getStatusText(fragment).setText(map.get("basisFee").toString()+"元");
                    PlusSetFragment.setFirstData(fragment, JsonUtils.parseJsonObjectList(map.get("plusType").toString()));
                    PlusSetFragment.setSecondData(fragment,JsonUtils.parseJsonObjectList(map.get("plusTimeMap").toString()));
                    PlusSetFragment.setSelectedItem(fragment,JsonUtils.parseJsonObject(map.get("plusInfo").toString()));
                    // If plusInfo parses to null, the type id, edits and input value keep their
                    // earlier values. PlusSetSaveThread then sends a plusInfoID only if that
                    // earlier type id is non-empty.
                    if(PlusSetFragment.getSelectedItem(fragment)!=null) {
                        PlusSetFragment.setTypeId(fragment,PlusSetFragment.getSelectedItem(fragment).get("plusInfoID").toString());
                        PlusSetFragment.getInputEdit(fragment).setText(PlusSetFragment.getSelectedItem(fragment).get("place").toString());
                        PlusSetFragment.getSecondEdit(fragment).setText(PlusSetFragment.getSelectedItem(fragment).get("notes").toString());
                        PlusSetFragment.setInputValue(fragment,PlusSetFragment.getSelectedItem(fragment).get("plusType").toString());
                        // The type label is set only for plusType 168 or 169, the codes
                        // PopupItemClickListener stores for positions 0 and 1. Any other value
                        // leaves the label untouched.
                        if(PlusSetFragment.getSelectedItem(fragment).get("plusType").equals(168))
                        {
                            PlusSetFragment.getFirstItemText(fragment).setText("需医生确认");
                        }
                        else if(PlusSetFragment.getSelectedItem(fragment).get("plusType").equals(169))
                        {
                            PlusSetFragment.getFirstItemText(fragment).setText("平台自助");
                        }
                    }
                    // An empty firstPlusTime selects one of the two status labels, and any other
                    // text selects the other.
                    if(map.get("firstPlusTime").toString().equals("")){
                        PlusSetFragment.getSecondItemText(fragment).setText("未开通");
                    }
                    else{
                        PlusSetFragment.getSecondItemText(fragment).setText("开通");
                    }
                    // times arrives as bracketed list text: [1,2,3] becomes 1,2,3 and then the
                    // array 1, 2, 3. An input of [] yields a one-element array holding an empty
                    // string, because splitting an empty string returns it whole.
                    String timestr=map.get("times").toString().replace("[","").replace("]","");
                    System.out.println(timestr);
                    PlusSetFragment.setTypeNames(fragment,timestr.split(","));

                    // A null parse result is replaced by an empty list, so the adapters' getCount
                    // reads zero. The same rule holds for the expedited-fee list below.
                    if(JsonUtils.parseJsonObjectList(map.get("plusLoveCosts").toString())!=null)
                        PlusSetFragment.setSecondListItems(fragment,JsonUtils.parseJsonObjectList(map.get("plusLoveCosts").toString()));
                    else
                        PlusSetFragment.setSecondListItems(fragment,new ArrayList<Map<String,Object>>());

                    if(JsonUtils.parseJsonObjectList(map.get("plusExpeditedFees").toString())!=null)
                        PlusSetFragment.setFirstListItems(fragment,JsonUtils.parseJsonObjectList(map.get("plusExpeditedFees").toString()));
                    else
                        PlusSetFragment.setFirstListItems(fragment,new ArrayList<Map<String,Object>>());
                    // Both adapters read the lists through the fragment on each call, so notifying
                    // them after the setters is what redraws the rows.
                    PlusSetFragment.getSecondAdapter(fragment).notifyDataSetChanged();
                    PlusSetFragment.getFirstAdapter(fragment).notifyDataSetChanged();
                    PlusSetFragment.getScrollView(fragment).scrollTo(0, 0);
                    PlusSetFragment.getScrollView(fragment).smoothScrollTo(0,0);
                }
                // The save button is hidden after every message 1, whether the load failed,
                // succeeded or returned another code.
                PlusSetFragment.getSaveButton(fragment).setVisibility(View.GONE);
                break;
            case 2:
                if(((Map<String,Object>) msg.obj).get("retCode").equals(0)){
                    FileUtils.showToast(fragment.getActivity(),((Map<String,Object>) msg.obj).get("retMsg").toString());
                }else if(((Map<String,Object>) msg.obj).get("retCode").equals(1)){
                    FileUtils.showToast(fragment.getActivity(),"保存成功");
                }
                break;

        }
    }
}
