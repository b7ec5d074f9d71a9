/*
 * Tests the personal-information screen opened from the Mine tab: the profile fields, avatar
 * upload from camera or gallery, and the nickname and gender editors. Avatar tests go through
 * pickSource, which taps the avatar and a source button and returns the request the screen
 * started, then feed a result back with receiveResult; gallery results come through
 * GalleryProvider, primed by answerPick with a temporary file built by jpeg. Outcomes are checked
 * against the server member record and AppConstants.docPicture.
 */
package com.brarevik.yimi.doctor.mine;

import com.brarevik.yimi.doctor.GalleryProvider;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;

import com.brarevik.yimi.doctor.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AppConstants;

/** Personal information, avatar (camera, gallery), nickname, gender. */
public class MyInformationTest extends MineTestBase {

    private Activity openInfo() {
        Activity main = openMine();
        tap(main, R.id.relativelayout_personinfo);
        Activity info = nextActivity(main);
        // The screen counts as ready once the name field has text, since later reads depend on the
        // loaded profile.
        waitFor(() -> !text(info, R.id.et_myinformation_name).isEmpty());
        return info;
    }

    /** Taps the avatar, then one button of the source sheet; returns the request the app started. */
    private ShadowActivity.IntentForResult pickSource(Activity info, int button) {
        tap(info, R.id.image_myinformation_avatar);
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(button).performClick();
        // Choosing a source must close the sheet before the request is read.
        assertFalse(sheet.isShowing());
        return shadowOf(info).getNextStartedActivityForResult();
    }

    @Test
    public void personalInformationShowsTheProfile() {
        Activity info = openInfo();
        assertEquals("王医生", text(info, R.id.et_myinformation_name));
        assertEquals("男", text(info, R.id.et_myinformation_gender));
        assertEquals("13800000001", text(info, R.id.et_myinformation_birthday));
        assertEquals("YM10001", text(info, R.id.et_myinformation_mobile));
        assertEquals("市第一人民医院", text(info, R.id.et_myinformation_hospital));
        assertEquals("心内科", text(info, R.id.et_myinformation_department));
        assertEquals("主任医师", text(info, R.id.et_myinformation_title));
        assertEquals("P2015010001", text(info, R.id.et_myinformation_intro));
    }

    @Test
    public void cameraPhotoIsUploadedAndShownOnTheMineTab() throws Exception {
        Activity main = openMine();
        tap(main, R.id.relativelayout_personinfo);
        Activity info = nextActivity(main);
        waitFor(() -> !text(info, R.id.et_myinformation_name).isEmpty());
        ShadowActivity.IntentForResult camera = pickSource(info, R.id.btn_camera_take);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Intent result = new Intent();
        // A camera result carries its picture as a Bitmap in the data extra, here a blank 96x96
        // bitmap.
        result.putExtra("data", Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888));
        shadowOf(info).receiveResult(camera.intent, Activity.RESULT_OK, result);
        tap(info, R.id.button_myinformation_save);
        assertTrue(waitForToast("头像保存成功"));
        // The saved pictureUrl must be a new path under /upload/ whose file exists on the server.
        String picture = String.valueOf(member("10001").get("pictureUrl"));
        assertTrue(picture.startsWith("/upload/"));
        assertNotNull(server.db.file(picture));
        // Closing the info screen and tapping the avatar on the Mine tab reloads the card, which
        // must carry the uploaded path into AppConstants.docPicture.
        info.finish();
        tap(main, R.id.imageview_headpicture);
        assertTrue(waitFor(() -> picture.equals(AppConstants.docPicture)));
    }

    @Test
    public void galleryPhotoIsUploaded() throws Exception {
        Activity info = openInfo();
        ShadowActivity.IntentForResult pick = pickSource(info, R.id.btn_photo_pick);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The gallery request uses request code 1.
        assertEquals(1, pick.requestCode);
        answerPick(info, pick, jpeg(10 * 1024));
        tap(info, R.id.button_myinformation_save);
        assertTrue(waitForToast("头像保存成功"));
        assertTrue(String.valueOf(member("10001").get("pictureUrl")).startsWith("/upload/"));
    }

    @Test
    public void avatarSaveNeedsAPhotoOfAtMostTwoMegabytes() throws Exception {
        Activity info = openInfo();
        tap(info, R.id.button_myinformation_save);
        // Saving before any photo was picked is refused.
        assertTrue(waitForToast("请先选择头像图片"));

        // 2500 KiB is 2,560,000 bytes, above 2 MiB (2,097,152 bytes), so the save opens a dialog
        // instead of uploading.
        answerPick(info, pickSource(info, R.id.btn_photo_pick), jpeg(2500 * 1024));
        tap(info, R.id.button_myinformation_save);
        Dialog tooBig = ShadowDialog.getLatestDialog();
        assertTrue(tooBig.isShowing());
        // An always-true waitFor, as tap uses, gives the click's follow-up a chance to run;
        // pictureUrl must still be the old path.
        waitFor(() -> true);
        assertEquals("/img/doctor10001.png", member("10001").get("pictureUrl"));
    }

    @Test
    public void nicknameRowSavesTheNewName() {
        Activity info = openInfo();
        // The row is made non-clickable by the screen; its own listener still opens the editor.
        info.findViewById(R.id.layout_myinformation_nickname).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.nickname_et_input)).setText("王大夫");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(() -> "王大夫".equals(member("10001").get("nickName"))));
        assertEquals("王大夫", text(info, R.id.et_myinformation_name));

        // Confirming a freshly opened dialog without typing sends no name, and the server's
        // missing-parameter message appears as a toast.
        info.findViewById(R.id.layout_myinformation_nickname).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitForToast("缺少参数nickName"));
    }

    @Test
    public void genderRowSendsTheChosenGender() {
        Activity info = openInfo();
        info.findViewById(R.id.layout_myinformation_gender).performClick();
        // clickOnItem(1) chooses the second gender item; both the server's sexName and the field
        // must then show it.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertTrue(waitFor(() -> "女".equals(member("10001").get("sexName"))));
        assertEquals("女", text(info, R.id.et_myinformation_gender));
    }

    /**
     * Writes a 64x64 JPEG, then pads the file with zero bytes up to size; Math.max keeps the
     * padding at zero when the JPEG alone is already larger.
     */
    private static File jpeg(int size) throws Exception {
        File f = File.createTempFile("picked", ".jpg");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            // For jpeg(10 * 1024) and a JPEG of, say, 1,000 bytes, 10,240 - 1,000 = 9,240 zeros
            // follow, giving a file of exactly 10,240 bytes.
            out.write(new byte[Math.max(0, size - (int) f.length())]);
        }
        return f;
    }

    private static void answerPick(Activity info, ShadowActivity.IntentForResult pick, File picked) {
        // The picked file's path is set on GalleryProvider and the provider registered before the
        // result is delivered, so the content URI ending in /1 names a registered authority when
        // the screen handles it.
        GalleryProvider.path = picked.getPath();
        Robolectric.setupContentProvider(GalleryProvider.class, GalleryProvider.AUTHORITY);
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://" + GalleryProvider.AUTHORITY + "/1")));
    }
}
