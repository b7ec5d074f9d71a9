/*
 * Checks the Mine tab after signing in: the doctor card, the e-card, the navigation rows and the
 * help and about articles, against data in server.db. Tests start from openMine and follow each
 * screen with nextActivity or the shadow's started-intent queue.
 */
package com.brarevik.yimi.doctor.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.ui.doctormainpage.DoctorMainPageActivity;
import com.brarevik.yimi.doctor.ui.mine.AccountPasswordActivity;
import com.brarevik.yimi.doctor.ui.mine.aboutus.AboutUsActivity;
import com.brarevik.yimi.doctor.ui.mine.helpcenter.HelpCenterActivity;
import com.brarevik.yimi.doctor.ui.serversetting.ServerSettingActivity;

import org.junit.Test;

import unnamed.AppConstants;

/** Card, e-card, rows, help center, about us. */
public class MineTabTest extends MineTestBase {

    @Test
    public void doctorCardShowsTheProfile() {
        Activity main = openMine();
        // The nickname is changed in the server record after the tab opened; tapping the avatar
        // reloads the card, so the waited-for name shows the tap fetched fresh data.
        member("10001").put("nickName", "王大夫");
        tap(main, R.id.imageview_headpicture);
        assertTrue(waitFor(() -> "王大夫".equals(text(main, R.id.textView_name))));
        assertEquals("主任医师", text(main, R.id.textview_title));
        assertEquals("市第一人民医院", text(main, R.id.textView_hospital));
        assertEquals("心内科", text(main, R.id.textView_department));
        // Loading the card also stores the member's picture path in AppConstants.docPicture.
        assertEquals("/img/doctor10001.png", AppConstants.docPicture);
    }

    @Test
    public void eCardOpensWithInviteCodeAndQrCode() throws Exception {
        Activity main = openMine();
        tap(main, R.id.relativelayout_qrcode);
        Activity card = nextActivity(main);
        assertNotNull(card);
        assertEquals("王医生", text(card, R.id.textview_fullname));
        assertEquals("YM10001", text(card, R.id.textview_inviteID));
        assertEquals("400-600-8000", text(card, R.id.textview_platformNum));
        // The QR image the e-card uses must exist as a file in the server's store.
        assertNotNull(server.db.file("/qr/doctor10001.png"));
    }

    @Test
    public void rowsOpenTheirScreens() {
        Activity main = openMine();
        int[] rows = {R.id.relativelayout_roder, R.id.relativelayout_thanksletter, R.id.relativelayout_helpcenter,
                R.id.relativelayout_aboutus, R.id.relativelayout_wallet};
        Class<?>[] screens = {DoctorMainPageActivity.class, ServerSettingActivity.class, HelpCenterActivity.class,
                AboutUsActivity.class, AccountPasswordActivity.class};
        // rows[i] must open screens[i]; getNextStartedActivity takes each intent off the shadow's
        // queue, so every pass reads the intent of its own tap.
        for (int i = 0; i < rows.length; i++) {
            tap(main, rows[i]);
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
        }
    }

    @Test
    public void helpCenterShowsTheArticleOfARow() {
        Activity main = openMine();
        tap(main, R.id.relativelayout_helpcenter);
        Activity help = nextActivity(main);
        tap(help, R.id.relativelayout_helpcenter_item4);
        Activity detail = nextActivity(help);
        // The test waits until the text view holds the expected article sentence instead of
        // reading it once.
        assertTrue(waitFor(() -> text(detail, R.id.tv_helpcontent).contains("电话咨询：患者付费后平台回拨")));
    }

    @Test
    public void aboutUsShowsTheArticle() {
        Activity main = openMine();
        tap(main, R.id.relativelayout_aboutus);
        Activity about = nextActivity(main);
        assertTrue(waitFor(() -> text(about, R.id.tv_aboutus_content).contains("本平台是面向医生的移动执业平台")));
    }

    @Test
    public void helpTopicWithoutArticleShowsTheServerMessage() {
        // With the help-44 article row deleted, the fourth help item must show the server's
        // no-content toast and leave the article view empty.
        server.db.delete("mineArticles", "articleKey", "help-44");
        Activity main = openMine();
        tap(main, R.id.relativelayout_helpcenter);
        Activity help = nextActivity(main);
        tap(help, R.id.relativelayout_helpcenter_item4);
        Activity detail = nextActivity(help);
        assertTrue(waitForToast("暂无相关内容"));
        assertEquals("", text(detail, R.id.tv_helpcontent));
    }
}
