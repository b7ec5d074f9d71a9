/*
 * Receives every reply for the work-experience form and hides the progress dialog first.
 * message.what then picks the branch: 10000 for the detail load, 10001 for add or edit, and 10002
 * for delete. In each branch a retCode of 0 shows the server's retMsg and 1 is success. Any other
 * retCode or what value only hides the progress.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.doctor.ui.doctormainpage.AddWorkExpFragment;

import java.util.Map;

public class WorkExpHandler extends Handler {

    final AddWorkExpFragment fragment;

    public WorkExpHandler(AddWorkExpFragment fragment) {
        this.fragment = fragment;
    }

    public void handleMessage(Message message) {
        AddWorkExpFragment.hideProgress(this.fragment);
        switch (message.what) {
            default:
                break;
            case 10000:
                if (((Map) message.obj).get("retCode").equals(0)) {
                    FileUtils.showToast(fragment.getActivity(), ((Map) message.obj).get("retMsg").toString());
                } else if (((Map) message.obj).get("retCode").equals(1)) {
                    // The data entry is turned back into a string and parsed again, so dataMap
                    // holds the record as its own map. Its five keys fill the same fields the save
                    // threads read.
                    fragment.dataMap = JsonUtils.parseJsonObject(((Map) message.obj).get("data").toString());
                    fragment.companyEdit.setText(fragment.dataMap.get("hospitalName").toString());
                    fragment.positionEdit.setText(fragment.dataMap.get("departmentName").toString());
                    fragment.descriptionEdit.setText(fragment.dataMap.get("expContent").toString());
                    fragment.startTimeText.setText(fragment.dataMap.get("expStartTime").toString());
                    fragment.endTimeText.setText(fragment.dataMap.get("expEndTime").toString());
                }
                break;
            case 10001:
                if (((Map) message.obj).get("retCode").equals(0)) {
                    FileUtils.showToast(fragment.getActivity(), ((Map) message.obj).get("retMsg").toString());
                } else if (((Map) message.obj).get("retCode").equals(1)) {
                    FileUtils.showToast(fragment.getActivity(), "保存成功");
                    // getActivity returns null once the fragment is detached, so going back and
                    // refreshing happen only while it is attached.
                    if (fragment.getActivity() != null) {
                        fragment.getActivity().onBackPressed();
                        // The main fragment's work-experience list is reloaded after the form is
                        // left.
                        fragment.mainFragment.refreshWorkExperience();
                    }
                }
                break;
            case 10002:
                if (((Map) message.obj).get("retCode").equals(0)) {
                    FileUtils.showToast(fragment.getActivity(), ((Map) message.obj).get("retMsg").toString());
                } else if (((Map) message.obj).get("retCode").equals(1)) {
                    FileUtils.showToast(fragment.getActivity(), "删除成功");
                    if (fragment.getActivity() != null) {
                        // A successful delete takes the same exit path as a save.
                        fragment.getActivity().onBackPressed();
                        fragment.mainFragment.refreshWorkExperience();
                    }

                }
                break;
        }
    }

}
