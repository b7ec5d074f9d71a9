/*
 * Builds the settings list: onCreateView binds each row, shows the app version, the
 * message-receive switch state from PrefsStore and the combined cache size, and routes all row
 * clicks to one onClick. Depending on the row, a tap opens another screen, flips a preference,
 * clears the cache, starts a thread for a version check or a user data refresh, or shows a logout
 * confirmation. The updating flag, updateText and the private download starter are exposed through
 * static accessors for the thread and handler, which receive this fragment.
 */
package com.brarevik.yimi.doctor.ui.setting;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.version.update.services.DownloadServices;

import java.io.File;

import unnamed.CacheUtils;
import unnamed.TitledConfirmDialog;
import unnamed.LogUtil;
import unnamed.PrefsStore;
import unnamed.SettingHandler;
import unnamed.SettingLogoutDialogListener;
import unnamed.UserInfoThread;
import unnamed.VersionCheckThread;
import unnamed.AppVersionUtils;

public class SettingFragment extends Fragment implements View.OnClickListener {
    private final int updateRequestCode = 10001;
    private final int downloadRequestCode = 10006;
    private RelativeLayout changePasswordLayout;
    private RelativeLayout payPasswordLayout;
    private RelativeLayout feedbackLayout;
    private RelativeLayout updateLayout;
    private RelativeLayout refreshLayout;
    private RelativeLayout logoutLayout;
    private RelativeLayout cacheLayout;
    private View invitationLayout;
    private Button toggleButton;
    private TextView cacheSizeText;
    private TextView versionText;
    private TextView updateText;
    /**
     * Guards the update row: a tap starts a check only while this is false and sets it true;
     * within this class only setUpdating can set it back, so until that happens further taps on
     * the row do nothing.
     */
    private boolean updating = false;
    private Handler handler = new SettingHandler(this);

    public static TextView getUpdateText(SettingFragment settingFragment) {
        return settingFragment.updateText;
    }

    /**
     * Lets code that holds only the fragment start the private download service with a
     * notification id and URL.
     */
    public static void forwardDownload(SettingFragment settingFragment, int notifyId, String url) {
        settingFragment.startDownloadService(notifyId, url);
    }

    /**
     * Returns the value just stored so a caller can use the assignment inside an expression.
     */
    public static boolean setUpdating(SettingFragment settingFragment, boolean update) {
        settingFragment.updating = update;
        return settingFragment.updating;
    }

    public static boolean isUpdating(SettingFragment settingFragment) {
        return settingFragment.updating;
    }

