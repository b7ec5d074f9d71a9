package com.brarevik.yimi.doctor.shared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.brarevik.yimi.doctor.AppTest;
import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.ui.agreement.AgreementDetailActivity;
import com.brarevik.yimi.doctor.ui.login.Uploadcertificate;

import java.util.HashMap;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * SHARED-J3: the agreement page, titled by its code, opened from the certificate step of the
 * registration (the unknown-code path is in login/RegisterTest).
 */
public class AgreementPageTest extends AppTest {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void certificateStepOpensTheTitledAgreementAndAFailedLoadLeavesItEmpty() {
        Intent start = new Intent().putExtra("param", new HashMap<String, String>());
        Activity upload = Robolectric.buildActivity(Uploadcertificate.class, start).setup().get();
        upload.findViewById(R.id.btn_next).performClick();
        Activity page = nextActivity(upload);

        assertTrue(page instanceof AgreementDetailActivity);
        assertEquals("医生注册协议", text(page, R.id.id_tv_title));
        assertTrue(waitFor(() -> text(page, R.id.agreement_content).contains("第一条 医生应如实填写注册信息")));

        server.stop();
        Activity down = Robolectric.buildActivity(AgreementDetailActivity.class,
                new Intent().putExtra("item", 188)).setup().get();
        assertEquals("医生服务协议", text(down, R.id.id_tv_title));
        assertTrue(waitForToast("网络异常"));
        assertEquals("", text(down, R.id.agreement_content));
    }
}
