/*
 * Turns the education screen's network replies into UI updates. Each message carries a reply map:
 * retCode 0 shows the server's retMsg, retCode 1 applies the result. A loaded detail fills the
 * fields and the selected degree values. A save or delete toasts, leaves the screen, then asks the
 * main fragment to reload its summary.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.doctor.ui.doctormainpage.AddEduExpFragment;

import java.util.Map;

/**
 * Replies of the education screen: 10000 detail loaded, 10001 saved, 10002 deleted. The fragment's
 * fields are rotated against the view ids (startTimeText shows the degree, endTimeText the start
 * date, degreeText the end date), so the detail is filled by that mapping.
 */
public class AddEduExpHandler extends Handler {
    final AddEduExpFragment fragment;

    public AddEduExpHandler(AddEduExpFragment fragment) {
        this.fragment = fragment;
    }

    public void handleMessage(Message message) {
        // Hidden before the switch, so any reply, even one with an unknown code, ends the spinner.
        AddEduExpFragment.hideProgress(this.fragment);
        switch (message.what) {
            default:
                break;
            case 10000:
                // The reply's retCode must be an Integer 0 or 1 to match; any other value or type
                // does nothing.
                if (((Map) message.obj).get("retCode").equals(0)) {
                    FileUtils.showToast(fragment.getActivity(), ((Map) message.obj).get("retMsg").toString());
                } else if (((Map) message.obj).get("retCode").equals(1)) {
                    // data arrives as a JSON string and is parsed into a map kept on the fragment
                    // as dataMap.
                    fragment.dataMap = JsonUtils.parseJsonObject(((Map) message.obj).get("data").toString());
                    // Each key read here must be present in the map, since toString is called on
                    // every value.
                    fragment.schoolEdit.setText(fragment.dataMap.get("eduName").toString());
                    fragment.endTimeText.setText(fragment.dataMap.get("eduStartDate").toString());
                    fragment.degreeText.setText(fragment.dataMap.get("eduEndDate").toString());
                    fragment.startTimeText.setText(fragment.dataMap.get("eduResult").toString());
                    fragment.descriptionEdit.setText(fragment.dataMap.get("eduIntroduction").toString());
                    fragment.selectedDegree = fragment.dataMap.get("eduResult").toString();
                    // selectedDegree takes eduResult and selectedPeriod takes eduResultID, as the
                    // keys stand.
                    fragment.selectedPeriod = fragment.dataMap.get("eduResultID").toString();
                }
                break;
            case 10001:
                if (((Map) message.obj).get("retCode").equals(0)) {
                    FileUtils.showToast(fragment.getActivity(), ((Map) message.obj).get("retMsg").toString());
                } else if (((Map) message.obj).get("retCode").equals(1)) {
                    FileUtils.showToast(fragment.getActivity(), "保存成功");
                    // The fragment can be detached by the time the reply comes; then neither back
                    // nor reload runs.
                    if (fragment.getActivity() != null) {
                        fragment.getActivity().onBackPressed();
                        // Runs after the back step, so the main page refreshes once this screen is
                        // gone.
                        fragment.mainFragment.loadSummary();
                    }
                }
                break;
            case 10002:
                if (((Map) message.obj).get("retCode").equals(0)) {
                    FileUtils.showToast(fragment.getActivity(), ((Map) message.obj).get("retMsg").toString());
                } else if (((Map) message.obj).get("retCode").equals(1)) {
                    FileUtils.showToast(fragment.getActivity(), "删除成功");
                    if (fragment.getActivity() != null) {
                        fragment.getActivity().onBackPressed();
                        fragment.mainFragment.loadSummary();
                    }
                }
                break;
        }
    }
}
