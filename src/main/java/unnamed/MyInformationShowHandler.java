/*
 * Receives the replies posted by the profile threads and updates MyInformationShowActivity. Code
 * 10000 from MyInformationLoadThread fills the profile views, and 10003 from AvatarUploadThread
 * shows a toast for either result. Codes 10001 from NickNameUpdateThread and 10002 from
 * SexUpdateThread show a toast only on failure. retCode 0 means failure and 1 success, and every
 * lookup expects its key to be present, since a missing key makes toString throw.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.doctor.ui.mine.MyInformationShowActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Map;

public class MyInformationShowHandler extends Handler {
    final MyInformationShowActivity activity;

    public MyInformationShowHandler(MyInformationShowActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {
        String retMsg;
        switch (msg.what) {
            case 10000:
                // The result is always a String, so only emptiness picks the default text: an
                // empty retMsg shows readInfoFailMsg.
                retMsg = "" + ((Map) msg.obj).get("retMsg").toString();
                if (((Map) msg.obj).get("retCode").equals(0)) {
                    String alert = retMsg.isEmpty() ? AppConstants.readInfoFailMsg : retMsg;
                    FileUtils.showToast(this.activity, alert);
                } else if (((Map) msg.obj).get("retCode").equals(1)) {
                    // The parsed "data" map is stored in the activity first, and every lookup
                    // below reads it back from there.
                    MyInformationShowActivity.setInfoMap(this.activity,
                            JsonUtils.parseJsonObject(((Map) msg.obj).get("data").toString()));
                    String docName = MyInformationShowActivity.getInfoMap(this.activity).get("docName").toString();
                    String docPicture = MyInformationShowActivity.getInfoMap(this.activity).get("docPicture").toString();
                    // docName and docPicture are also copied into PrefsStore and into
                    // AppConstants.docName and docPicture.
                    PrefsStore.setDocName(docName);
                    PrefsStore.setDocPicture(docPicture);
                    AppConstants.docName=docName;
                    AppConstants.docPicture=docPicture;
                    // Each view is filled from one fixed key of the map, for example
                    // getBirthdayView from "docPhone" and getMobileView from "invitedID", so
                    // changing a key changes which server field that view shows.
                    MyInformationShowActivity.getNameView(this.activity).setText(MyInformationShowActivity.getInfoMap(this.activity).get("docName").toString());
                    MyInformationShowActivity.getGenderView(this.activity).setText(MyInformationShowActivity.getInfoMap(this.activity).get("sexName").toString());
                    MyInformationShowActivity.getBirthdayView(this.activity).setText(MyInformationShowActivity.getInfoMap(this.activity).get("docPhone").toString());
                    MyInformationShowActivity.getMobileView(this.activity).setText(MyInformationShowActivity.getInfoMap(this.activity).get("invitedID").toString());
                    // docPicture is appended to NetworkClient.baseUrl to form the image address.
                    ImageLoader.getInstance().displayImage(NetworkClient.baseUrl + MyInformationShowActivity.getInfoMap(this.activity).get("docPicture").toString(), MyInformationShowActivity.getAvatarView(this.activity), ImageOptions.photoOptions, MyInformationShowActivity.getHelper(this.activity));
                    MyInformationShowActivity.getHospitalView(this.activity).setText(MyInformationShowActivity.getInfoMap(this.activity).get("hosName").toString());
                    MyInformationShowActivity.getDepartmentView(this.activity).setText(MyInformationShowActivity.getInfoMap(this.activity).get("deptName").toString());
                    MyInformationShowActivity.getTitleView(this.activity).setText(MyInformationShowActivity.getInfoMap(this.activity).get("title").toString());
                    MyInformationShowActivity.getIntroView(this.activity).setText(MyInformationShowActivity.getInfoMap(this.activity).get("personalID").toString());
                }
                break;
            case 10001:
                // On success nothing is done, because NickNameDialogClick already put the new name
                // in the view before sending the request.
                if (((Map) msg.obj).get("retCode").equals(0)) {
                    FileUtils.showToast(this.activity, ((Map) msg.obj).get("retMsg").toString());
                } else if (((Map) msg.obj).get("retCode").equals(1)) {

                }
                break;
            case 10002:
                // On success nothing is done, because SexDialogClick already set the gender view
                // before starting the request.
                if (((Map) msg.obj).get("retCode").equals(0)) {
                    FileUtils.showToast(this.activity, ((Map) msg.obj).get("retMsg").toString());
                } else if (((Map) msg.obj).get("retCode").equals(1)) {

                }
                break;
            case 10003:
                retMsg = "" + ((Map) msg.obj).get("retMsg").toString();
                // retCode 0 shows retMsg, or saveFailMsg if retMsg is empty; retCode 1 shows
                // retMsg, or saveOkMsg if it is empty; other what values match no case and are
                // ignored.
                if (((Map) msg.obj).get("retCode").equals(0)) {
                    String message = retMsg.isEmpty() ? AppConstants.saveFailMsg : retMsg;
                    FileUtils.showToast(this.activity, message);
                } else if (((Map) msg.obj).get("retCode").equals(1)) {
                    String message = retMsg.isEmpty() ? AppConstants.saveOkMsg : retMsg;
                    FileUtils.showToast(this.activity, message);
                }
                break;
        }
    }
}
