/*
 * Handles two server replies for the settings fragment on the handler's thread. what 10001, sent
 * by UserInfoThread, carries account details that are saved and forwarded as extras to
 * SecuritySettingActivity. what 10006, sent by VersionCheckThread, carries the server's client
 * version. That version sets the update marker and, when the fragment's updating flag is set,
 * brings up an up-to-date toast or an update dialog. Failure replies show retMsg or a fallback
 * text.
 */
package unnamed;

import com.brarevik.yimi.doctor.R;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.brarevik.yimi.doctor.ui.setting.SettingFragment;
import com.brarevik.yimi.doctor.ui.setting.security.SecuritySettingActivity;

import java.util.Map;

public class SettingHandler extends Handler {
    final SettingFragment fragment;

    public SettingHandler(SettingFragment fragment) {
        this.fragment = fragment;
    }

    public void handleMessage(Message msg) {
        Intent intent;
        Bundle bundle;
        switch (msg.what) {
            case 10001:
                if (((Map) msg.obj).get("retCode").equals(Integer.valueOf(0))) {
                    CharSequence charSequence;
                    Activity activity = this.fragment.getActivity();
                    // A failure reply may omit retMsg, and then the shared
                    // AppConstants.readInfoFailMsg text is shown instead.
                    if (((Map) msg.obj).get("retMsg") == null) {
                        charSequence = AppConstants.readInfoFailMsg;
                    } else {
                        charSequence = ((Map) msg.obj).get("retMsg").toString();
                    }
                    FileUtils.showToast(activity, charSequence.toString());
                    return;
                } else if (((Map) msg.obj).get("retCode").equals(Integer.valueOf(1))) {
                    // Account fields sit inside the data JSON string. Every listed key must be
                    // present, since each is read with toString.
                    Map<String, Object> datas = JsonUtils.parseJsonObject(((Map) msg.obj).get("data").toString());
                    PrefsStore.setUserName(datas.get("userName").toString());
                    intent = new Intent();
                    bundle = new Bundle();
                    intent.setClass(this.fragment.getActivity(), SecuritySettingActivity.class);
                    bundle.putString("userName", datas.get("userName").toString());
                    bundle.putString("phoneNumber", datas.get("userPhone").toString());
                    bundle.putString("emailAddress", datas.get("userEmail").toString());
                    bundle.putString("webReservation", datas.get("webReservation").toString());
                    bundle.putString("bankCard", datas.get("bankCard").toString());
                    // hasSet is compared as a string, so only the exact text "true" yields the set
                    // label. Anything else, such as "false" or "TRUE", yields the unset one.
                    bundle.putString("question", datas.get("hasSet").toString().equals("true") ? "已设置" : "未设置");
                    intent.putExtras(bundle);
                    // FLAG_ACTIVITY_CLEAR_TOP: activities above an existing
                    // SecuritySettingActivity are closed.
                    this.fragment.startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    return;
                } else {
                    return;
                }
            case 10006:
                if (((Map) msg.obj).get("retCode").equals(Integer.valueOf(0))) {
                    CharSequence charSequence;
                    Activity activity2 = this.fragment.getActivity();
                    if (((Map) msg.obj).get("retMsg") == null) {
                        // The version-check fallback is the same shared text with a prefix in
                        // front.
                        charSequence = "版本" + AppConstants.readInfoFailMsg;
                    } else {
                        charSequence = ((Map) msg.obj).get("retMsg").toString();
                    }
                    FileUtils.showToast(activity2, charSequence.toString());
                } else if (((Map) msg.obj).get("retCode").equals(Integer.valueOf(1))) {
                    Map<String, Object> data = JsonUtils.parseJsonObject(((Map) msg.obj).get("data").toString());
                    String version = data.get("clientVersion").toString();
                    String commitTips = data.get("clientIntro").toString();
                    String url = data.get("clientDownUrl").toString();
                    String localVersion = AppVersionUtils.getVersionName(this.fragment.getActivity());
                    // Versions are compared as exact strings, not as numbers. Local "1.2.0"
                    // against server "1.2.1" shows the marker, and so would "1.2" against "1.2.0".
                    // Only identical text hides it.
                    if (localVersion.equals(version)) {
                        SettingFragment.getUpdateText(this.fragment).setVisibility(View.INVISIBLE);
                    } else {
                        SettingFragment.getUpdateText(this.fragment).setVisibility(View.VISIBLE);
                    }
                    // The toast or dialog appears only while the updating flag is set. Otherwise
                    // only the marker changes.
                    if (SettingFragment.isUpdating(this.fragment)) {
                        if (localVersion.equals(version)) {
                            FileUtils.showToast(this.fragment.getActivity(), this.fragment.getString(R.string.update_latest_prefix) + AppVersionUtils.getVersionName(this.fragment.getActivity()));
                        } else {
                            // The dialog's listener keeps the download URL from this reply, so its
                            // confirm button can pass it to forwardDownload.
                            new TitledConfirmDialog(this.fragment.getActivity(), this.fragment.getString(R.string.update_found_prefix) + version, commitTips, true, true, this.fragment.getString(R.string.update_later), this.fragment.getString(R.string.update_now), new SettingUpdateDialogListener(this, url)).show();
                        }
                    }
                }
                // The flag is cleared for every 10006 message, including failures and unexpected
                // retCodes, so the next check starts with it unset.
                SettingFragment.setUpdating(this.fragment, false);
                return;
            default:
                return;
        }
    }
}