    public static Handler getHandler(SettingFragment settingFragment) {
        return settingFragment.handler;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        changePasswordLayout = (RelativeLayout) view.findViewById(R.id.changePasswordLayout);
        payPasswordLayout = (RelativeLayout) view.findViewById(R.id.payPasswordLayout);
        refreshLayout = (RelativeLayout) view.findViewById(R.id.refreshLayout);
        feedbackLayout = (RelativeLayout) view.findViewById(R.id.feedbackLayout);
        updateLayout = (RelativeLayout) view.findViewById(R.id.updateLayout);
        invitationLayout = (RelativeLayout) view.findViewById(R.id.invitationLayout);
        logoutLayout = (RelativeLayout) view.findViewById(R.id.logoutLayout);
        toggleButton = (Button) view.findViewById(R.id.toggleButton);
        cacheLayout = (RelativeLayout) view.findViewById(R.id.cacheLayout);
        cacheSizeText = (TextView) view.findViewById(R.id.cacheSize);
        updateText = (TextView) view.findViewById(R.id.updateText);
        versionText = (TextView) view.findViewById(R.id.versionText);
        // The version name comes from the running app through AppVersionUtils, so it always shows
        // the installed build.
        versionText.setText("当前版本:" + AppVersionUtils.getVersionName(getActivity()));

        // The switch image follows the stored preference, so it matches whatever onClick last
        // saved.
        if (PrefsStore.isReceiveMsg()) {
            toggleButton.setBackgroundResource(R.drawable.switch_on);
        } else {
            toggleButton.setBackgroundResource(R.drawable.switch_off);
        }
        // The size is measured on the UI thread each time the view is created.
        String folderSize = getCacheSize();
        cacheSizeText.setText(folderSize);
        changePasswordLayout.setOnClickListener(this);
        payPasswordLayout.setOnClickListener(this);
        refreshLayout.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);
        updateLayout.setOnClickListener(this);
        invitationLayout.setOnClickListener(this);
        logoutLayout.setOnClickListener(this);
        cacheLayout.setOnClickListener(this);
        toggleButton.setOnClickListener(this);
        return view;
    }


    /**
     * Public so SettingActivity can call it on every resume; each call starts a new thread and
     * does not read or set updating, unlike the update row.
     */
    public void checkUpdate() {
        VersionCheckThread thread = new VersionCheckThread(this);
        thread.start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.changePasswordLayout: {
                FragmentManager manager = getFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                ChangePassword changePasswordView = new ChangePassword();
                // Replaces the settings list in the activity's container; addToBackStack lets Back
                // restore the list.
                transaction.replace(R.id.fragmentLayout, changePasswordView);
                transaction.addToBackStack(null);
                transaction.commit();
                break;
            }
            case R.id.payPasswordLayout: {
                Intent intent = new Intent(getActivity(), ChangePayPasswordActivity.class);
                getActivity().startActivity(intent);
                break;
            }
            case R.id.feedbackLayout: {
                Intent intent = new Intent(getActivity(), FeedbackActivity.class);
                getActivity().startActivity(intent);
                break;
            }
            case R.id.toggleButton: {
                // Flips the stored value, then reads it again, so the image shows what PrefsStore
                // returns after the write.
                PrefsStore.setReceiveMsg(!PrefsStore.isReceiveMsg());
                if (PrefsStore.isReceiveMsg()) {
                    toggleButton.setBackgroundResource(R.drawable.switch_on);
                } else {
                    toggleButton.setBackgroundResource(R.drawable.switch_off);
                }
                break;
            }
            case R.id.cacheLayout: {
                // Both the internal and external caches are cleared before the size is measured
                // again.
                clearCache();
                String folderSize = getCacheSize();
                cacheSizeText.setText(folderSize);
                break;
            }
            case R.id.updateLayout: {
                // For two quick taps, the first sets updating to true and starts a check, and the
                // second is ignored until updating is reset through setUpdating.
                if (!updating) {
                    updating = true;
                    checkUpdate();
                }
                break;
            }
            case R.id.logoutLayout: {
                // The message is built as "确认" plus the logout string plus "?"; the listener holds
                // this fragment for the confirmed action.
                TitledConfirmDialog messageDialog = new TitledConfirmDialog(getActivity(), getString(R.string.reminder), "确认" + getString(R.string.logout) + "?", true, true, new SettingLogoutDialogListener(this));
                messageDialog.show();
                break;
            }
            case R.id.refreshLayout: {
                refreshData();
                break;
            }
            case R.id.invitationLayout: {
                Intent intent = new Intent(getActivity(), InvitationLinkActivity.class);
                // With CLEAR_TOP, if an InvitationLinkActivity is already in the task, the
                // activities above it are finished instead of stacking a new copy on top.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                getActivity().startActivity(intent);
                break;
            }
        }
    }

    /**
     * Sums the internal and external cache folder sizes and formats the total; the log line shows
     * each folder separately. Any exception thrown while measuring or formatting gives "--B"
     * instead of a size.
     */
    private String getCacheSize() {
        String cacheSize;
        try {
            LogUtil.log("InternalCacheDir; ExternalCacheDir", CacheUtils.getFormattedSize(getActivity().getApplicationContext().getCacheDir()) + "; " + CacheUtils.getFormattedSize(getActivity().getApplicationContext().getExternalCacheDir()));
            long folderSize = CacheUtils.getFolderSize(getActivity().getApplicationContext().getCacheDir());
            folderSize += CacheUtils.getFolderSize(getActivity().getApplicationContext().getExternalCacheDir());
            cacheSize = CacheUtils.formatFileSize(folderSize);
        } catch (Exception e) {
            e.printStackTrace();
            cacheSize = "--B";
        }
        return cacheSize;
    }

    /**
     * The external cache is emptied through CacheUtils, the internal one through deleteContents,
     * which keeps the cache folder itself.
     */
    private void clearCache() {
        CacheUtils.clearExternalCache(getActivity().getApplicationContext());
        deleteContents(getActivity().getApplicationContext().getCacheDir());
    }

    /**
     * Walks the tree depth first: each subdirectory is emptied before its own delete, because a
     * non-empty directory cannot be deleted. A null directory, or one whose listing fails, returns
     * at once. Results of delete are not checked, so entries that cannot be removed stay in place
     * without any notice.
     */
    private static void deleteContents(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteContents(file);
            }
            file.delete();
        }
    }

    private void refreshData() {
        // The thread gets this fragment, so whatever it loads is delivered through this fragment
        // and its handler.
        UserInfoThread thread = new UserInfoThread(this);
        thread.start();
    }

    /**
     * Builds the intent from getActivity, so it needs the fragment to be attached; the extras
     * travel under the keys "notifyId" and "url".
     */
    private void startDownloadService(int notifyId, String url) {
        Intent downloadIntent = new Intent(getActivity(), DownloadServices.class);
        downloadIntent.putExtra("notifyId", notifyId);
        downloadIntent.putExtra("url", url);
        getActivity().startService(downloadIntent);
    }
}
