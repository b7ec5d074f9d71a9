/*
 * Drives the mailbox list and the single-mail screen against the server's mails table: what each
 * inbox row shows, paging past the first screen, the outbox tab, and what opening a mail starts.
 * Every test opens the mailbox first, so the box activity and its list are the state the
 * assertions read. The last two tests change a server row, before or after the list loads, to
 * reach the error toasts.
 */
package com.brarevik.yimi.doctor.friend;

import com.brarevik.yimi.doctor.RealTabHost;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TabHost;

import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.ui.mine.order.OrderDetailActivity;
import com.brarevik.yimi.doctor.ui.mymailbox.MyMailBoxActivity;
import com.brarevik.yimi.doctor.ui.mymailbox.MyMailContentActiviry;
import com.brarevik.yimi.doctor.util.WebViewActivity;
import com.brarevik.yimi.doctor.widget.AutoListView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** The mailbox, opened by the home title bar's letter button, and one mail. */
@Config(shadows = {RealTabHost.class, RealTabHost.Spec.class})
public class MailboxTest extends FriendTestBase {

    @Test
    public void pagesTheInboxAndShowsTheOutbox() {
        openMailbox();
        // Row 0 is the newest mail; its text and time come straight from the server row.
        View first = row(list(), 0);
        assertEquals("患者王五需要您继续治疗，请查收病历", text(first, R.id.inbox_msg));
        assertEquals("2026-12-01 09:30:00", text(first, R.id.inbox_time));
        // The icon is shown on row 0 and hidden on row 5, so it follows each mail's own data
        // rather than being fixed for the list.
        assertEquals(View.VISIBLE, first.findViewById(R.id.inbox_icon).getVisibility());
        assertEquals(View.INVISIBLE, row(list(), 5).findViewById(R.id.inbox_icon).getVisibility());

        list().setSelection(list().getCount() - 2); // the last mail (the footer row is not selectable)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // a frame: the list lays out
        // Confirms the list really reached its end, footer included, before the idle scroll state
        // is delivered below.
        assertEquals(list().getCount() - 1, list().getLastVisiblePosition());
        // The idle state is handed to the list's scroll listener directly; with the end in view,
        // this is what asks for the next page.
        list().onScrollStateChanged(list(), AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // After the page load the list holds 21 messages, so index 20, the last, is the mail that
        // arrived with the new page.
        assertTrue(waitFor(() -> MyMailBoxActivity.getMessages(box).size() == 21));
        assertEquals("系统通知第1期：请及时更新您的出诊信息", text(row(list(), 20), R.id.inbox_msg));

        ((TabHost) box.findViewById(R.id.tabHost)).getTabWidget().getChildTabViewAt(1).performClick(); // 发件箱
        // The outbox holds one mail, but the adapter counts 2 rows: that mail plus the footer row,
        // as in the inbox.
        assertTrue(waitFor(() -> MyMailBoxActivity.getMessages(box).size() == 1 && list().getAdapter().getCount() == 2));
        // Outbox rows show the stored message as it is, sender line included.
        assertEquals("发送人昵称:王医生\n李医生，下周的学术会议您参加吗？", text(row(list(), 0), R.id.inbox_msg));
    }

    @Test
    public void readsAMailAndFollowsItsAction() {
        openMailbox();
        MyMailContentActiviry mail = openMail(2);
        View v = mail.getWindow().getDecorView();
        assertEquals("订单消息", text(v, R.id.mail_detail_text_title));
        assertEquals("系统消息", text(v, R.id.mail_detail_text_from));
        assertEquals("您有一个新的图文咨询订单", text(v, R.id.mail_detail_text_content));
        // The order screen is started when this mail opens, with no tap, carrying the order type
        // and ID read from the mail.
        Intent order = shadowOf(mail).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(1, order.getExtras().getInt("orderType"));
        assertEquals("3001", order.getStringExtra("orderID"));
        // Opening the mail writes back its read state; message 19 is the one behind row 2, and its
        // readState becomes 1, stored as a Long. The list then hides that row's icon.
        assertTrue(waitFor(() -> rows("mails", "messageID", 19).get(0).get("readState").equals(1L)));
        assertEquals(View.INVISIBLE, row(list(), 2).findViewById(R.id.inbox_icon).getVisibility());

        // Row 1 carries a link, so its link panel is visible; tapping it opens the in-app web view
        // with the URL as an extra.
        MyMailContentActiviry notice = openMail(1);
        View panel = notice.findViewById(R.id.mail_detail_layout_url_panel);
        assertEquals(View.VISIBLE, panel.getVisibility());
        panel.performClick();
        Intent web = shadowOf(notice).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://www.example.com/notice/agreement.html", web.getStringExtra("URL"));

        // Row 3's link goes out through an ACTION_VIEW intent with the URL as data, rather than to
        // the in-app web view.
        MyMailContentActiviry news = openMail(3);
        news.findViewById(R.id.mail_detail_layout_url_panel).performClick();
        Intent browser = shadowOf(news).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.example.com/news/weekly.html", browser.getDataString());
    }

    @Test
    public void orderMailWithoutItsOrder_toastsThatItIsIncomplete() {
        // Gives message 19, row 2, a Base64 command naming the order detail but carrying no order
        // fields; NO_WRAP keeps the encoding on one line.
        rows("mails", "messageID", 19).get(0).put("handle",
                Base64.encodeToString("{\"cmd\":\"ordersDetail\"}".getBytes(), Base64.NO_WRAP));
        openMailbox();
        openMail(2);
        assertTrue(waitForToast("消息内容不完整"));
    }

    @Test
    public void mailGoneFromTheServer_readToastsItsMessage() {
        openMailbox();
        // The row is deleted after the list has loaded, so row 1 is still on screen, but reading
        // message 20 finds nothing on the server.
        server.db.delete("mails", "messageID", 20);
        openMail(1);
        assertTrue(waitForToast("信件不存在"));
    }
}
