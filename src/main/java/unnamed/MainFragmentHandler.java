/*
 * Applies the replies that the main fragment's loader threads post, on the looper this handler was
 * created on; the message code selects which fragment views or lists to refresh. Each case has the
 * same shape: retCode 0 shows retMsg as a toast, retCode 1 parses data and updates the fragment,
 * and any other retCode is ignored. Code 10000 fills the header, 10001 the profile, 10002 the
 * three photo slots, and 10003 and 10004 replace the lists behind the two adapters and then notify
 * them.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import com.nostra13.universalimageloader.core.ImageLoader;

import com.brarevik.yimi.doctor.ui.doctormainpage.MainFragment;

import java.util.Map;

public class MainFragmentHandler extends Handler {
    final MainFragment fragment;

    public MainFragmentHandler(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 10000:
                // equals(0) compares with an Integer, so it matches only when the parser produced
                // an Integer; a Long or a String retCode falls through both branches.
                if (((Map<String, Object>) msg.obj).get("retCode").equals(0)) {
                    FileUtils.showToast(fragment.getActivity(),
                            ((Map<String, Object>) msg.obj).get("retMsg").toString());
                } else if (((Map<String, Object>) msg.obj).get("retCode").equals(1)) {
                    // data is turned back into text and parsed again into a map of fields.
                    Map<String, Object> essences = JsonUtils.parseJsonObject(
                            ((Map<String, Object>) msg.obj).get("data").toString());
                    //显示图片
                    ImageLoader.getInstance().displayImage(
                            NetworkClient.baseUrl + essences.get("docPicture").toString(),
                            fragment.avatarView, ImageOptions.photoOptions, ImageOptions.listener);
                    //显示姓名
                    fragment.genderText.setText(essences.get("docName").toString());
                    //显示职务
                    fragment.ageText.setText(essences.get("title").toString());
                    //显示医院和科室
                    fragment.hospitalText.setText(essences.get("hosName").toString() + "\t" +
                            essences.get("deptName").toString());
                }
                break;
            case 10001:
                if (((Map<String, Object>) msg.obj).get("retCode").equals(0)) {
                    FileUtils.showToast(fragment.getActivity(),
                            ((Map<String, Object>) msg.obj).get("retMsg").toString());
                } else if (((Map<String, Object>) msg.obj).get("retCode").equals(1)) {
                    Map<String, Object> essences = JsonUtils.parseJsonObject(
                            ((Map<String, Object>) msg.obj).get("data").toString());
                    // memberID is stored in the fragment's signature field.
                    fragment.signature = essences.get("memberID").toString();
                    // profile is rendered as HTML, so its tags format the text instead of showing
                    // up as text.
                    fragment.nameText.setText(Html.fromHtml(essences.get("profile").toString()));
                }
                break;
            case 10002:
                if (((Map<String, Object>) msg.obj).get("retCode").equals(0)) {
                    FileUtils.showToast(fragment.getActivity(),
                            ((Map<String, Object>) msg.obj).get("retMsg").toString());
                } else if (((Map<String, Object>) msg.obj).get("retCode").equals(1)) {
                    // The size of the reply list decides how many of the three slots show images:
                    // slot n loads item n-1's honor path, and longer lists still fill only three.
                    // For example, 2 items load items 0 and 1 into slots 1 and 2 and hide slot 3.
                    fragment.eduItems = JsonUtils.parseJsonObjectList(
                            ((Map<String, Object>) msg.obj).get("data").toString());
                    switch (fragment.eduItems.size()) {
                        case 0:
                            fragment.photoView3.setVisibility(View.GONE);
                            fragment.photoView2.setVisibility(View.GONE);
                            fragment.photoView1.setVisibility(View.GONE);
                            break;
                        case 1:
                            ImageLoader.getInstance().displayImage(
                                    NetworkClient.baseUrl + fragment.eduItems.get(0).get("honor").toString(),
                                    fragment.photoView1, ImageOptions.defaultOptions, ImageOptions.listener);
                            fragment.photoView3.setVisibility(View.GONE);
                            fragment.photoView2.setVisibility(View.GONE);
                            fragment.photoView1.setVisibility(View.VISIBLE);
                            break;
                        case 2:
                            ImageLoader.getInstance().displayImage(
                                    NetworkClient.baseUrl + fragment.eduItems.get(1).get("honor").toString(),
                                    fragment.photoView2, ImageOptions.defaultOptions, ImageOptions.listener);
                            ImageLoader.getInstance().displayImage(
                                    NetworkClient.baseUrl + fragment.eduItems.get(0).get("honor").toString(),
                                    fragment.photoView1, ImageOptions.defaultOptions, ImageOptions.listener);
                            fragment.photoView3.setVisibility(View.GONE);
                            fragment.photoView2.setVisibility(View.VISIBLE);
                            fragment.photoView1.setVisibility(View.VISIBLE);
                            break;
                        default:
                            ImageLoader.getInstance().displayImage(
                                    NetworkClient.baseUrl + fragment.eduItems.get(2).get("honor").toString(),
                                    fragment.photoView3, ImageOptions.defaultOptions, ImageOptions.listener);
                            ImageLoader.getInstance().displayImage(
                                    NetworkClient.baseUrl + fragment.eduItems.get(1).get("honor").toString(),
                                    fragment.photoView2, ImageOptions.defaultOptions, ImageOptions.listener);
                            ImageLoader.getInstance().displayImage(
                                    NetworkClient.baseUrl + fragment.eduItems.get(0).get("honor").toString(),
                                    fragment.photoView1, ImageOptions.defaultOptions, ImageOptions.listener);
                            fragment.photoView3.setVisibility(View.VISIBLE);
                            fragment.photoView2.setVisibility(View.VISIBLE);
                            fragment.photoView1.setVisibility(View.VISIBLE);
                            break;
                    }
                }
                break;
            case 10003:
                if (((Map<String, Object>) msg.obj).get("retCode").equals(0)) {
                    FileUtils.showToast(fragment.getActivity(),
                            ((Map<String, Object>) msg.obj).get("retMsg").toString());
                } else if (((Map<String, Object>) msg.obj).get("retCode").equals(1)) {
                    // The adapter reads the fragment field on each call, so the list must be
                    // replaced before notifyDataSetChanged.
                    fragment.honorItems = JsonUtils.parseJsonObjectList(
                            ((Map<String, Object>) msg.obj).get("data").toString());
                    fragment.workAdapter.notifyDataSetChanged();
                }
                break;
            case 10004:
                if (((Map<String, Object>) msg.obj).get("retCode").equals(0)) {
                    FileUtils.showToast(fragment.getActivity(),
                            ((Map<String, Object>) msg.obj).get("retMsg").toString());
                } else if (((Map<String, Object>) msg.obj).get("retCode").equals(1)) {
                    // The list is swapped in first, then the adapter is notified to reread it.
                    fragment.workItems = JsonUtils.parseJsonObjectList(
                            ((Map<String, Object>) msg.obj).get("data").toString());
                    fragment.eduAdapter.notifyDataSetChanged();
                }
                break;
            default:
                break;

        }
    }
}
